/*
 * Entry point for the backend calls. Each public request method builds one task thread with its
 * arguments and this getter, then starts it at once. The call therefore returns immediately, and
 * the result arrives later through the NetCallback. getDeviceId and putCommonParams supply the
 * identity fields a request map needs.
 */
package com.torritix.SuperSoftBus2.model;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.util.FileOperation;

import java.util.Map;

/**
 * 后台数据获取：每个方法在自己的线程上发出一个请求，应答交给回调。
 */
public class DataGetter {

	/** 后台接口地址 */
	public final String baseUrl = "https://app.buspay.example:7084/ApiBus.php";
	/**
	 * Used for the telephony service, the content resolver and the SD card data read.
	 */
	final Context context;

	public DataGetter(Context context) {
		this.context = context;
	}

	/**
	 * 设备号（opercode）：IMEI，取不到时用 ANDROID_ID，都没有时为 ""
	 */
	public String getDeviceId() {
		// Example: on a device without telephony, the call throws or returns null, so id falls
		// back to ANDROID_ID. If that is also null, the method returns an empty string, never
		// null.
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			id = tm.getDeviceId();
		} catch (Exception e) {
			// 没有权限或没有电话功能
		}
		if (id == null || id.length() == 0) {
			id = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	/**
	 * 放置公共参数：opercode、clientkey、uid、cardno、appid
	 */
	public void putCommonParams(Map<String, Object> params) {
		// Values saved on the SD card take priority. The MyApplication fields fill clientkey, uid
		// and cardno only when this read returns null. If the map exists but lacks a key, null is
		// put rather than the in-memory value.
		Map data = FileOperation.readDataFromSDcard(context);
		MyApplication app = MyApplication.getInstance();
		params.put("opercode", getDeviceId());
		params.put("clientkey", data != null ? data.get("clientkey") : app.clientkey);
		params.put("uid", data != null ? data.get("uid") : app.uid);
		params.put("cardno", data != null ? data.get("cardno") : app.cardId);
		// appid is a boxed byte. When the map goes through HttpsHelper, which writes values with
		// String.valueOf, it is sent as 1.
		params.put("appid", (byte) 1);
	}

	/** 我的积分 */
	public void queryMyScore(NetCallback callback) {
		// Each call starts a new thread, so two calls run in parallel and their callbacks may
		// arrive in any order.
		new GetMyScoreTask(this, callback).start();
	}

	/** 积分兑换礼品列表 */
	public void queryGift(NetCallback callback) {
		new QueryGiftListTask(this, callback).start();
	}

	/** 兑换礼品 */
	public void queryExchange(NetCallback callback, String giftcode) {
		new GiftExchangeTask(this, giftcode, callback).start();
	}

	/** 兑换记录 */
	public void queryExchangeRecord(NetCallback callback, String s_opdate, String e_opdate,
			int startLine, int countLine) {
		new QueryExchangeRecordTask(this, s_opdate, e_opdate, startLine, countLine, callback).start();
	}

	/** 按月兑换汇总 */
	public void queryMonthSum(NetCallback callback, String s_month, String e_month) {
		new QueryExchangeSummaryTask(this, s_month, e_month, callback).start();
	}

	/** 乘车账单 */
	public void queryTakeBusRecord(NetCallback callback, String s_opdate, String e_opdate,
			int startLine, int countLine) {
		// The task here takes the paging numbers before the dates, the reverse of this method's
		// parameter order.
		new QueryBillRecordTask(this, startLine, countLine, s_opdate, e_opdate, callback).start();
	}

	/** 广告列表 */
	public void queryAdv(NetCallback callback, int startline, int countline) {
		new AdvertisingQueryThread(this, startline, countline, callback).start();
	}

	/** 广告观看状态（0 开始，1 看完，2 点赞） */
	public void doSupport(NetCallback callback, String adid, int status) {
		new AdStatusUpdateTask(this, adid, status, callback).start();
	}

	/** 账单广告信息 */
	public void searchBillAdInfo(int adid, NetCallback callback) {
		new GetAdvertisingTask(this, adid, callback).start();
	}

	/** 账单广告状态 */
	public void updatePraiseStatus(int adid, String status, NetCallback callback) {
		new AdStatusSetTask(this, adid, status, callback).start();
	}

	/** 看完广告领取车票 */
	public void getAdPayTicket(int adid, String billid, NetCallback callback) {
		new BillApplyTask(this, adid, billid, callback).start();
	}

	/** 收藏的线路 */
	public void queryLineFav(String city, NetCallback callback, int startLine, int countLine) {
		new FavLineQueryThread(this, city, startLine, countLine, callback).start();
	}

	/** 收藏线路 */
	public void doCollectRoute(NetCallback callback, String city, String linecode,
			String linename) {
		new CityLineApplyTask(this, city, linecode, linename, callback).start();
	}

	/** 应用信息 */
	public void queryAppInfo(NetCallback callback) {
		new QueryAppInfoTask(this, callback).start();
	}

	/** 账单支付申请 */
	public void applyPayBill(String billid, String payway, NetCallback callback) {
		new BillPaymentTask(this, billid, payway, callback).start();
	}

	/** 上传卡上的账单 */
	public void uploadBill(String bill, NetCallback callback) {
		new UserBillUploadTask(this, bill, callback).start();
	}

	/** 开通应用（设置密码） */
	public void getApply(String password, NetCallback callback) {
		new UpdatePasswordTask(this, password, callback).start();
	}

	/** 刷新用户扇区的MAC认证 */
	public void writeSector(String random, String selectData, NetCallback callback) {
		// SectorAuthStarter passes the card's random value and its local bill here.
		new CardSectorWriteTask(this, random, selectData, callback).start();
	}
}
