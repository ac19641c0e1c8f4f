package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector 2.0.x's picked item (see com.luck.picture.lib.PictureSelector).
 * Only the members the app calls.
 */
public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
