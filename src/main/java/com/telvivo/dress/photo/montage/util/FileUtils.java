/*
 * Returns a java.io.File for a picked URI: a file URI maps straight to its path, and any other URI
 * is streamed through the ContentResolver into one fixed cache file.
 */
package com.telvivo.dress.photo.montage.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {

    /** A URI other than a file one is copied into the cache dir. */
    public static File getFile(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The name is fixed and REPLACE_EXISTING overwrites it, so each pick replaces the previous
        // copy; a caller must finish with one file before the next pick.
        File file = new File(context.getCacheDir(), "picked");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
