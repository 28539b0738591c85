/*
 * Runs one favourite-line query on its own thread: run merges the shared request fields from
 * dataGetter with a city, start row and row count, serializes them to JSON under prm with the
 * command under cmd, sends the pair to dataGetter.baseUrl through HttpsHelper and hands the raw
 * response to the callback. Failures are caught and printed, not reported.
 */
package com.torritix.SuperSoftBus2.model;

import android.util.Log;

import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 *
 * 查询收藏线路
 *
 */
class FavLineQueryThread extends Thread {
    final DataGetter dataGetter;
    private final String city;
    private final int startLine;
    private final int countLine;
    private final NetCallback callback;

    FavLineQueryThread(DataGetter dataGetter, String city,
                       int startLine, int countLine, NetCallback callback) {
        this.dataGetter = dataGetter;
        this.city = city;
        this.startLine = startLine;
        this.countLine = countLine;
        this.callback = callback;
    }

    @Override
    public void run() {
        HashMap<String, Object> mapJson = new HashMap<String, Object>();
        /** 放置公共的参数 */
        dataGetter.putCommonParams(mapJson);

        mapJson.put("city", city);
        // Start and count are boxed as Integers here, so unlike the advertising query they
        // serialize as JSON numbers.
        mapJson.put("strartline", startLine);
        mapJson.put("countline", countLine);

        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject(mapJson);
        params.put("cmd", "wapp.query_line_fav");
        params.put("prm", jsonObject.toString());
        Log.d("request_prm", jsonObject.toString());

        // The try also wraps receive, so an exception thrown by the callback is printed the same
        // way as a network failure. In both cases the caller gets no callback at all.
        try {
            String result = HttpsHelper.getHttpsContent(params,
                    dataGetter.baseUrl);
            callback.receive(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
