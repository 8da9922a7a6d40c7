/*
 * Shrinks a picture in two decoding passes over the same uri. The first pass reads only its size,
 * the second decodes it at a power-of-two reduction, and the result is written as JPEG at quality
 * 80.
 */
package com.elvevel.vsmartschool.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Longest side, in pixels, that a picture is decoded at before it is compressed.
 */
private const val MAX_IMAGE_SIZE = 1024

/**
 * Reads the picture at uri, scales it down by powers of two until neither side passes
 * MAX_IMAGE_SIZE, and writes it as JPEG. With shouldOverride the result replaces the file at path;
 * otherwise it goes to a new .jpg in the cache folder. Returns the path of the written file. Runs
 * on the IO dispatcher; an unreadable picture throws IOException.
 */
suspend fun Context.compressImageFile(
    path: String,
    shouldOverride: Boolean = true,
    uri: Uri
): String = withContext(Dispatchers.IO) {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    var sampleSize = 1
    // Example: for 3000 by 2000 the size goes 1, 2, 4; at 4 both sides (750, 500) fit, so about
    // 750 by 500 is decoded. A size the first pass can't read leaves both sides at zero or less,
    // so sampleSize stays 1.
    while (bounds.outWidth / sampleSize > MAX_IMAGE_SIZE || bounds.outHeight / sampleSize > MAX_IMAGE_SIZE) {
        sampleSize *= 2
    }
    val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
    val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        ?: throw IOException("Cannot read the image $uri")

    val target = if (shouldOverride) File(path) else File(cacheDir, "compressed_${System.currentTimeMillis()}.jpg")
    FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    // Recycled only after compress has written it; the bitmap must not be used past this point.
    bitmap.recycle()
    target.absolutePath
}
