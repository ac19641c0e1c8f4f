/*
 * Downloads the new client on a worker thread, then goes back to the main thread through a Handler
 * to act on the result. On success it hands the file to the installer as a content URI; on failure
 * it shows a toast. Either way it stops the service for this start request.
 */
package com.evrovio.util;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载新版本apk: started with the extra "app_name", it downloads the client into the app's
 * cache as <app_name>.apk, then offers it to the package installer through the app's FileProvider
 * and stops.
 */
public class UpdateService extends Service {

	private static final String DOWN_URL = "http://downloads.example/uploadfile/app.apk";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String appName = intent == null ? null : intent.getStringExtra("app_name");
		// Tied to the main looper, so the installer launch and the toast run on the UI thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				File apk = new File(getCacheDir(), (appName == null ? "update" : appName) + ".apk");
				final boolean ok = download(apk);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (ok) {
							Intent install = new Intent(Intent.ACTION_VIEW);
							// The authority is the package name plus .fileprovider. getUriForFile
							// throws unless a provider with that authority is declared and covers
							// the cache directory.
							Uri uri = FileProvider.getUriForFile(UpdateService.this, getPackageName() + ".fileprovider", apk);
							install.setDataAndType(uri, "application/vnd.android.package-archive");
							// NEW_TASK is needed to start an activity from a Service context. The
							// read grant lets the installer open the content URI.
							install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
							try {
								startActivity(install);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
						}
						// Stops the service only if no later start has arrived since this one.
						stopSelf(startId);
					}
				});
			}
		}).start();
		// If the process is killed, the service is not restarted for this start.
		return START_NOT_STICKY;
	}

	private boolean download(File apk) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(DOWN_URL).openConnection();
			// Any status other than 200 counts as failure, and nothing is written.
			if (conn.getResponseCode() != 200) {
				return false;
			}
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(apk);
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
}
