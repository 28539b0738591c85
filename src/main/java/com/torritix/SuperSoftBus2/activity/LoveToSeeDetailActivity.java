/*
 * Shows one advert's detail page, where the user watches its video and collects points. initData
 * reads a serialized record from the intent, fills the text fields and loads a preview image.
 * Tapping the image starts the video and may send a points request. When the video is prepared, a
 * background thread posts its duration and position to updateHandler every two seconds while
 * isUpdateTime holds. Finishing the video rewinds it and may send another points request, and a
 * landscape configuration change switches the video to full screen. onPause saves the play
 * position and onPrepared seeks back to it.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.model.LoveToSeeData;
import com.torritix.SuperSoftBus2.util.DisplayUtil;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.torritix.SuperSoftBus2.view.CusDialog;
import com.torritix.SuperSoftBus2.view.CustomVideoView;
import com.torritix.SuperSoftBus2.xiaoa.XiaoACustomerUtil;

/**
 * Description: 我要看-详看页面<br>
 */
public class LoveToSeeDetailActivity extends BaseActivity implements MediaPlayer.OnCompletionListener
        , MediaPlayer.OnPreparedListener,OnClickListener, CustomVideoView.onPlayPauseListener {

    private ProgressBar progress;
    CustomVideoView mVideoView;
    private Button btnVideo, btnZoom;
    private RelativeLayout layoutVideo;
    private ScrollView sv;
    TextView tvTime;
    private TextView tvScore, tvContent;
    TextView tvCollect;
    Button btnCollect;
    
    private ImageView iv; 
    private LinearLayout layoutCollect; 
    
    /**
     * Set in initData from the "qryResult" intent extra; it stays null when the extra is absent.
     */
    private LoveToSeeData.QryResult qryResult; 
    private String adid = "";
    /**
     * Empty until initData succeeds; while it is empty, tapping the preview shows a link error
     * toast instead of playing.
     */
    private String videoUrl = "";
    
    /**
     * The like button sends a type 2 request only while this is true; otherwise it only shows a
     * toast.
     */
    boolean isSupport = false;// 是否点赞
    /**
     * Together with a my_over_cnt of 0, this must be true before any points request is sent.
     */
    boolean isFirst = true;
    /**
     * Written on the UI thread and read by UpdateTimeRunnable's loop on another thread; volatile
     * makes that loop see the change to false and exit.
     */
    volatile boolean isUpdateTime = true;
    /**
     * Starts true, turns false when playback starts and true again on completion; onBackPressed
     * only warns while it is false.
     */
    private boolean isFinish = true;// 是否看完视频

    /**
     * Play position in milliseconds, saved in onPause and applied with seekTo in onPrepared;
     * completion resets it to 0 so the next play starts over.
     */
    private int currentPosition = 0;

    /**
     * obtainMessage in UpdateTimeRunnable puts the duration in arg1 and the position in arg2 of
     * UPDATE_TIME messages.
     */
    static final int UPDATE_TIME = 4;
    static final int SUCCESS = 0;
    static final int FAILED = 1;
    static final int XIAO_A_SUCCESS = 3;
    static final int XIAO_A_FAILED = 2;
    
    XiaoACustomerUtil customerUtil;

    /**
     * The handler that updates the page from messages
     */
    Handler updateHandler = new LoveToSeeDetailHandler(this);

    /**
     *  
     * requestSupport: 对视频进行点赞请求操作<br>
     * @param type 积分方式
     */
    private void requestSupport(int type) {
        // A loading dialog is shown before the request is sent.
        ProgDialogFactoryUtils.createProgDialog(LoveToSeeDetailActivity.this, "", getResources().getString(R.string.dataloading));
        DataGetter getter = new DataGetter(this);
        LoveToSeeDetailPraiseCallback callback = new LoveToSeeDetailPraiseCallback(this, type);
        // Types used in this class: 0 when the preview is tapped, 1 when the video completes, 2
        // from the like button; the callback is built with the same type.
        getter.doSupport(callback, adid, type);
    }

    /**
     *  
     * initViews: 初始化控件<br>
     *
     */
    private void initViews() {
        // 先加载默认的图片
        iv = (ImageView)findViewById(R.id.iv);
        iv.setClickable(true);
        // The preview image acts as the first play button.
        iv.setOnClickListener(this);
        
        tvScore = (TextView)findViewById(R.id.tvScore);
        tvContent = (TextView)findViewById(R.id.tvContent);
        tvCollect = (TextView)findViewById(R.id.tvCollect);
        btnCollect = (Button)findViewById(R.id.btnCollect);
        btnCollect.setOnClickListener(this);
        // 不允许重复点赞
        btnCollect.setEnabled(false);
        // The like button starts disabled with the greyed drawable.
        btnCollect.setBackgroundResource(R.drawable.good_no);
        mVideoView = (CustomVideoView)findViewById(R.id.vv);
        progress = (ProgressBar)findViewById(R.id.progress);
        btnVideo = (Button)findViewById(R.id.btnVideo);
        btnVideo.setOnClickListener(this);
        layoutVideo = (RelativeLayout)findViewById(R.id.layoutVideo);// 视频父layout
        layoutCollect = (LinearLayout)findViewById(R.id.layoutCollect);// 文本框父layout
        btnZoom = (Button)findViewById(R.id.btnZoom);
        btnZoom.setOnClickListener(this);
        sv = (ScrollView)findViewById(R.id.sv);
        
        tvTime = (TextView)findViewById(R.id.tvTime);
        // Initially only the preview image is visible; the video view, play button, spinner and
        // zoom button stay hidden until the image is tapped.
        btnVideo.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);
        btnZoom.setVisibility(View.GONE);
        
        // This activity receives the prepare, completion and play/pause callbacks that drive the
        // buttons and the time thread.
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setPlayPauseListener(this);
    }
    
    /**
     *  
     * initData: 加载界面数据
     *
     */
    private void initData() {
        setLeftButton(new LoveToSeeDetailBackListener(this));
        setRightButton(R.drawable.chat_icon, "", new LoveToSeeDetailChatListener(this));
        setRightButton2(R.drawable.zoom_btn_main_icon, "", new LoveToSeeDetailOrientationListener(this));
        // Starts in the idle state: the chat button is shown and the orientation button is hidden
        // until playback.
        enableIdleButtons();
        qryResult = (LoveToSeeData.QryResult) getIntent().getSerializableExtra("qryResult");
         // On missing data a toast is shown and the method returns, so adid and videoUrl stay
         // empty and no video URI is set.
         if (qryResult == null || qryResult.record == null) {
             ToastUtil.showToast(this, "获取数据失败");
             return;
         }
        LoveToSeeData.QryResult.Record lts = qryResult.record;
        tvScore.setText(lts.present_value + "积分");
        tvContent.setText(lts.addesc);
        tvCollect.setText(lts.praise_cnt);
        setTitle(lts.adname);
        imageLoader.displayImage(lts.advideopic, iv, options);
        adid = lts.adid;
        videoUrl = lts.advideo;
        // 播放视频
        MediaController mc = new MediaController(LoveToSeeDetailActivity.this, false);
        // The video is only loaded here; playback waits for a start call from onClick, and
        // onPrepared reports when the media is ready.
        mVideoView.setVideoURI(Uri.parse(videoUrl));
        mVideoView.requestFocus();
    }

    /**
     *  
     * setFullScreen: 全屏界面<br>
     *
     */
    private void setFullScreen() {
        // 1.全屏播放时修改视频窗口大小及位置
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Aligning to all four parent edges makes the video fill layoutVideo, which is itself
        // stretched below.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mVideoView.setLayoutParams(layoutParams); 
        // 2.全屏播放时隐藏文本框并调整背景和标题栏
        tvContent.setVisibility(View.GONE);
        layoutCollect.setVisibility(View.GONE);
        setTitleVisible(false);
        btnZoom.setVisibility(View.VISIBLE);
        sv.setBackgroundColor(Color.BLACK);
        // The parent's height goes to MATCH_PARENT so the video area covers the screen;
        // exitFullScreen sets it back to 200dp.
        layoutVideo.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
    }
    
    /**
     *  
     * exitFullScreen: 退出全屏<br>
     *
     */
    private void exitFullScreen() {
        // 200dp is converted to pixels, the same embedded height given to layoutVideo below.
        LayoutParams prm = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dipTopx(200, LoveToSeeDetailActivity.this));
        prm.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoView.setLayoutParams(prm);
        tvContent.setVisibility(View.VISIBLE);
        layoutCollect.setVisibility(View.VISIBLE);
        setTitleVisible(true);
        btnZoom.setVisibility(View.GONE);
        sv.setBackgroundColor(Color.WHITE);
        layoutVideo.getLayoutParams().height = DisplayUtil.dipTopx(200, LoveToSeeDetailActivity.this);
        // setFlags only changes bits inside the mask, so this call clears FLAG_FULLSCREEN; the
        // FORCE_NOT_FULLSCREEN bit lies outside the mask and is not set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
    }

    /**
     *  
     * enablePlayingButtons: 播放视频<br>
     *
     */
    private void enablePlayingButtons() {
        // While playing, the orientation button is shown and the chat button is hidden;
        // enableIdleButtons does the reverse.
        setRightButton2(true);
        setRightButton(false);
    }

    /**
     *  
     * enableIdleButtons: 不播放视频<br>
     *
     */
    private void enableIdleButtons() {
        setRightButton2(false);
        setRightButton(true);
    }

    // 当点击回退按钮时要判断是否忘记领取积分
    @Override
    public void onBackPressed() {
        // A missing record or an empty my_over_cnt counts as 0; a value such as "3" gives 3, so
        // the app exits without a dialog, and non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        int mTimes = qryResult == null || qryResult.record == null || TextUtils.isEmpty(qryResult.record.my_over_cnt) ? 0 : Integer.valueOf(qryResult.record.my_over_cnt);
        // 视频没有看完并且上次没有领取积分
        if (isFirst && qryResult != null && mTimes == 0 && !isFinish) {
            // 弹框提示是否返回
            CusDialog.Builder builder = new CusDialog.Builder(this);
            builder.setMessage("退出观看将无法获取积分");
            builder.setNegativeButton("确认退出",new LoveToSeeDetailExitListener(this));
            builder.setPositiveButton("继续观看",new LoveToSeeDetailDismissListener(this));
            builder.create().show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 开始播放视频按钮
        case R.id.btnVideo: {
          mVideoView.start();//设置能够播放视频
          btnVideo.setVisibility(View.GONE);
          // A paused or finished video is prepared and plays at once; onPrepared, which hides the
          // spinner, runs again only for one still loading.
          if (!mVideoView.isPlaying())
              progress.setVisibility(View.VISIBLE);//播放的时候显示旋转条
          isFinish = false;
        } break;

        case R.id.iv:{
            if (!TextUtils.isEmpty(videoUrl)) {
                // 视频没有看完并且上次没有领取积分，则提交积分申请
                int mTimes = TextUtils.isEmpty(qryResult.record.my_over_cnt) ? 0 : Integer.valueOf(qryResult.record.my_over_cnt);
                // 视频没有看完并且上次没有领取积分
                if (isFirst && qryResult != null && mTimes == 0) {
                    requestSupport(0);
                }else{
                    ToastUtil.showToast(LoveToSeeDetailActivity.this, "该广告已经领取积分");
                }
                // The video view is shown and the image hidden in the same step, and the spinner
                // stays visible until onPrepared.
                mVideoView.start();//设置能够播放视频
                mVideoView.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);//播放的时候显示旋转条
                isFinish = false;
            } else {
                ToastUtil.showToast(LoveToSeeDetailActivity.this, "视频链接错误");
            }
        } break;
        case R.id.btnCollect: {
                if (isSupport) {
                    requestSupport(2);
                } else {
                    ToastUtil.showToast(LoveToSeeDetailActivity.this, "不能重复点赞");
                }
        } break;

        case R.id.btnZoom: {
            // Requesting portrait leaves full screen: when the change reaches
            // onConfigurationChanged, its portrait branch calls exitFullScreen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } break;
        }
    }

    // 当视频播放完成时，调用的接口
    @Override
    public void onCompletion(MediaPlayer player) {
        // Rewinds so the play button restarts from the beginning; currentPosition is also reset
        // below for the next onPrepared.
        mVideoView.seekTo(0);
        btnVideo.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        enableIdleButtons();
        // 上次没有领取积分，则提交积分申请
        int mTimes = TextUtils.isEmpty(qryResult.record.my_over_cnt) ? 0 : Integer.valueOf(qryResult.record.my_over_cnt);
        // Type 1 is sent on completion under the same rule as the type 0 request in onClick.
        if (isFirst && qryResult != null && mTimes == 0) {
            requestSupport(1);
        }
        currentPosition = 0;
        // Ends the time thread's loop, which exits within one two-second sleep, and clears the
        // shown time.
        isUpdateTime = false;
        tvTime.setText(""); 
        isFinish = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches to full screen; any other orientation restores the embedded layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen();
        } else {
            exitFullScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_to_see_detail);
        // initViews must run first, because initData writes into the views it finds.
        initViews();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved only if the video is still playing at this point; otherwise
        // currentPosition keeps its earlier value.
        if (mVideoView.isPlaying()) {
            // 暂停播放
            mVideoView.pause();
            // Stops the time loop while paused; onPrepared sets the flag again and starts a new
            // thread.
            isUpdateTime = false;
            currentPosition  = mVideoView.getCurrentPosition();
        }
    }

    // 视频加载完毕的回调接口
    @Override
    public void onPrepared(MediaPlayer mp) {
        progress.setVisibility(View.GONE);//视频加载好了就影藏progress
        enablePlayingButtons();
        // 开启线程更新时间
        isUpdateTime = true;
        // Resumes from the saved position, which is 0 on first play and after completion.
        mVideoView.seekTo(currentPosition);
        // Each onPrepared call starts a new thread, and it runs until isUpdateTime is false.
        new Thread(new UpdateTimeRunnable()).start();
        
    }

    // 界面不可见时清理视频控件的绘图缓存
    @Override
    protected void onStop() {
     super.onStop();
     mVideoView.destroyDrawingCache();
    }

    // 用来更新显示时间的线程
    public class UpdateTimeRunnable implements Runnable {

        @Override
        public void run() {
            while (isUpdateTime) {
                // Duration and position are read on this background thread and handed to
                // updateHandler for display.
                updateHandler.sendMessage(updateHandler.obtainMessage(UPDATE_TIME, mVideoView.getDuration(), mVideoView.getCurrentPosition()));
                try {
                    // The displayed time refreshes every 2000 ms.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interrupt only prints the stack trace; the loop keeps running while the
                    // flag is true.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onVideoPause() {
        // 暂停播放
        btnVideo.setVisibility(View.VISIBLE);
        // Play/pause callbacks from CustomVideoView keep the play button and title-bar buttons in
        // step with the player.
        enableIdleButtons();
    }

    @Override
    public void onVideoPlay() {
        btnVideo.setVisibility(View.GONE);
        enablePlayingButtons();
    }
}
