/*
 * Handles a tap on a bus line in the stop screen. It shows a progress dialog, records the tapped
 * position, derives a line name and starts an asynchronous AMap bus-line search whose listener is
 * the activity.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineSearch;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

class BusstopLineClickListener implements AdapterView.OnItemClickListener {
    final BusstopActivity activity;

    BusstopLineClickListener(BusstopActivity busstopActivity) {
        activity = busstopActivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        ProgDialogFactoryUtils.createProgDialog(activity, "", "\u6570\u636E\u52A0\u8F7D\u4E2D");
        activity.position = i;
        // The name is the text before the first "(", so "12(North)" gives "12". A name that starts
        // with "(" yields an empty string, and the fallback below then uses the bracketed text, so
        // "(N1)" gives "N1".
        String lineName = activity.data.get(i).name.split("\\(")[0].trim();
        if (lineName == null || "".equals(lineName)) {
            String fullName = activity.data.get(i).name;
            lineName = fullName.substring(fullName.indexOf("(") + 1, fullName.indexOf(")"));
        }
        activity.busLineQuery = new BusLineQuery(lineName, BusLineQuery.SearchType.BY_LINE_NAME, "020");
        BusLineSearch search = new BusLineSearch(activity, activity.busLineQuery);
        search.setOnBusLineSearchListener(activity);
        search.searchBusLineAsyn();
    }
}
