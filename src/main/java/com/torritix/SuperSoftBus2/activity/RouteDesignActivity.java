/*
 * Shows the route plans passed in the serializable "line_list" extra as a list and hands item taps
 * to RouteItemClickListener. loadRoutes must run before setupRouteList, because the adapter is
 * built from the routes field.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;

import java.util.ArrayList;

/**
 * 线路方案
 */
public class RouteDesignActivity extends BaseActivity {

	private ListView route_list;
	ArrayList routes;

	// 加载线路数据
	private void loadRoutes() {
		Intent intent = getIntent();
		// The cast applies to whatever the extra holds; a missing extra leaves routes null for the
		// adapter.
		routes = (ArrayList) intent.getSerializableExtra("line_list");
	}

	// 布置列表内容
	private void setupRouteList() {
		setLeftButton(new RouteDesignCloseListener(this));
		setTitle("请选择方案");
		route_list = (ListView) this.findViewById(R.id.route_list);
		route_list.setAdapter(new RouteAdapter(this, routes, this));
		route_list.setOnItemClickListener(new RouteItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.design_page);
		loadRoutes();
		setupRouteList();
	}

}
