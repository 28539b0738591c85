/*
 * Lets the user earn a free ride by watching an ad video tied to a bill. The ad data comes from
 * the application singleton. initData shows the poster image, starts a thread to load the video,
 * and sets the points text; it also builds a success dialog and a keep-watching-or-leave dialog.
 * Watch state is reported through sendWatchStatus: "0" when the poster is tapped and "1" when
 * playback completes. Tapping the look-ad progress bar asks the server for the ticket. Rotation
 * switches between a full-screen landscape layout and a 200 dp portrait strip, and the back key
 * only forces portrait.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.model.BillAdInfoData;
import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.util.DisplayUtil;
import com.torritix.SuperSoftBus2.util.NetWorkUtil;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.torritix.SuperSoftBus2.view.CusDialog;
import com.torritix.SuperSoftBus2.view.CustomVideoView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 通过观看广告领票
 */
public class BillAdGetTicketActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener, CustomVideoView.onPlayPauseListener {

    ProgressBar progress;
    CustomVideoView mVideoView;
    private TextView tvScore;
    private Button btnZoom;
    private RelativeLayout layoutVideo;
    ImageView mAd_iv;

    private final int ADSUCCESS = 1;
    private final int REQUSTLOOKINGSUCCESS = 2;
    private final int REQUSTLOOKENDSUCCESS = 3;
    private final int REQUSTGETTICKETSUCCESS = 4;
    private final int REQUSTFAILD = 5;

    DataGetter mDg;
    String mBillid;
    BillAdInfoData mBillAdInfoData;

    CusDialog mLookEndAd_Dg; // 观看完广告
    CusDialog mLookingAd_Dg; // 观看中

    String videoUrl;

    /**
     * Shows a progress dialog, then reports the status string for the current ad id. The callback
     * is given the same status, so one callback class serves both the start and the finish report.
     */
    final void sendWatchStatus(String status) {
        ProgDialogFactoryUtils.createProgDialog(BillAdGetTicketActivity.this, "", getResources().getString(R.string.loading_str11));
        mDg.updatePraiseStatus(mBillAdInfoData.getAdid(), status, new AdWatchStatusCallback(this, status));
    }

    private void initViews() {
        this.mAd_iv = (ImageView) findViewById(R.id.ad_iv);
        this.mAd_iv.setClickable(true);
        this.mAd_iv.setOnClickListener(this);
        this.tvScore = (TextView) findViewById(R.id.tv_score);
        this.mVideoView = (CustomVideoView) findViewById(R.id.vv_center);// 视频播放组件
        this.progress = (ProgressBar) findViewById(R.id.progress);// 视频加载进度
        this.layoutVideo = (RelativeLayout) findViewById(R.id.layout_video);// 屏幕切换时设置全屏
        this.btnZoom = (Button) findViewById(R.id.btnZoom);
        this.btnZoom.setOnClickListener(BillAdGetTicketActivity.this);

        // The look-ad progress bar doubles as the button that claims the ticket; its clicks go to
        // onClick like the other views.
        this.progressBar_lookAd = (ProgressBar) findViewById(R.id.progressBar_lookAd);
        this.progressBar_lookAd.setOnClickListener(BillAdGetTicketActivity.this);

        setRightButton2(true);
        // The second right button, with its zoom image, gets an orientation listener for switching
        // between portrait and landscape.
        setRightButton2(R.drawable.video_zoom_10_selector, "", new OrientationClickListener(this));
        setLeftButton(new LookAdClickListener(this));
        // The screen starts with only the poster visible; the loading bar, video view and zoom
        // button stay hidden.
        this.progress.setVisibility(View.GONE);
        this.mVideoView.setVisibility(View.GONE);
        this.mAd_iv.setVisibility(View.VISIBLE);
        this.btnZoom.setVisibility(View.GONE);
        this.mVideoView.setOnPreparedListener(this);// 异步加载资源
        this.mVideoView.setOnCompletionListener(this);// 播放完成
        mVideoView.setPlayPauseListener(BillAdGetTicketActivity.this);
    }

    private void initData() {
        mBillid = getIntent().getStringExtra("billid");
        // The ad data is read from the application singleton rather than the intent; only the bill
        // id comes as an extra.
        mBillAdInfoData = MyApplication.getInstance().getBillAdInfoData();
        mDg = new DataGetter(BillAdGetTicketActivity.this);
        setTitle(mBillAdInfoData.getAdname());

        // The bar starts unclickable, so the ticket request in onClick cannot fire straight away.
        progressBar_lookAd.setClickable(false);

        // Any non-empty poster URL is shown, but the video check below trims first, so a URL of
        // only spaces counts as missing.
        if (!mBillAdInfoData.getAdvideopic().equals("")) {
            imageLoader.displayImage(mBillAdInfoData.getAdvideopic(), mAd_iv, options);
        }

        if (!mBillAdInfoData.getAdvideo().trim().equals("")) {
            ProgDialogFactoryUtils.createProgDialog(BillAdGetTicketActivity.this, "", "正在加载视频内容");
            // The video is loaded on a separate thread while a progress dialog shows, and focus
            // goes to the video view.
            new AdVideoLoadThread(BillAdGetTicketActivity.this).start();
            mVideoView.requestFocus();// 获取焦点
        } else {
            ToastUtil.showToast(BillAdGetTicketActivity.this, "视频链接错误");
        }

        // The present value is shown with a points suffix, e.g. a value of 5 shows as "5积分".
        tvScore.setText(mBillAdInfoData.getPresent_value() + "积分");// 设置积分内容

        // Both dialogs are built once here and reused: one after the ticket is granted, one
        // whenever playback is paused.
        mLookEndAd_Dg = new CusDialog.Builder(BillAdGetTicketActivity.this).setTitle("领取成功").setMessage(mBillAdInfoData.getAdname() + "赠送了一张车票您本次乘车，您无需再支付费用")
                .setPositiveButton("查看其他优惠", new LoveToSeeClickListener(BillAdGetTicketActivity.this)).setNegativeButton("确定", new MainActivityReturnListener(BillAdGetTicketActivity.this))
                .create();

        mLookingAd_Dg = new CusDialog.Builder(BillAdGetTicketActivity.this).setMessage("您未看完广告将无法抵消车费").setPositiveButton("确定观看", new ReplayClickListener(BillAdGetTicketActivity.this))
                .setNegativeButton("确定返回", new ExitAdClickListener(BillAdGetTicketActivity.this)).create();

    }

    private void requestAdTicket() {
        ProgDialogFactoryUtils.createProgDialog(BillAdGetTicketActivity.this, "", getResources().getString(R.string.loading_str11));
        Log.i("billid====info=======", mBillid);
        mDg.getAdPayTicket(mBillAdInfoData.getAdid(), mBillid, new AdTicketRetryCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billrefrsh_layout);
        initViews();
        initData();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinds to the start and fills the secondary progress to 100, so the bar reads as
        // complete before status "1" reports the ad as fully watched.
        mVideoView.seekTo(0);
        progressBar_lookAd.setSecondaryProgress(100);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 播放完毕后屏幕切换为竖屏
        sendWatchStatus("1");
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i("onPrepared===================", "onPrepared");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the request code or result, returning from a started activity sends the user to
        // MainActivity and closes this one.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // 返回键只切换为竖屏，不退出界面
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 切换为横屏
            setLandscapeLayout();
        } else {// 竖屏
            setPortraitLayout();
        }
    }

    private void setLandscapeLayout() {
        // MATCH_PARENT in both directions, plus all four parent-alignment rules, stretch the video
        // over the container, which is itself made MATCH_PARENT high below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,// 横屏全屏
                LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mVideoView.setLayoutParams(params);

        // The title bar is hidden and the zoom button shown, so the user has an on-screen way back
        // to portrait.
        setTitleVisible(false);
        btnZoom.setVisibility(View.VISIBLE);
        layoutVideo.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void setPortraitLayout() {
        // 200 dp is converted to pixels for the screen density, e.g. 600 px at density 3.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dipTopx(200f, this));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoView.setLayoutParams(params);

        setTitleVisible(true);
        btnZoom.setVisibility(View.GONE);
        layoutVideo.getLayoutParams().height = DisplayUtil.dipTopx(200f, this);
        // Only bits in the mask change, so this call clears the FLAG_FULLSCREEN that landscape
        // set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClick(View v) {
        // The network check only warns with a toast; the click is still handled below.
        if (!NetWorkUtil.isAvailableNetWork(BillAdGetTicketActivity.this))
            Toast.makeText(BillAdGetTicketActivity.this, "无可用网络", Toast.LENGTH_LONG).show();
        switch (v.getId()) {
        case R.id.btnZoom:
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            break;
        case R.id.ad_iv:
            // A null or empty video URL stops here with a toast, so status "0" is sent only when a
            // URL is known.
            if (TextUtils.isEmpty(this.videoUrl)) {
                ToastUtil.showToast(this, "视频链接错误");
                return;
            }
            sendWatchStatus("0");
            break;
        case R.id.progressBar_lookAd:
            // This case is reached only once the bar has been made clickable.
            requestAdTicket(); // 领取车票
            break;
        default:
            break;
        }
    }

    Handler mHandler = new VideoProgressHandler(this);

    @Override
    public void onVideoPlay() {
    }

    @Override
    public void onVideoPause() {
        setRightButton2(true);
        setRightButton(false);
        mLookingAd_Dg.show();
    }

    Timer mTimer = new Timer();
    /**
     * Starts false; it marks whether the ad has been watched to the end.
     */
    boolean mIsLookEndAd = false;
    ProgressBar progressBar_lookAd;

    /**
     * The task object is made once with the activity. A TimerTask can be scheduled only once, so
     * it cannot run again after it has been scheduled or cancelled.
     */
    TimerTask adTimerTask = new VideoProgressTimerTask(this);

}
