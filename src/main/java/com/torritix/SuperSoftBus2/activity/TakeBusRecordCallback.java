package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.main.JSONHelper;
import com.torritix.SuperSoftBus2.model.NetCallback;
import com.torritix.SuperSoftBus2.model.TakeBusRecordData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the ride record response and reports to the activity handler. It sends 0 with data on
 * result_code 000, 2 on MMM, and 1 otherwise.
 */
class TakeBusRecordCallback implements NetCallback {

	final TakeBusRecordActivity activity;
	final int startLine; // the offset this query asks for
	
	TakeBusRecordCallback(TakeBusRecordActivity activity) {
		super();
		this.activity = activity;
		startLine = activity.startLine;
	}
	
	 @Override
	 public void receive(String result) {
         JSONObject json;
         // flag is set once a message has been sent. Any path that leaves it false, including a
         // JSONException, ends in the failure message 1.
         boolean flag = false;
         try {
                 json = new JSONObject(result);
                 if (json != null) {

                         JSONObject result1 = json.optJSONObject("result");
                         if (result1 != null
                                         && "000".equals(result1.optString("result_code"))) {

                                 // Code 000 requires a qryrecord object in the response.
                                 TakeBusRecordData data = (TakeBusRecordData) JSONHelper.getObject(json.optJSONObject("qryrecord").toString(), TakeBusRecordData.class);
                                 activity.handler.sendMessage(activity.handler.obtainMessage(0, startLine, 0, data));
                                 flag = true;
                         } else if(result1 != null
                                 && "MMM".equals(result1.optString("result_code"))){
                         	activity.handler.sendEmptyMessage(2);
                                 flag = true;
                         }
                 }
         } catch (JSONException e) {
                 e.printStackTrace();
         }
 
         if (!flag) {
        	 activity.handler.sendEmptyMessage(1);
         }
         
 }

}
