package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LuckSiege PictureSelector 2.0.x (served only from JitPack, and built on Glide 4 from
 * 2.0.9 on). Instead of the library's own gallery screen, {@link PictureSelectionModel#forResult}
 * asks the system picker (ACTION_GET_CONTENT); {@link #obtainMultipleResult} then does the
 * library's crop and compression on the picked image(s) into {@link PictureFileUtils}' cache
 * folder. Only the members the app calls.
 */
public final class PictureSelector {

    /** The application context and the options of the last forResult, for obtainMultipleResult. */
    static Context context;
    static PictureSelectionModel lastModel;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        context = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * The picked images (the result Intent's data or clip data), each cropped to the requested
     * aspect ratio if crop was asked for, and written as JPEG (quality 80 when compressing) to the
     * cache folder, which getCompressPath() names.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<LocalMedia>();
        if (data == null || context == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<Uri>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionModel model = lastModel;
        for (Uri uri : uris) {
            try {
                InputStream in = context.getContentResolver().openInputStream(uri);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                if (bitmap == null) {
                    continue;
                }
                // Crops the centre without asking, unlike PictureSelector, which opens its uCrop
                // screen so the user chooses the area.
                if (model != null && model.crop && model.aspectX > 0 && model.aspectY > 0) {
                    bitmap = cropCenter(bitmap, model.aspectX, model.aspectY);
                }
                File dir = PictureFileUtils.cacheDir(context);
                dir.mkdirs();
                File out = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + result.size() + ".jpg");
                OutputStream os = new FileOutputStream(out);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, model != null && model.compress ? 80 : 100, os);
                } finally {
                    os.close();
                }
                result.add(new LocalMedia(out.getPath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static Bitmap cropCenter(Bitmap source, int aspectX, int aspectY) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (width * aspectY > height * aspectX) {
            width = height * aspectX / aspectY;
        } else {
            height = width * aspectY / aspectX;
        }
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
    }
}
