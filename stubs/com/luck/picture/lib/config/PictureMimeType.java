package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.0.x's media kinds (see com.luck.picture.lib.PictureSelector).
 * Only the members the app calls.
 */
public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
