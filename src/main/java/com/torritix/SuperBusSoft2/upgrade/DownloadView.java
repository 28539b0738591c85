/*
 * A screen that downloads an app update and mirrors its progress in a custom notification.
 * onCreate takes the version info from the "versionInfo" intent extra, or from the serialized
 * "VersionInfo" file when the extra is absent. It then deletes the old APK, builds the views and
 * the notification, and starts a DownloadTask with the APK URL. Progress reaches the notification
 * through sendProgress and DownloadHandler, and cancellation comes from CancelClickListener
 * setting the task's flag. Those helpers read the package-private fields directly. If no version
 * info is found, nothing is set up and no download starts.
 */
package com.torritix.SuperBusSoft2.upgrade;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.torritix.SuperBusSoft2.R;
import com.torritix.SuperSoftBus2.model.AppInfoData;

import java.io.File;
import java.io.ObjectInputStream;

public class DownloadView extends Activity {

    TextView progress_text;
    ProgressBar progressBar;
    private Button btn_cancel;
    private AppInfoData mInfo;
    private TextView server_des;
    NotificationManager manager;
    RemoteViews view;
    /**
     * Created with the activity. initViews later fills in its content view, click intent and icon.
     */
    Notification notification = new Notification();
    PendingIntent pIntent;
    DownloadTask downloadTask;
    // 进度变更消息
    private Handler handler = new DownloadHandler(this);
    /**
     * Puts the percentage into arg1 of a pooled Message, so DownloadHandler applies it on the
     * thread that created the handler.
     */
    final void sendProgress(int progress) {
        Message msg = Message.obtain();
        msg.arg1 = progress;
        handler.sendMessage(msg);
    }

    File file;

    private void loadVersionInfo() {
        ObjectInputStream ois = null;
        try {
            // This fallback covers a reopen without the extra, for example from the notification,
            // whose PendingIntent carries a bare Intent for this class.
            ois = new ObjectInputStream(openFileInput("VersionInfo"));
            mInfo = (AppInfoData) ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // On any failure mInfo stays null, and onCreate then skips all setup.
                if (ois != null) ois.close();
            } catch (Exception e1) {
            }
        }
    }

    /** 删除旧版本的APK */
    private void deleteOldApk() {
        try {
            // The old download is stored in the app's files directory as the package name plus
            // ".apk". Deleting it first leaves no stale file under that name, and the file field
            // keeps this path.
            String apkName = getPackageName() + ".apk";//旧版本APK的名字
            file = new File(this.getFilesDir(), apkName);
            Log.d("Result", "apkName:" + file.getAbsolutePath());
            if (file.exists()) {//清除旧版本
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 初始化界面 */
    private void initViews() {

        progressBar = (ProgressBar) findViewById(R.id.upload_progress);
        btn_cancel = (Button) findViewById(R.id.title_left);
        btn_cancel.setOnClickListener(buttonclick);
        server_des = (TextView) findViewById(R.id.server_des);
        progress_text = (TextView) findViewById(R.id.progress_text);
        TextView current_version = (TextView) findViewById(R.id.current_version);
        // mInfo must be non-null here, and onCreate calls this only after checking that.
        StringBuilder sb = new StringBuilder("当前版本：")
                .append(mInfo.getLocalVersion()).append("\n");
        sb.append("服务器版本：").append(mInfo.getApp_version());
        current_version.setText(sb);
        server_des.setText(mInfo.getApp_ver_info());

        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        view = new RemoteViews(this.getPackageName(), R.layout.notification);
        // Request code 0 with FLAG_UPDATE_CURRENT, so every build refers to the same
        // PendingIntent, and tapping the notification brings this activity back.
        pIntent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, DownloadView.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentView = view;
        notification.contentIntent = pIntent;
        // The drawable id v2_newicon_2014 is also the notification id passed to notify and cancel
        // elsewhere.
        notification.icon = R.drawable.v2_newicon_2014;
        view.setImageViewResource(R.id.native_cancel,
                R.drawable.v2_newicon_2014);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_view);
        // The intent extra takes priority, and the saved file is read only when the extra is
        // missing.
        mInfo = (AppInfoData) this.getIntent().getSerializableExtra("versionInfo");// 版本信息对象
        if (mInfo == null) {
            loadVersionInfo();
        }
        if (mInfo != null) {
            deleteOldApk();
            this.initViews();
            downloadTask = new DownloadTask(this);
            downloadTask.execute(mInfo.getApp_apk_url());
        }

    }

    /** 取消下载并退出 */
    private View.OnClickListener buttonclick = new CancelClickListener(this);

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing it, so the download and
        // its notification go on. Only the cancel button stops them.
        moveTaskToBack(true);
    }

    private static String tag = "DownloadView";
}
