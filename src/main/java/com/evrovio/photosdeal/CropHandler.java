package com.evrovio.photosdeal;

import android.content.Intent;
import android.net.Uri;

/**
 * 拍照、选图、裁剪结果回传
 *
 */

public interface CropHandler {

    /**
     * Supplies the settings used to launch picking and cropping, and the output uri.
     */
    CropParams getCropParams();

    /**
     * 在 Activity.onActivityResult() 中回调
     *
     * @param intent
     */
    void handleIntent(Intent intent, int requestCode);

    /**
     * 如果点击的是取消Button，就会回调这个
     */
    void onCancel();

    /**
     * 处理失败的方法
     */
    void onFailed(String message);

    /**
     * 裁剪完成的照片
     *
     * @param uri
     */
    void onPhotoCropped(Uri uri);

    /**
     * Called with the uri of the compressed copy when compression is on.
     */
    void onCompressed(Uri tempUri);
}
