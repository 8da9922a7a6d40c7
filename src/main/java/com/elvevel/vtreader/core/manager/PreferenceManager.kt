/*
 * Stores reader display settings, the root directory and the DRM user and device ids in one
 * private SharedPreferences file. Each getter reads its key with a fixed default. Each setter
 * writes through the single shared editor and calls apply, which updates memory at once and writes
 * to disk in the background. Enum settings are stored as their toString text and matched back by
 * comparing strings, with a default enum for missing or unknown text. getInstance creates one
 * instance from the first Context it receives and returns that same instance afterwards.
 */
package com.elvevel.vtreader.core.manager

import android.content.Context
import android.content.SharedPreferences

import com.elvevel.vtreader.core.model.FontColor
import com.elvevel.vtreader.core.model.FontType
import com.elvevel.vtreader.core.model.PageTheme

class PreferenceManager(context: Context) {
    /**
     * Both fields are assigned once in init. The same editor object is reused by every setter and
     * by clear.
     */
    private val preferences: SharedPreferences?
    private val editor: SharedPreferences.Editor?
    fun clear() {
        // This removes every key in the file, including the user and device ids and the root
        // directory. Afterwards each getter returns its default.
        editor?.clear()
        editor?.apply()
    }

    /**
     * Returns 50 when no brightness has been stored. The value is null only if preferences is
     * null.
     */
    val brightness: Int?
        get() = preferences?.getInt(BRIGHTNESS, 50)

    fun setBrightness(brightness: Int) {
        editor?.putInt(BRIGHTNESS, brightness)
        editor?.apply()
    }

    val fontSize: Int?
        get() = preferences?.getInt(FONTSIZE, 0)

    fun setFontSize(fontSize: Int) {
        editor?.putInt(FONTSIZE, fontSize)
        editor?.apply()
    }

    val fontType: FontType
        get() {
            // Stored text is compared with each constant's toString, and the first matching branch
            // returns. Missing text, or text matching no branch, falls through to NONE.
            val fontType = preferences?.getString(FONTTYPE, null)
            when (fontType) {
                FontType.SERIF.toString() -> return FontType.SERIF
                FontType.SAN_SERIF.toString() -> return FontType.SAN_SERIF
                FontType.NONE.toString() -> return FontType.NONE
                FontType.ATHELAS.toString() -> return FontType.ATHELAS
                FontType.CHARTER.toString() -> return FontType.CHARTER
                FontType.GEORGIA.toString() -> return FontType.GEORGIA
                FontType.IOWAN.toString() -> return FontType.IOWAN
                FontType.PALATINO.toString() -> return FontType.PALATINO
                FontType.SF.toString() -> return FontType.SF
                FontType.PALATINO.toString() -> return FontType.PALATINO
                FontType.NY.toString() -> return FontType.NY
                FontType.SERAVEK.toString() -> return FontType.SERAVEK
                else -> {}
            }
            return FontType.NONE
        }

    /**
     * This takes a raw string, so a value reads back as a FontType only if it equals one of the
     * constants' toString text. Anything else reads back as NONE.
     */
    fun setFontType(fontType: String) {
        editor?.putString(FONTTYPE, fontType)
        editor?.apply()
    }

    fun setFontColor(fontColor: String) {
        editor?.putString(FONTCOLOR, fontColor)
        editor?.apply()
    }

    val fontColor: FontColor
        get() {
            // BLACK has no branch of its own. Stored BLACK text, missing text and unknown text all
            // reach the BLACK default below.
            val fontColor = preferences?.getString(FONTCOLOR, null)
            when (fontColor) {
                FontColor.BLUE.toString() -> return FontColor.BLUE
                FontColor.GREEN.toString() -> return FontColor.GREEN
                FontColor.PINK.toString() -> return FontColor.PINK
                FontColor.YELLOW.toString() -> return FontColor.YELLOW
                else -> {}
            }
            return FontColor.BLACK
        }

    val pageTheme: PageTheme
        get() {
            // setPageTheme stores pageTheme.toString(), so NIGHT and SEPIA round-trip. Any other
            // stored value, or none, yields DEFAULT.
            val pageTheme = preferences?.getString(PAGETHEME, null)
            when (pageTheme) {
                PageTheme.NIGHT.toString() -> return PageTheme.NIGHT
                PageTheme.SEPIA.toString() -> return PageTheme.SEPIA
                else -> {}
            }
            return PageTheme.DEFAULT
        }

    fun setPageTheme(pageTheme: PageTheme) {
        editor?.putString(PAGETHEME, pageTheme.toString())
        editor?.apply()
    }

    fun getStrokeColor(): Int? {
        // Returns 0 when no stroke color has been stored, and likewise the stroke size getter.
        return preferences?.getInt(STROKECOLOR, 0)
    }

    fun setStrokeColor(strokeColor: Int) {
        editor?.putInt(STROKECOLOR, strokeColor)
        editor?.apply()
    }

    fun getStrokeSize(): Int? {
        return preferences?.getInt(STROKESIZE, 0)
    }

    fun setStrokeSize(strokeSize: Int) {
        editor?.putInt(STROKESIZE, strokeSize)
        editor?.apply()
    }

    fun getRoot(): String? {
        // Returns an empty string, not null, when no root has been stored.
        return preferences?.getString(ROOT_DIRECTORY, "")
    }

    fun setRoot(directory: String) {
        editor?.putString(ROOT_DIRECTORY, directory)
        editor?.apply()
    }

    fun setDisplayDrawing(show: Boolean) {
        editor?.putBoolean(SHOWDRAWING, show)
        editor?.apply()
    }

    val isDisplayDrawing: Boolean
        get() = preferences?.getBoolean(SHOWDRAWING, true) ?: true

    fun getUserId(): String? {
        // The user id and the device id both default to an empty string when unset.
        return preferences?.getString(USERID, "")
    }

    fun setUserId(userId: String) {
        editor?.putString(USERID, userId)
        editor?.apply()
    }

    fun getDeviceId(): String? {
        return preferences?.getString(DEVICEID, "")
    }

    fun setDeviceId(deviceId: String) {
        editor?.putString(DEVICEID, deviceId)
        editor?.apply()
    }

    fun isEncryptedEpub(): Boolean? {
        // Returns false when no value has been stored.
        return preferences?.getBoolean(ISENCRYPTED, false)
    }

    fun setEncryptedEpub(encrypted: Boolean) {
        editor?.putBoolean(ISENCRYPTED, encrypted)
        editor?.apply()
    }

    companion object {
        private var instance: PreferenceManager? = null
        /**
         * Only the first Context is used. Later calls return the existing instance and ignore the
         * context they pass.
         */
        fun getInstance(context: Context): PreferenceManager? {
            if (instance == null) {
                instance = PreferenceManager(context)
            }
            return instance
        }

        /**
         * This is the name of the preferences file; the other constants are keys within it.
         */
        private const val USER_PREFERENCE =
            "com.elvevel.vtreader.core.manager.USER_PREFERENCE"
        private const val FONTTYPE =
            "com.elvevel.vtreader.core.manager.FONTTYPE"
        private const val FONTCOLOR =
            "com.elvevel.vtreader.core.manager.FONTCOLOR"
        private const val PAGETHEME =
            "com.elvevel.vtreader.core.manager.PAGETHEME"
        private const val FONTSIZE =
            "com.elvevel.vtreader.core.manager.FONTSIZE"
        private const val BRIGHTNESS =
            "com.elvevel.vtreader.core.manager.BRIGHTNESS"
        private const val STROKECOLOR =
            "com.elvevel.vtreader.core.manager.STROKECOLOR"
        private const val STROKESIZE =
            "com.elvevel.vtreader.core.manager.STROKESIZE"
        private const val ROOT_DIRECTORY =
            "com.elvevel.vtreader.core.manager.ROOT_DIRECTORY"
        private const val SHOWDRAWING =
            "com.elvevel.vtreader.core.manager.SHOWDRAWING"
        private const val USERID =
            "com.elvevel.vtreader.core.manager.USERID"
        private const val DEVICEID =
            "com.elvevel.vtreader.core.manager.DEVICEID"
        private const val ISENCRYPTED =
            "com.elvevel.vtreader.core.manager.ISENCRYPTED"
        private const val EDITACTION = "com.elvevel.vtreader.core.manager.EDITACTION"
    }

    init {
        // MODE_PRIVATE limits the file to this app's own user id.
        preferences =
            context.getSharedPreferences(
                USER_PREFERENCE,
                Context.MODE_PRIVATE
            )
        // The editor is created once here and shared by all setters, so each apply commits
        // everything queued on it so far.
        editor = preferences?.edit()
    }
}
