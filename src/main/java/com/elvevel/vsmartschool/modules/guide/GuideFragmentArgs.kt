/*
 * Carries the one required role string to GuideFragment in a Bundle under the key "role". toBundle
 * writes it, and fromBundle reads it back. fromBundle throws IllegalArgumentException when the key
 * is missing or holds null.
 */
package com.elvevel.vsmartschool.modules.guide

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class GuideFragmentArgs(
    val role: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("role", this.role)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GuideFragmentArgs {
            // Sets the class loader before any read, so values are unparcelled with this app's
            // classes.
            bundle.setClassLoader(GuideFragmentArgs::class.java.classLoader)
            val __role :String?
            if (bundle.containsKey("role")) {
                __role = bundle.getString("role")
                if (__role == null) {
                    throw IllegalArgumentException("Argument \"role\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"role\" is missing and does not have an android:defaultValue")
            }
            return GuideFragmentArgs(__role)
        }
    }
}
