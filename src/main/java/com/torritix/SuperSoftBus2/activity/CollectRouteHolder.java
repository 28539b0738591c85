/*
 * Row holder for CollectRouteAdapter that caches the route name and line detail TextViews of one
 * row.
 */
package com.torritix.SuperSoftBus2.activity;

import android.widget.TextView;

class CollectRouteHolder {
    final CollectRouteAdapter adapter;
    TextView lineDetailView;
    TextView routeNameView;

    CollectRouteHolder(CollectRouteAdapter collectRouteAdapter) {
        adapter = collectRouteAdapter;
    }
}
