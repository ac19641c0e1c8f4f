package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Stand-in for PictureSelector 2.0.x's option builder (see {@link PictureSelector}). Only the
 * members the app calls.
 */
public class PictureSelectionModel {

    private final Activity activity;
    private final int mimeType;
    boolean compress;
    boolean crop;
    int aspectX;
    int aspectY;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.crop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectX = aspectRatioX;
        this.aspectY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * Opens the system picker; its result comes back to the activity's onActivityResult with
     * this request code.
     */
    public void forResult(int requestCode) {
        PictureSelector.lastModel = this;
        // Unlike PictureSelector, which starts its own gallery screen here, this stub hands the
        // choice to the system picker, and crop and compression are applied only later in
        // obtainMultipleResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
