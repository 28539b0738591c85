/*
 * Parses the saved-routes query response and posts the outcome to the activity's handler. Code
 * "000" converts the "qryrecord" object to CollectRouteData and sends SUCCESS with it, "MMM" sends
 * NOTDATA, and anything else sends FAILED.
 */
package com.torritix.SuperSoftBus2.activity;

import android.util.Log;

import com.torritix.SuperSoftBus2.main.JSONHelper;
import com.torritix.SuperSoftBus2.model.CollectRouteData;
import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CollectRouteResponseCallback implements NetCallback {
    final CollectRouteActivity activity;

    CollectRouteResponseCallback(CollectRouteActivity collectRouteActivity) {
        activity = collectRouteActivity;
    }

    public void receive(String s) {
        // Stays true only on the two recognised codes. Every other path, including a parse
        // exception, clears it, so one FAILED message is sent at the end.
        boolean handled = true;
        // Logs the full raw response at debug level.
        Log.d("response", (new StringBuilder("-->")).append(s).toString());
        CollectRouteData routeData;
        try {
            JSONObject json = new JSONObject(s);
            if (json != null) {
                JSONObject result = json.optJSONObject("result");
                if (result != null) {
                    String resultCode = result.optString("result_code");
                    if ("000".equals(resultCode)) {
                        // getJSONObject throws if "qryrecord" is absent, and the catch turns that
                        // into FAILED.
                        routeData = (CollectRouteData) JSONHelper.getObject(json.getJSONObject("qryrecord").toString(), CollectRouteData.class);
                        activity.handler.sendMessage(activity.handler.obtainMessage(CollectRouteActivity.SUCCESS, routeData));
                    } else
                    if ("MMM".equals(resultCode))
                        activity.handler.sendEmptyMessage(CollectRouteActivity.NOTDATA);
                    else
                        handled = false;
                } else
                    handled = false;
            } else
                handled = false;
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            handled = false;
        }
        if (!handled)
            activity.handler.sendEmptyMessage(CollectRouteActivity.FAILED);
    }
}
