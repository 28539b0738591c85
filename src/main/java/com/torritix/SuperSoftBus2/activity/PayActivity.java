/*
 * Shows a bus-ride bill parsed from the JSON in the "billInfo" extra and sends the user to pay it
 * or to view its advert. showBillData stores the status, bill id, fee and casim_userresp in
 * fields, and the Alipay button reads them later. Only status 2 starts AliPayActivity, after
 * copying the ride's score into MyApplication; status 3 reports the bill as already paid, and any
 * other value says no bill exists yet. The WeChat button only shows a "not supported" toast.
 */
package com.torritix.SuperSoftBus2.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.torritix.SuperSoftBus2.view.CusDialog;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *支付界面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

	private TextView mBusName_tx, mBusTime_tx, mBusScore_tx, mBusFee_tx;
	private ImageView mAd_iv;
	private Button mWeiXin_bt, mAlipay_bt;
	private String mBillData, mBillid, mBillFee, mCasimUserresp;
	/**
	 * Stays at 0 when no bill is parsed, and the Alipay button then only reports that no bill
	 * exists.
	 */
	private int mBillPayStatus = 0;
	private int mAdid;
	private CusDialog mPayEnd_Dg;
	/**
	 * Set only when result_code is "000", so a bill with any other code leaves it null when it is
	 * copied into MyApplication.
	 */
	private String BusScore = null;

	private void initViews() {

		mBusFee_tx = (TextView) this.findViewById(R.id.tx_bus_fee);
		mBusName_tx = (TextView) this.findViewById(R.id.tx_bus_name);
		mBusTime_tx = (TextView) this.findViewById(R.id.tx_bus_time);
		mBusScore_tx = (TextView) this.findViewById(R.id.tx_bus_score);
		mAd_iv = (ImageView) this.findViewById(R.id.iv_bus_ad);
		mWeiXin_bt = (Button) this.findViewById(R.id.bt_pay_weixin);
		mAlipay_bt = (Button) this.findViewById(R.id.bt_pay_alipay);
		mWeiXin_bt.setOnClickListener(this);
		mAlipay_bt.setOnClickListener(this);
		mAd_iv.setOnClickListener(this);

		setLeftButton(new PayCloseListener(PayActivity.this));
	}

	private void showBillData() {
		setTitle("支付账单");

		mBillData = getIntent().getStringExtra("billInfo");

		if (!mBillData.equals("")) {
			Log.i("Alex======", mBillData);
			// The imageLoader inherited from the base class is initialised here, before
			// displayImage below uses it.
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(getApplicationContext()));

			try {
				JSONObject json = new JSONObject(mBillData);
				// Keys are read in order inside one try block, so a missing key stops parsing
				// there while the fields already set keep their values; status is set before
				// result_code is checked, so payment can still start when that code is not "000".
				mBillPayStatus = json.getInt("status");
				mBillid = json.getString("billid");
				mAdid = json.getInt("adid");
				mBillFee = json.getString("fee");
				mCasimUserresp = json.getString("casim_userresp");
				MyApplication.getInstance().mCasimUserresp = mCasimUserresp;
				// 广告默认图片处理
				if (json.getString("adpic").equals(" ")
						&& mAdid == -1) {
					mAd_iv.setBackgroundResource(R.drawable.defaultadpic);
				} else {
					imageLoader.displayImage(json.getString("adpic"),
							mAd_iv, options);
				}

				if (!json.getJSONObject("result").getString("result_code")
						.equals("000")) {
					ToastUtil.makeText(getApplicationContext(),
							getText(R.string.billdata_error), Toast.LENGTH_LONG);
				} else {
					mBusFee_tx.setText(mBillFee + "元");
					mBusName_tx.setText(json.getString("linename"));
					// ridetime must hold at least 13 characters: date digits at 0-8, one skipped
					// separator at 8, then hour at 9-11 and minute at 11-13, formatted as
					// yyyy.MM.dd HH:mm.
					String ridetime = json.getString("ridetime")
							.substring(0, 4)
							+ "."
							+ json.getString("ridetime").substring(4, 6)
							+ "."
							+ json.getString("ridetime").substring(6, 8)
							+ " "
							+ json.getString("ridetime").substring(9, 11)
							+ ":"
							+ json.getString("ridetime").substring(11,
									13);
					mBusTime_tx.setText(ridetime);
					BusScore = json.getString("value");
					Log.i("mBusScore=============", BusScore);
					mBusScore_tx.setText(json.getString("value") + "分");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastUtil.showToast(getApplicationContext(), "本地账单数据为空");
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.bt_pay_weixin:
			ToastUtil.makeText(getApplicationContext(), R.string.no_support, Toast.LENGTH_LONG);
			break;
		case R.id.bt_pay_alipay:
			switch (mBillPayStatus) {

			case 0:
				ToastUtil.makeText(getApplicationContext(), "还未生成账单", Toast.LENGTH_LONG);
				break;

			case 1:
				ToastUtil.makeText(getApplicationContext(), "还未生成账单", Toast.LENGTH_LONG);
				break;

			case 2:

				intent = new Intent(PayActivity.this, AliPayActivity.class);
				intent.putExtra("billid", mBillid);
				intent.putExtra("payway", "P");
				intent.putExtra("fee", mBillFee);
				intent.putExtra("casimuserresp", mCasimUserresp);
				// The score is handed over through the application object, not as an extra, and
				// finish() removes this screen from the back stack.
				MyApplication.getInstance().mBusScore = BusScore;
				startActivity(intent);
				finish();
				break;

			case 3:
				ToastUtil.makeText(getApplicationContext(), "此账单已支付", Toast.LENGTH_LONG);
				break;

			default:
				ToastUtil.makeText(getApplicationContext(), "还未生成账单", Toast.LENGTH_LONG);
				break;

			}

			break;
		case R.id.iv_bus_ad:
			if (mAdid != -1) {
				// mBusScore is cleared before the advert is opened, so a score left by an earlier
				// payment is not carried along.
				MyApplication.getInstance().mBusScore = null;
				intent = new Intent(PayActivity.this, BillAdInfoActivity.class);
				intent.putExtra("adid", mAdid);
				intent.putExtra("billid", mBillid);
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(), "无可用广告",
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels this app's notification with id 0 when the bill screen opens.
		manager.cancel(0);
		
		initViews();
		showBillData();
	}

}
