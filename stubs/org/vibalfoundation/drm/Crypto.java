// Stand-in for org.vibalfoundation.drm.Crypto, the app maker's own DRM library, which no registry serves.
// It always refuses: no rights are ever granted and nothing is decrypted, so the reader's DRM check stays in
// force (an encrypted chapter fails to load) while plain EPUBs, which never go through it, still open.
package org.vibalfoundation.drm;

import java.io.InputStream;

public class Crypto {

    /** Value setRights returns when the rights are refused. */
    private static final int RIGHTS_REFUSED = -1;

    /** The user and device would select the rights; with every right refused they are not kept. */
    public Crypto(String userId, String deviceId) {
    }

    /**
     * Would load the book's rights and encryption documents for this user and device. The streams are
     * left to the caller, unread; the rights are always refused.
     */
    public int setRights(InputStream rightsXml, InputStream encryptionXml) {
        return RIGHTS_REFUSED;
    }

    /**
     * Would decrypt the resource at href. With no rights granted nothing is decrypted: the result is
     * always null.
     */
    public InputStream decryptStream(InputStream encrypted, String href) {
        return null;
    }
}
