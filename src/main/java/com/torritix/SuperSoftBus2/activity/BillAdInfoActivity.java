/*
 * Shows one ad's details for a bill and lets the user praise it or go on to watch it for a ticket.
 * onCreate wires the views, a refresh right button and a close left button. loadAdInfo then reads
 * the ad id and bill id from the intent and asks DataGetter for the ad info, passing a callback,
 * while a progress dialog shows. Clicks on the keep button and the image do nothing useful until
 * mBillAdInfoData is set. The image then opens BillAdGetTicketActivity with the bill id.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.model.BillAdInfoData;
import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.torritix.SuperSoftBus2.xiaoa.XiaoACustomerUtil;

public class BillAdInfoActivity extends  BaseActivity implements View.OnClickListener
{

	private DataGetter mDg;
	BillAdInfoData mBillAdInfoData;
	private int mAdid;
	private String mBillid;
	
	TextView mVisitNum_tx;
	TextView mAdInfo_tx;
	ImageView mAd_iv;
	Button mAd_Keep;
	Button mAdPresent_bt;
	
	/**
	 * Helper object kept for this screen; it is only declared here.
	 */
	XiaoACustomerUtil customerUtil;//小a的工具类

	private final int REQUSTFAILD = 5;
	Handler mHandler = new AdInfoHandler(this);

	private void initViews()
	{
		mAdPresent_bt=(Button) findViewById(R.id.adPresent_bt);
		mAd_iv= (ImageView)findViewById(R.id.ad_iv);
		mVisitNum_tx= (TextView)findViewById(R.id.visitNum_tx);
		mAdInfo_tx= (TextView)findViewById(R.id.adInfo_tx);
		mAd_Keep=(Button) findViewById(R.id.ad_Keep);
		mAd_Keep.setOnClickListener(this);
		mAd_iv.setOnClickListener(this);

		setRightButton(true);//visibility设置为true的时候才能显示rightbutton
		setRightButton(R.drawable.refresh_10_selector,"",new BillAdInfoRefreshListener(BillAdInfoActivity.this));
		setLeftButton(new BillAdInfoCloseListener(BillAdInfoActivity.this));
	}

	private void loadAdInfo()
	{
		Intent intent = getIntent();
		// A missing adid extra defaults to 0, and that value is still sent to the search.
		mAdid = intent.getIntExtra("adid", 0);
		mBillid= intent.getStringExtra("billid");

		mDg = new DataGetter(BillAdInfoActivity.this);
		ProgDialogFactoryUtils.createProgDialog(BillAdInfoActivity.this,"",getResources().getString(R.string.loading_str11));
		mDg.searchBillAdInfo(mAdid, new BillAdInfoCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_info);
		initViews();
		loadAdInfo();
	}	
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ad_Keep:
			if(mBillAdInfoData != null) // 广告信息未到时不能点赞
				updatePraiseStatus();  // 点赞
			break;

		case R.id.ad_iv:
			// The poster URL must also be non-empty; otherwise the tap shows "无可用广告" instead of
			// opening the video screen.
			if(mBillAdInfoData != null && !mBillAdInfoData.getAdvideopic().equals(""))
			{
				// Only the bill id is passed on; the video screen reads the ad data from the
				// application singleton.
				Intent intent = new Intent(BillAdInfoActivity.this,BillAdGetTicketActivity.class);
				intent.putExtra("billid",mBillid);
				Log.i("billid====info=======",mBillid);
				startActivity(intent);
			}
			else
				Toast.makeText(getApplicationContext(), "无可用广告", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	/**
	 * Any praise count other than exactly one space counts as already praised and shows a toast.
	 * Only a single space sends status "2" for this ad id. Callers must first check that
	 * mBillAdInfoData is set, as onClick does.
	 */
	public void updatePraiseStatus()
	{
		Log.i("getMy_Praise_Cnt=========",mBillAdInfoData.getMy_Praise_Cnt());
		if (!mBillAdInfoData.getMy_Praise_Cnt().equals(" "))
		{
			ToastUtil.makeText(getApplicationContext(), "您已对此广告点赞", Toast.LENGTH_LONG);
		}
		else
		{
			mDg.updatePraiseStatus(mAdid, "2", new AdPraiseStatusCallback(this));
		}
	}
	
	static final int XIAO_A_SUCCESS = 3;
	static final int XIAO_A_FAILED = 2;
	static final int SUCCESS = 0;
	static final int PRAISESUCCESS = 1;

}
