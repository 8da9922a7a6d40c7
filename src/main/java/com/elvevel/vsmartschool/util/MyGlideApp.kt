package com.elvevel.vsmartschool.util

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide accepts only one AppGlideModule per application.
 */
@GlideModule
/**
 * Lets Glide's annotation processor generate the GlideApp API for this app.
 */
class MyGlideApp: AppGlideModule()
