/*
 * Shrinks a bitmap so its longer side is at most 1024 pixels, keeping the aspect ratio and
 * filtering. A 2048 by 1536 image becomes 1024 by 768, while an 800 by 600 image already within
 * the limit is returned as the same object.
 */
package com.telvivo.dress.photo.montage.util;

import android.graphics.Bitmap;

public class BitmapManager {
    private static final int MAX_SIDE = 1024;

    public static Bitmap resizeBitmap(Bitmap bitmap) {
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
