// Stand-in for the Jitsi Meet SDK (org.jitsi.meet.sdk, a video-meeting SDK no registry serves):
// how the local user appears in a conference.
package org.jitsi.meet.sdk;

import java.net.URL;

/**
 * Unlike the SDK's user info, this one has no email.
 */
public class JitsiMeetUserInfo {
  private String displayName;
  private URL avatar;

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public URL getAvatar() {
    return avatar;
  }

  public void setAvatar(URL avatar) {
    this.avatar = avatar;
  }
}
