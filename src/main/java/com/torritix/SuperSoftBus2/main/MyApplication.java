/*
 * Process-wide Application whose public fields hold session state that screens read and write
 * directly: bluetooth address, user, card, key and random-value strings, cached server responses
 * and bus-route data. onCreate stores the instance for getInstance, creates allBusSteps,
 * configures the ImageLoader singleton and opens the default SharedPreferences into the static
 * mpres. The token is cached in memory and reloaded from FileOperation's SD-card data whenever it
 * is null or empty. getSeq hands out increasing sequence numbers.
 */
package com.torritix.SuperSoftBus2.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torritix.SuperSoftBus2.model.AppInfoData;
import com.torritix.SuperSoftBus2.model.BillAdInfoData;
import com.torritix.SuperSoftBus2.util.FileOperation;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application {

	/**
	 * Assigned in onCreate and returned by getInstance.
	 */
	private static MyApplication instance;
	private String token;

	/**
	 * Static, so one value is shared across the process; it starts as "tw".
	 */
	public static String language = "tw";

	public String blueAddress;
	/**
	 * Static and null until onCreate opens the default preferences.
	 */
	public static SharedPreferences mpres;
	public String mCasimUserresp;
	public String mBillGetAdInfo;
	public String mBusScore;
	public List allBusSteps;
	public String startName, endName;

	public int sectionPos = 0;
	public boolean hasSuspendWindow;
	public boolean mIsAlipayWapSuccess;
	public String uid;
    public Context context;
    public String password;
    public String cardId;
    public String publickey;
    public String client_random;
    public String server_random;
    public String clientkey;
	private BillAdInfoData billAdInfoData;
	private AppInfoData appInfoData;
	/**
	 * Starts as true and changes only through setNetworkAvailable; nothing here checks the
	 * network.
	 */
	private boolean isNetworkAvailable = true;
	public String networkSharedPreferences = "Any";
	/**
	 * Pre-incremented by getSeq, so the first call returns 2, then 3, and so on.
	 */
	private int seq = 1;
	public boolean isShowValueTip= false;
	
	public static synchronized MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}
	

	/**
	 * 初始化ImageLoader
	 */
	public static void initImageLoader(Context context) {
		// Newest requests are served first (LIFO), and loader threads run at NORM_PRIORITY - 2.
		// The memory cache holds one decoded size per image, and disc file names are MD5 hashes of
		// the image URI. This must run before any image is displayed, which is why onCreate calls
		// it.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2) // 内核加载线程优先级
				.memoryCacheSize(1500000) // 1.5
											// Mb缓存大小，如果缓存的图片总量超过这个限值，之前的将会被删除
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	public AppInfoData getAppInfoData() {
		return appInfoData;
	}
	
	
	public BillAdInfoData getBillAdInfoData() {
		return billAdInfoData;
	}

	public int getSeq() {
		return ++seq;
	}

	/**
	 * 获取当前缓存的token
	 */
	public String getToken() {
		// A null or empty token triggers a reload. If the file read returns null, the token stays
		// as it was; if the map has no "token" key, the token becomes null.
		if (token == null || token.equals("")) {
			Map map = FileOperation.readDataFromSDcard(this);
			if (map != null) {
				token = (String) map.get("token");
			}
		}
		return token;
	}

	public boolean isNetworkAvailable() {
		return isNetworkAvailable;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored first, so getInstance returns this object for the rest of the process.
		instance = this;
		allBusSteps = new ArrayList();
		initImageLoader(this);
		
		mpres = PreferenceManager.getDefaultSharedPreferences(this);
	}

	/**
	 * 设置启动页面的广告对象
	 */
	public void setAppInfoData(AppInfoData appInfoData) {
		this.appInfoData = appInfoData;
	}
	

	/**
	 * 设置支付广告对象
	 */
	public void setBillAdInfoData(BillAdInfoData billAdInfoData) {
		this.billAdInfoData = billAdInfoData;
	}

	public void setNetworkAvailable(boolean isNetworkAvailable) {
		this.isNetworkAvailable = isNetworkAvailable;
	}

	/**
	 * Updates memory only. After a process restart, getToken reloads whatever the SD-card data
	 * holds.
	 */
	public void setToken(String token) {
		this.token = token;
	}

}
