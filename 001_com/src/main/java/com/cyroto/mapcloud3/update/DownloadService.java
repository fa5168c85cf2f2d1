/*
 * Runs one download per intent on the IntentService worker thread. It fetches the "url" extra with
 * a GET request and streams the body into a file in the cache directory. A single notification, id
 * 0, shows the progress. When the download finishes, the service either launches the package
 * installer at once ("isAutoInstall" true) or turns the notification into a tap-to-install entry.
 * Any exception posts a DownloadServiceEventArgs on the application bus, and both streams are
 * closed in the finally block.
 */
package com.cyroto.mapcloud3.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.event.DownloadServiceEventArgs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {

    private static final int BUFFER_SIZE = 10 * 1024; // 10k
    private static final String TAG = "DownloadService";

    // 为下载文件名添加一个游标
    private static int count = 0;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;

    public DownloadService() {
        super("DownloadService");
    }

    public static int getCount() {
        return count;
    }

    @Override
    public void onDestroy() {
        count = 0;// reset the count
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        mNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        String downloadUrl;
        String title = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        boolean isAutoInstall = intent.getBooleanExtra("isAutoInstall",false);

        mBuilder.setContentTitle(title)
                .setSmallIcon(icon);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            downloadUrl = intent.getStringExtra("url");
            URL url = new URL(downloadUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url
                    .openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Accept-Encoding", "identity");

            urlConnection.connect();

            // Returns -1 when the server sends no length; the progress calculation below then
            // reports 0 instead of dividing by a non-positive total.
            long bytetotal = urlConnection.getContentLength();
            long bytesum = 0;
            int byteread = 0;
            in = urlConnection.getInputStream();
            File dir = StorageUtils.getCacheDirectory(this);
            String apkName = getName(downloadUrl);
            File apkFile = new File(dir, apkName);
            out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[BUFFER_SIZE];

            int oldProgress = 0;

            while ((byteread = in.read(buffer)) != -1) {
                bytesum += byteread;
                out.write(buffer, 0, byteread);

                // Whole-percent progress. For example, 1,250,000 bytes read out of 5,000,000 gives
                // 25. The notification is posted only when this value changes, so a download
                // produces at most about a hundred updates instead of one per 10 KB buffer.
                int progress = bytetotal > 0 ? (int) (bytesum * 100L / bytetotal) : 0;
                // 如果进度与之前进度相等，则不更新
                if (progress != oldProgress) {
                    updateProgress(progress);
                }
                oldProgress = progress;
            }

            mBuilder.setContentText(getString(R.string.download_success)).setProgress(0, 0, false);
            Intent installAPKIntent = new Intent(Intent.ACTION_VIEW);
            installAPKIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            // With auto-install the progress notification is cancelled once the installer activity
            // is started.
            if(isAutoInstall){
                // 自动安装
                installAPKIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(installAPKIntent);
                mNotifyManager.cancel(0);
            }else{
                // 否则通过通知选择安装
                String[] command = {"chmod", "644", apkFile.toString()};
                ProcessBuilder builder = new ProcessBuilder(command);
                builder.start();
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, installAPKIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(contentIntent);

                Notification noti = mBuilder.build();
                // Assigning rather than OR-ing leaves AUTO_CANCEL as the only flag, so the entry
                // is dismissed when tapped.
                noti.flags = Notification.FLAG_AUTO_CANCEL;
                mNotifyManager.notify(0, noti);
            }
        } catch (Exception e) {
            // 下载错误时发送事件
            MapCloudApplication_.BUS.post(new DownloadServiceEventArgs());
            L.e(e, "download apk file error");
        } finally {
            if(out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    L.printException(e);
                }
            }

            if(in != null){
                try {
                    in.close();
                } catch (IOException e) {
                    L.printException(e);
                }
            }
        }
    }

    private void updateProgress(int progress) {
        mBuilder.setContentText(getString(R.string.download_progress,progress)).setProgress(100, progress,
                false);
        Intent notifyIntent = new Intent();
        // FLAG_CANCEL_CURRENT replaces the PendingIntent from the previous progress update with a
        // fresh one around an empty Intent.
        PendingIntent pendingintent= PendingIntent.getActivity(
                this,0,notifyIntent,PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pendingintent);
        mNotifyManager.notify(0, mBuilder.build());
    }

    /**
     * 根据下载地址获取安装包名称
     *
     * @param url
     *            下载地址
     * @return 安装包名称
     */
    private String getName(String url) {
        // Takes the text after the last "/". From the second call on, the counter goes before the
        // extension. For example, ".../app.apk" on the second call becomes "app2.apk", and a name
        // with no dot such as "app" becomes "app2".
        String name = url.substring(url.lastIndexOf("/") + 1);
        count++;
        if (count != 1) {
            int dot = name.lastIndexOf(".") >= 0 ? name.lastIndexOf(".") : name.length();
            String baseName = name.substring(0, dot);
            String suffix = name.substring(dot);
            name = baseName + count + suffix;
        }
        return name;
    }
}
