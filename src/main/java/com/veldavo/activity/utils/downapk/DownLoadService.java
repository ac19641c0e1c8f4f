/*
 * Downloads the file named by the "downloadurl" extra on a background thread and shows percent
 * progress in a notification. The file goes to the app's external downloads folder, or to its
 * internal files folder when that is unavailable. onStartCommand starts one thread per request,
 * and download does the HTTP work and returns the file or null. The result is posted to the main
 * looper, which shows a toast and stops that start id.
 */
package com.veldavo.activity.utils.downapk;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.veldavo.activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包（extra "downloadurl"），通知栏显示进度，保存到应用的下载目录
 */
public class DownLoadService extends Service {
    /**
     * Every download uses this one notification id, so parallel downloads update the same
     * notification.
     */
    private static final int NOTIFY_ID = 1001;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A restart with a null intent, or an intent without the extra, ends this start at once.
        final String url = intent == null ? null : intent.getStringExtra("downloadurl");
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread() {
            @Override
            public void run() {
                final File apk = download(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DownLoadService.this, apk != null ? "下载完成" : "下载失败", Toast.LENGTH_SHORT).show();
                        // stopSelf(startId) stops the service only when no later start is pending,
                        // so one finished download does not end another.
                        stopSelf(startId);
                    }
                });
            }
        }.start();
        return START_NOT_STICKY;
    }

    private File download(String url) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "download")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在下载");
        File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        // The name is the URL text after the last '/', e.g. ".../app/v2.apk" saves as v2.apk and
        // overwrites any file of that name.
        File apk = new File(dir == null ? getFilesDir() : dir, url.substring(url.lastIndexOf('/') + 1));
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buf = new byte[8192];
            int n;
            long done = 0;
            int last = -1;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                // getContentLength is -1 when the length is unknown, and progress then stays 0
                // with an indeterminate bar. done is a long so done * 100 cannot overflow, e.g.
                // 4,000,000 of 8,000,000 bytes gives 50.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                // The notification is updated only when the percent changes, so there are at most
                // 101 updates per download.
                if (progress != last && nm != null) {
                    last = progress;
                    nm.notify(NOTIFY_ID, builder.setProgress(100, progress, total <= 0).build());
                }
            }
            out.close();
            in.close();
            if (nm != null) {
                nm.notify(NOTIFY_ID, builder.setProgress(0, 0, false).setContentText("下载完成").build());
            }
            return apk;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
