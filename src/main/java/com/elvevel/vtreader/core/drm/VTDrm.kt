/*
 * Builds a DRM context for one EPUB. The constructor creates a Crypto from the user and device
 * ids, then opens the file at rootPath as a ZIP and passes its rights and encryption XML streams
 * to Crypto.setRights. The companion object holds one shared instance: initInstance sets it,
 * getInstance reads it and clear resets it to null.
 */
package com.elvevel.vtreader.core.drm

import java.io.ByteArrayInputStream
import java.io.File
import java.util.zip.ZipFile

import org.vibalfoundation.drm.Crypto
import org.xmlpull.v1.XmlPullParserFactory

import timber.log.Timber

class VTDrm(var userId: String, var deviceId: String, var rootPath: String) {
    var crypto: Crypto? = null
        private set

    private fun initCrypto() {
        try {
            val epubFile = File(rootPath)
            if (epubFile.exists()) {
                Timber.d("User Id: $userId")
                Timber.d("Device Id: $deviceId")
                Timber.d("Epub exists: $rootPath")
                val file = ZipFile(epubFile)
                // Parsing
                val factory = XmlPullParserFactory.newInstance()
                val xmlParser = factory.newPullParser()
                val rightsXmlStream = VTDrmParser.getModifiedRightsStream(file)
                val encryptionXmlStream = VTDrmParser.getEncryptionStream(file)
                // The rights stream may have had its version rewritten by VTDrmParser, and either
                // stream is null when its entry is missing. The -1 can only be logged if crypto is
                // null, and init assigns crypto before calling this method.
                val result = crypto?.setRights(rightsXmlStream, encryptionXmlStream) ?: -1
                Timber.d("Rights Value: $result")
            } else {
                Timber.e("Epub is not existing: $rootPath")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun decryptString(content: String, spineHref: String) {
        val bytes = content.toByteArray()
        val inputStream = ByteArrayInputStream(bytes)
    }

    companion object {
        private var instance: VTDrm? = null
        @JvmStatic
        fun initInstance(userId: String, deviceId: String, rootPath: String): VTDrm? {
            // Each call replaces the held instance, so later getInstance calls return the newest
            // one. The result is never null here despite the nullable type.
            instance = VTDrm(userId, deviceId, rootPath)
            return instance
        }

        fun getInstance(): VTDrm? {
            return instance
        }

        fun clear() {
            instance = null
        }
    }

    init {

        // This block runs after the crypto property initializer above, so crypto holds a fresh
        // Crypto when initCrypto reads it. If the block were above the property, the initializer
        // would then reset crypto to null.
        crypto = Crypto(userId, deviceId)
        initCrypto()
    }
}
