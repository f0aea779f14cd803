package com.miberex.ipl.kolkatadp.bitmapUtils;

import android.graphics.Bitmap;

/**
 * Holds the picture chosen for the editor, shared by the camera and gallery handlers.
 */
public class ImageUtill {
    public static Bitmap photoBitmap;
}
