/*
 * Shows one route plan as an expandable list. Each group is a leg name from the "name" extra, and
 * its children are the matching station list from the "count" extra. Bus and metro legs are
 * collapsed to three rows, while walking legs keep their full list. The start and end names go in
 * a header and footer, and legs are expanded by default unless the name marks walking or meters.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.model.RouteItem;

import java.util.ArrayList;

//公交详情页
public class RouteDetailActivity extends BaseActivity {
	private static final int margin = 10;
	
	// 线路名称集合
	ArrayList<String> parents;
	// 站名集合
	ArrayList<ArrayList<String>> childs;
	// 每组显示的数据
	ArrayList<ArrayList<String>> beforeClickChild;
	/**
	 * Built by the same call as beforeClickChild, so it is a separate outer list with equal
	 * content; walking entries, though, hold the same inner list objects taken from childs.
	 */
	ArrayList<ArrayList<String>> background;
	// 记录每一项是否展开
	boolean[] isOpens;

	private ExpandableListView detail_list;

	private String startName;
	private String endName;
	RouteDetailAdapter adapter;

	private RouteItem route;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_detail);

		loadIntentData();
		initViews();

	}

	/**
	 * 加载界面传递过来的参数数据
	 */
	private void loadIntentData() {
		// Callers must supply "line_detail", because toString is called on it right away.
		route = (RouteItem) getIntent().getSerializableExtra("line_detail");
		Log.i("info", route.toString());
		
		parents = (ArrayList) getIntent().getSerializableExtra("name");
		childs = (ArrayList) getIntent().getSerializableExtra("count");

		// parents and childs must be read first, because buildGroupItems walks them by index;
		// childs needs at least as many entries as parents.
		beforeClickChild = buildGroupItems();
		background = buildGroupItems();

		// One flag per group, all false at the start.
		isOpens = new boolean[beforeClickChild.size()];

		startName = getIntent().getStringExtra("start_name");
		endName = getIntent().getStringExtra("end_name");
	}

	/**
	 * Example: a leg with stations [A, B, C, D] gives [A, "共4站", D], and the metro and ordinary
	 * bus branches build this same shape. A walking leg is added as its station list unchanged. An
	 * empty station list would make get(0) throw.
	 */
	private ArrayList buildGroupItems() {
		ArrayList items = new ArrayList<>();
		String beginSite = null, footSite = null, details = null;
		ArrayList item;
		for (int i = 0; i < parents.size(); i++) {
			// 地铁路线需要特别处理
			if (parents.get(i).contains("地铁")) {
				beginSite = childs.get(i).get(0);
				details = "共" + childs.get(i).size() + "站";
				footSite = childs.get(i)
						.get(childs.get(i).size() - 1);
				item = new ArrayList<>();
				item.add(beginSite);
				item.add(details);
				item.add(footSite);
				items.add(item);
			} else if (parents.get(i).contains("步行")) {
				item = childs.get(i);
				items.add(item);
			} else {
				// 一般公交路线可以直接添加
				beginSite = childs.get(i).get(0);
				details = "共" + childs.get(i).size() + "站";
				footSite = childs.get(i)
						.get(childs.get(i).size() - 1);
				item = new ArrayList<>();
				item.add(beginSite);
				item.add(details);
				item.add(footSite);
				items.add(item);
			}
		}

		return items;
	}

	private void initViews() {
		setLeftButton(new RouteDetailFinishListener(this));
		setTitle("方案详情");

		detail_list = (ExpandableListView) findViewById(R.id.routedetail_expandlist);
		// 不显示关系图标
		detail_list.setGroupIndicator(null);
		// 创建Header与Footer
		View header = LayoutInflater.from(this).inflate(
				R.layout.list_route_header, null);
		View footer = LayoutInflater.from(this).inflate(
				R.layout.list_route_footer, null);
		TextView tv_header = (TextView) header
				.findViewById(R.id.iv_route_site);
		TextView tv_footer = (TextView) footer
				.findViewById(R.id.iv_route_site);

		// Header and footer take the same view id from their layouts and differ only in drawable
		// and text, marking start versus end.
		tv_header.setBackground(getResources().getDrawable(R.drawable.header_background));
		TextView tv_addHeader = (TextView) header
				.findViewById(R.id.tv_route_site);
		tv_addHeader.setText(startName);

		LinearLayout ll_address = (LinearLayout) header
				.findViewById(R.id.rl_address);
		// INVISIBLE hides the address row but keeps its space in the header.
		ll_address.setVisibility(View.INVISIBLE);

		tv_footer.setBackground(getResources().getDrawable(R.drawable.footer_background));
		TextView tv_addFooter = (TextView) footer
				.findViewById(R.id.tv_route_site);
		tv_addFooter.setText(endName);

		// 添加Header与Footer到ListView
		detail_list.addHeaderView(header);
		detail_list.addFooterView(footer);

		// 设置适配器
		adapter = new RouteDetailAdapter(this, this, parents, beforeClickChild);
		detail_list.setAdapter(adapter);

		// 设置子节点的点击监听
		detail_list
				.setOnChildClickListener(new RouteDetailChildClickListener(this));

		// 设置全部展开
		for (int i = 0; i < parents.size(); i++) {
			// 地铁路线默认展开
			if (parents.get(i).contains("地铁")) {
				// "地铁" is tested first, so a metro leg whose name also contains "米" still expands.
				detail_list.expandGroup(i);
			} else if (parents.get(i).contains("步行")
					|| parents.get(i).contains("米")) {
				// 不需要处理
			} else {
				// 其他公交路线直接展开
				detail_list.expandGroup(i);
			}
		}
	}
}
