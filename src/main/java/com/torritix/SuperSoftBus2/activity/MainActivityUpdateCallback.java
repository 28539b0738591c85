/*
 * Parses the app-info reply for the main screen. A reply of exactly -2 sends nothing, and the
 * server's fixed error text posts code 10. Otherwise a JSON body with result_code "000" has six
 * string fields copied into an AppInfoData, which is stored on MyApplication before
 * APP_INFO_SUCCESS is posted. Any other body posts APP_INFO_FAILED.
 */
package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.model.AppInfoData;
import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MainActivityUpdateCallback implements NetCallback {
    final MainActivity mainActivity;

    MainActivityUpdateCallback(final MainActivity activity) {
        super();
        this.mainActivity = activity;
    }

    @Override
    public void receive(final String value) {
        // value must be non-null, since equals is called on it.
        if (!value.equals("-2")) {
            if ("EEE,SYSTEM ERROR!!!".equals(value)) {
                this.mainActivity.mHandler.sendEmptyMessage(10);
            }
            else {
                boolean isSuccess = false;
                try {
                    final JSONObject object = new JSONObject(value);
                    if (object != null) {
                        final JSONObject result = object.optJSONObject("result");
                        if (result != null && "000".equals(result.optString("result_code"))) {
                            // optString yields an empty string for an absent field, so a partial
                            // reply still builds an AppInfoData.
                            final String app_info_url = object.optString("app_info_url");
                            final String app_version = object.optString("app_version");
                            final String app_ver_info = object.optString("app_ver_info");
                            final String bus_guide_pic = object.optString("bus_guide_pic");
                            final String app_name = object.optString("app_name");
                            final String app_apk_url = object.optString("app_apk_url");
                            // The argument order differs from the read order: app_apk_url is
                            // passed before app_name.
                            final AppInfoData appInfoData = new AppInfoData(app_info_url, app_version, app_ver_info, bus_guide_pic, app_apk_url, app_name);
                            // Stored before the message is sent, so the handler's upgrade check
                            // runs with the data already in place.
                            MyApplication.getInstance().setAppInfoData(appInfoData);
                            this.mainActivity.mHandler.sendEmptyMessage(MainActivity.APP_INFO_SUCCESS);
                            isSuccess = true;
                        }
                    }
                }
                catch (JSONException e) {
                    // Parse errors are only logged; isSuccess stays false, so the failure code is
                    // sent below.
                    e.printStackTrace();
                }
                if (!isSuccess) {
                    this.mainActivity.mHandler.sendEmptyMessage(MainActivity.APP_INFO_FAILED);
                }
            }
        }
    }
}
