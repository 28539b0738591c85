/*
 * Runs a speech recognition dialog that writes its transcript into an EditText. showIatDialog
 * reads the engine, POI area and sample-rate choices from the app's private SharedPreferences. It
 * then builds a new RecognizerDialog with this object as listener, clears the field and shows the
 * dialog, after which onResults appends the recognized text. showIatDialog must run before any
 * results arrive, because it sets the target field.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.EditText;

import com.torritix.SuperSoftBus2.R;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig.RATE;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;

import java.util.ArrayList;

public class MscUtil implements RecognizerDialogListener 
{
	private RecognizerDialog iatDialog;
	private SharedPreferences mSharedPreferences;
	
	private EditText mEt;
	private Context context;
	
	public MscUtil(Context context)
	{
		mSharedPreferences = context.getSharedPreferences(context.getPackageName(),
			    Context.MODE_PRIVATE);	
		
		this.context = context;
	}
	
	@Override
	public void onEnd(SpeechError error) 
	{
	}

	@Override
	public void onResults(ArrayList<RecognizerResult> resultList,
			boolean isLast) 
	{
		StringBuilder builder = new StringBuilder();
		for (RecognizerResult recognizerResult : resultList) 
		{
			builder.append(recognizerResult.text);
		}
		mEt.append(builder);
		// Moves the cursor to the end so that further typing follows the transcript.
		mEt.setSelection(mEt.length());
	}
	
	public void showIatDialog(EditText ed) 
	{
		mEt = ed;
		// 获取语音识别引擎设置信息
		String engineType = mSharedPreferences.getString(
				context.getString(R.string.preference_key_iat_engine),
				context.getString(R.string.preference_default_iat_engine));

		String language = "", mAddition = "";
		// 若选择的是poi,需要确认是否有区域配置
		if ("poi".equals(engineType)) 
		{
			String tmpStr = context.getString(R.string.preference_default_poi_area);
			String area = mSharedPreferences.getString(
					context.getString(R.string.preference_key_poi_area), tmpStr);

			tmpStr = context.getString(R.string.preference_default_poi_addition);
			mAddition = mSharedPreferences.getString(
					context.getString(R.string.preference_key_poi_addition), tmpStr);
			// A search area is passed only when it differs from the default, and the extra POI
			// text is added only in that case. An area of X gives "search_area=X".
			if (!context.getString(R.string.preference_default_poi_area).equals(
					area))
			{
				language = "search_area=" + area;
				if (!context.getString(R.string.preference_default_poi_addition).equals(
						mAddition)) 
				{
					language += mAddition;
				}
			}
		}

		// A non-empty parameter string gains a trailing comma before it goes to setEngine.
		// Otherwise the addition is blanked, which drops any POI text read without an area.
		if (TextUtils.isEmpty(language))
			mAddition = "";
		else
			mAddition = language + ",";

		iatDialog = new RecognizerDialog(context, "appid="
				+ context.getString(R.string.app_id));
		iatDialog.setListener(this);
		iatDialog.setEngine(engineType, mAddition, null);

		// 设置录音采样率
		String ratetmp = context.getString(R.string.preference_default_iat_sample_rate);
		String rate = mSharedPreferences.getString(
				context.getString(R.string.preference_key_iat_sample_rate), ratetmp);
		// For any other rate string, setSampleRate is not called at all.
		if (rate.equals("rate8k")) 
		{
			iatDialog.setSampleRate(RATE.rate8k);
		} 
		else if (rate.equals("rate11k")) 
		{
			iatDialog.setSampleRate(RATE.rate11k);
		} 
		else if (rate.equals("rate16k")) 
		{
			iatDialog.setSampleRate(RATE.rate16k);
		} 
		else if (rate.equals("rate22k")) 
		{
			iatDialog.setSampleRate(RATE.rate22k);
		}
		// The field is cleared before the dialog shows, so the new transcript replaces earlier
		// content.
		mEt.setText(null);
		iatDialog.show();
	}
}
