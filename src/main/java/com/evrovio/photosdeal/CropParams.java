/*
 * Holds the settings for one pick, crop and compress round as public fields that callers may
 * overwrite after construction. The constructor fills every field from the class constants or
 * fixed values and ends by asking CropHelper.generateUri for the output uri; refreshUri repeats
 * that call when the same object is reused for another crop.
 */
package com.evrovio.photosdeal;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 裁剪的参数类
 *
 */

public class CropParams {

    /**
     * 要裁剪的图片类型
     */
    public final static String    CROP_TYPE           = "image/*";
    /**
     * 输出为JPEG
     */
    public final static String    OUTPUT_FORMAT       = Bitmap.CompressFormat.JPEG.toString();
    /**
     * 默认值 1
     */
    public final static int       DEFAULT_ASPECT      = 1;
    /**
     * 默认输出大小
     */
    public final static int       DEFAULT_OUTPUT      = 300;
    /**
     * 默认压缩大小
     */
    public final static int       DEFAULT_COMPRESS_WIDTH = 640;
    /**
     * Paired with DEFAULT_COMPRESS_WIDTH for a default bound of 640 by 854.
     */
    public final static int       DEFAULT_COMPRESS_HEIGHT = 854;
    /**
     * 默认压缩比率
     */
    public final static int       DEFAULT_COMPRESS_QUALITY = 90;

    /**
     * Stored as given; the constructor does not swap it for the application context.
     */
    public Context                 context;
    /**
     * 输出的uri
     */
    public Uri                     uri;
    /**
     * 要裁剪的图片的 type, 例如 image/*
     */
    public String                  type;
    /**
     * 裁剪输出的格式 默认 JPEG
     */
    public String                  outputFormat;
    /**
     * 只是一个标识，裁剪使能 默认 true
     */
    public String                  crop;
    /**
     * 裁剪要输出的宽度 默认300
     */
    public int                     outputX;
    /**
     * 裁剪要输出的高度 默认300
     */
    public int                     outputY;
    /**
     * 裁剪要输出的宽高比 默认1:1
     */
    public int                     aspectX;
    /**
     * Both aspect values default to 1, a square ratio that matches the 300 by 300 default output.
     */
    public int                     aspectY;
    /**
     * 是否缩放到合适的尺寸 默认true
     */
    public boolean                 scale;
    /**
     * 是否需要旋转到正确的方向
     */
    public boolean                 rotateToCorrectDirection;
    /**
     * 是否允许放大
     */
    public boolean                 scaleUpIfNeeded;
    /**
     * 是否返回一个 Bitmap
     */
    public boolean                 returnData;
    /**
     * 是否禁用脸部检测
     */
    public boolean                 noFaceDetection;
    /**
     * 是否启用
     */
    public boolean                 enable;
    /**
     * 是否压缩
     */
    public boolean                 compress;
    /**
     * 压缩的质量
     */
    public int                     compressQuality;
    /**
     * 压缩的宽度
     */
    public int                     compressWidth;
    /**
     * Compression sizes and quality get defaults even though compress starts false.
     */
    public int                     compressHeight;
    

    public CropParams(Context context) {
        this.context = context;

        type = CROP_TYPE;
        outputFormat = OUTPUT_FORMAT;
        // crop is a String field, so the flag is stored as the text "true" rather than a boolean.
        crop = "true";
        scale = true;
        rotateToCorrectDirection = false;
        returnData = false;
        noFaceDetection = true;
        scaleUpIfNeeded = true;
        enable = true;
        compress = false; //默认不压缩
        compressQuality = DEFAULT_COMPRESS_QUALITY;
        compressWidth = DEFAULT_COMPRESS_WIDTH;
        compressHeight = DEFAULT_COMPRESS_HEIGHT;
        

        aspectX = DEFAULT_ASPECT;
        aspectY = DEFAULT_ASPECT;
        outputX = DEFAULT_OUTPUT;
        outputY = DEFAULT_OUTPUT;

        // Runs last, after all other defaults are set, so each new instance gets its own uri from
        // CropHelper.
        refreshUri();
    }
    
    /*
     * 重置 uri 
     */
    public void refreshUri() {
        uri = CropHelper.generateUri();
    }
}
