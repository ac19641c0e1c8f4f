package com.evrovio.photosdeal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * 图片工具
 */
public class BitmapUtil {

	/**
	 * The picture at uri, or null when it can't be read.
	 */
	public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			// decodeStream gives null for data it can't decode, so the caller gets the same null
			// as for a read error.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
