/*
 * Tapping a line row shows a loading dialog and starts an asynchronous AMap bus-line search by the
 * row's line id. The position and query are stored on the activity, which is also the search
 * listener. Its callback can therefore tell which row and query a result belongs to.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineSearch;
import com.torritix.SuperSoftBus2.model.LineData;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

class LineItemClickListener implements AdapterView.OnItemClickListener {
    final LineListActivity activity;

    LineItemClickListener(LineListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        ProgDialogFactoryUtils.createProgDialog(activity, "", "数据加载中");
        activity.position = position;
        String lineId = ((LineData) activity.lineData.get(position)).id;
        activity.busLineQuery = new BusLineQuery(lineId, BusLineQuery.SearchType.BY_LINE_ID, "020");
        BusLineSearch busLineSearch = new BusLineSearch(activity, activity.busLineQuery);
        busLineSearch
                .setOnBusLineSearchListener(activity);
        busLineSearch.searchBusLineAsyn();
    }
}
