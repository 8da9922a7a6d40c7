package com.elvevel.vsmartschool.modules.lessonplayer.sendoutput;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper to copy the content behind a Uri into a local file.
 */
public class Utility {

    /**
     * Copies the stream into a cache file with the given name and returns it. The input stream is
     * left open for the caller. A null stream returns null and creates no file.
     */
    private static File createTemporalFileFrom(Context context, InputStream inputStream, String filaName) throws IOException {
        File targetFile = null;

        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];

            // An existing file with the same name is deleted first, so calls that reuse a name
            // replace each other's copy.
            targetFile = new File(context.getCacheDir(), filaName);
            if (targetFile.exists()) {
                targetFile.delete();
            }

            OutputStream outputStream = new FileOutputStream(targetFile);
            // read returns -1 at end of stream. Writing only read bytes keeps the stale tail of
            // the buffer out of the last, shorter chunk.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();

            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return targetFile;
    }

    /**
     * Copies the content behind a Uri into a file in the cache directory
     * and returns the path of that file, or null if copying failed.
     *
     * @param context  a context used to read file stream
     * @param uri      The Uri to read.
     * @param fileName name of the file created in the cache directory
     */
    public static String getPathFromInputStreamUri(Context context, Uri uri, String fileName) {
        String filePath = null;

        // A Uri without an authority is not opened, and the method returns null.
        if (uri.getAuthority() != null) {
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);

                // If the stream is null, file is null. The resulting exception is caught below, so
                // the method returns null instead of throwing.
                File file = createTemporalFileFrom(context, inputStream, fileName);
                filePath = file.getPath();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed here because createTemporalFileFrom never closes the input stream.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return filePath;
    }


}
