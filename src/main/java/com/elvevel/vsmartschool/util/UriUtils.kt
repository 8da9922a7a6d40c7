/*
 * Moves bytes from one URI to another and leaves the opening of both streams to the
 * ContentResolver.
 */
package com.elvevel.vsmartschool.util

import android.content.Context
import android.net.Uri
import java.io.IOException

/**
 * Copies between content or file URIs through the context's ContentResolver.
 */
object UriUtils {
    /**
     * Copies the whole of source into destination, replacing what destination held. A URI that
     * cannot be opened throws IOException, so the caller can report the failed attachment.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyFile(context: Context, source: Uri?, destination: Uri) {
        if (source == null) throw IOException("No file to copy")
        val input = context.contentResolver.openInputStream(source)
            ?: throw IOException("Cannot open $source")
        // The output is opened only after the input succeeds, so a source that can't be opened
        // never truncates destination; both streams close even if copyTo throws.
        input.use { inputStream ->
            val output = context.contentResolver.openOutputStream(destination, "w")
                ?: throw IOException("Cannot write $destination")
            output.use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
    }
}
