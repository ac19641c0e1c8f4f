/*
 * Runs the pick-or-shoot-then-crop flow for a CropHandler: buildGalleryIntent or buildCameraIntent
 * start it, and the caller hands each activity result to handleResult, which decides whether to
 * crop, copy or deliver. The steps share one file, params.uri, as made by generateUri under a
 * PhotoCropper folder on external storage. The camera writes that file, a picked picture is copied
 * into it and the crop screen overwrites it. When params.compress is set, a shrunk JPEG copy goes
 * to a second fresh file. clearCacheDir empties the folder.
 */
package com.evrovio.photosdeal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、选图、裁剪: builds the picker, camera and crop intents and sorts their results out for a
 * CropHandler. The pictures go through files in a cache folder (params.uri).
 */
public class CropHelper {

	/** 选图并裁剪 */
	private static final int REQUEST_CROP = 127;
	/** 拍照 */
	private static final int REQUEST_CAMERA = 128;

	private static final String CROP_CACHE_FOLDER = "PhotoCropper";

	private static File cacheDir() {
		return new File(Environment.getExternalStorageDirectory(), CROP_CACHE_FOLDER);
	}

	public static Uri generateUri() {
		File dir = cacheDir();
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The millisecond timestamp keeps names made at different times apart.
		return Uri.fromFile(new File(dir, "crop_cache_file-" + System.currentTimeMillis() + ".jpg"));
	}

	public static Intent buildGalleryIntent(CropParams params) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(params.type);
		if (params.enable) {
			putCropExtras(intent, params);
		}
		// With crop extras on, the picker itself may crop and write into params.uri; handleResult
		// checks that file to see whether it did.
		return intent.putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
	}

	public static Intent buildCameraIntent(CropParams params) {
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
	}

	private static Intent buildCropFromUriIntent(CropParams params) {
		Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(params.uri, params.type);
		putCropExtras(intent, params);
		return intent.putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
	}

	private static void putCropExtras(Intent intent, CropParams params) {
		intent.putExtra("crop", params.crop)
				.putExtra("scale", params.scale)
				.putExtra("aspectX", params.aspectX)
				.putExtra("aspectY", params.aspectY)
				.putExtra("outputX", params.outputX)
				.putExtra("outputY", params.outputY)
				.putExtra("return-data", params.returnData)
				.putExtra("outputFormat", params.outputFormat)
				.putExtra("noFaceDetection", params.noFaceDetection)
				.putExtra("scaleUpIfNeeded", params.scaleUpIfNeeded);
	}

	/**
	 * For Activity.onActivityResult: a cropped picture goes to onPhotoCropped (or onCompressed); a
	 * photo, or a picked picture that came back uncropped, is copied to params.uri and sent to the
	 * crop screen through handleIntent.
	 */
	public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
		if (handler == null) {
			return;
		}
		// A cancel reaches the handler; any other result that is not OK is dropped without a
		// callback.
		if (resultCode == Activity.RESULT_CANCELED) {
			handler.onCancel();
			return;
		}
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		CropParams params = handler.getCropParams();
		if (params == null) {
			handler.onFailed("CropHandler's params MUST NOT be null!");
			return;
		}
		switch (requestCode) {
		case REQUEST_CROP:
			// A non-empty file at params.uri means the crop tool already wrote its result there,
			// so that file is delivered as it is.
			if (isPhotoReallyCropped(params.uri)) {
				onPhotoCropped(handler, params);
				return;
			}
			if (data == null || data.getData() == null) {
				handler.onFailed("Returned data is null " + data);
				return;
			}
			// Otherwise the picker returned only a content uri, so its bytes are copied into
			// params.uri, giving the crop screen one local file to read and overwrite.
			if (!copy(params.context, data.getData(), params.uri)) {
				handler.onFailed("Copy file to cached folder failed");
				return;
			}
			// the picked picture is cropped next
		case REQUEST_CAMERA:
			// Reached from a camera result and by falling through from REQUEST_CROP. With cropping
			// on, the file goes to the crop screen under REQUEST_CROP, so its result comes back
			// here and takes the branch above.
			if (params.enable) {
				handler.handleIntent(buildCropFromUriIntent(params), REQUEST_CROP);
			} else {
				onPhotoCropped(handler, params);
			}
			break;
		default:
			break;
		}
	}

	private static boolean isPhotoReallyCropped(Uri uri) {
		File file = new File(uri.getPath());
		return file.exists() && file.length() > 0;
	}

	private static void onPhotoCropped(CropHandler handler, CropParams params) {
		if (params.compress) {
			Uri compressUri = generateUri();
			if (compress(params, compressUri)) {
				handler.onCompressed(compressUri);
			} else {
				handler.onFailed("Compress image failed");
			}
		}
		// Delivered whether or not compression ran or succeeded, after any onCompressed or
		// onFailed call.
		handler.onPhotoCropped(params.uri);
	}

	private static boolean compress(CropParams params, Uri target) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(params.uri.getPath(), bounds);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		// Doubles the sample size while one more halving still leaves both sides at least the
		// compress size. For 2000x1500 with 640x480, a size of 2 gives 1000x750 and 4 would give
		// only 500 wide, so decoding uses 2.
		while (bounds.outWidth / (options.inSampleSize * 2) >= params.compressWidth
				&& bounds.outHeight / (options.inSampleSize * 2) >= params.compressHeight) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(params.uri.getPath(), options);
		if (bitmap == null) {
			return false;
		}
		try {
			OutputStream out = new FileOutputStream(target.getPath());
			bitmap.compress(Bitmap.CompressFormat.JPEG, params.compressQuality, out);
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private static boolean copy(Context context, Uri from, Uri to) {
		try {
			InputStream in = context.getContentResolver().openInputStream(from);
			OutputStream out = new FileOutputStream(to.getPath());
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Deletes the cached pictures.
	 */
	public static boolean clearCacheDir() {
		File dir = cacheDir();
		boolean result = true;
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				// The result stays true only if every delete succeeds; a missing folder lists as
				// null and counts as success.
				result &= file.delete();
			}
		}
		return result;
	}
}
