/*
 * Parses the ride-history query reply and reports it to TakeBusRecordActivity through its handler:
 * SUCCESS with the parsed qryrecord data and the offset captured at construction, NOTDATA for
 * result code "MMM", and FAILED for anything else.
 */
package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.main.JSONHelper;
import com.torritix.SuperSoftBus2.model.NetCallback;
import com.torritix.SuperSoftBus2.model.TakeBusRecordData;

import org.json.JSONException;
import org.json.JSONObject;

class TakeBusRecordCallback implements NetCallback {

	final TakeBusRecordActivity activity;
	final int startLine; // the offset this query asks for
	
	TakeBusRecordCallback(TakeBusRecordActivity activity) {
		super();
		this.activity = activity;
		// Copied at construction, so later changes to activity.startLine, such as a reload
		// resetting it to 0, do not change the offset this reply is tagged with.
		startLine = activity.startLine;
	}
	
	 @Override
	 public void receive(String result) {
         JSONObject json;
         // isSuccess is set once a message has been sent. Any path that leaves it false, including a
         // JSONException, ends in the failure message 1.
         boolean isSuccess = false;
         try {
                 json = new JSONObject(result);
                 if (json != null) {

                         JSONObject resultObject = json.optJSONObject("result");
                         if (resultObject != null
                                         && "000".equals(resultObject.optString("result_code"))) {

                                 // The qryrecord object is turned back into a string and handed to
                                 // JSONHelper to build the TakeBusRecordData.
                                 TakeBusRecordData data = (TakeBusRecordData) JSONHelper.getObject(json.optJSONObject("qryrecord").toString(), TakeBusRecordData.class);
                                 // arg1 carries the captured startLine, which TakeBusRecordHandler
                                 // compares with the activity's current offset; arg2 is not read
                                 // there.
                                 activity.handler.sendMessage(activity.handler.obtainMessage(TakeBusRecordActivity.SUCCESS, startLine, 0, data));
                                 isSuccess = true;
                         } else if(resultObject != null
                                 && "MMM".equals(resultObject.optString("result_code"))){
                         	activity.handler.sendEmptyMessage(TakeBusRecordActivity.NOTDATA);
                                 isSuccess = true;
                         }
                 }
         } catch (JSONException e) {
                 e.printStackTrace();
         }
 
         if (!isSuccess) {
        	 activity.handler.sendEmptyMessage(TakeBusRecordActivity.FAILED);
         }
         
 }

}
