package com.amap.api.services.core;

// Stands in for the AMap search SDK: its service side. Reads the Guangzhou lines, stations and POIs
// of guangzhou.json (a class-path resource beside this class) once and holds them for the searches,
// which post their callbacks to the main looper through post().

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalData {
	/** rCode of a search that could not reach the service: no network. */
	public static final int NETWORK_ERROR = 27;
	private static LocalData data;

	public final List<BusStationItem> stations = new ArrayList<BusStationItem>();
	public final List<BusLineItem> lines = new ArrayList<BusLineItem>();
	/** The POIs, then every station as a POI. */
	public final List<PoiItem> pois = new ArrayList<PoiItem>();

	/**
	 * The data, or null when the device has no connected network or the data can't be read: the
	 * search then answers rCode 27.
	 */
	public static synchronized LocalData get(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return null;
		}
		if (data == null) {
			try (InputStream in = LocalData.class.getResourceAsStream("guangzhou.json")) {
				data = new LocalData(new JSONObject(new String(in.readAllBytes(), "UTF-8")));
			} catch (Exception e) {
				return null;
			}
		}
		return data;
	}

	private LocalData(JSONObject json) throws Exception {
		HashMap<String, BusStationItem> byName = new HashMap<String, BusStationItem>();
		JSONArray a = json.getJSONArray("stations");
		for (int i = 0; i < a.length(); i++) {
			JSONArray s = a.getJSONArray(i);
			BusStationItem station = new BusStationItem(s.getString(0),
					new LatLonPoint(s.getDouble(1), s.getDouble(2)));
			stations.add(station);
			byName.put(station.getBusStationName(), station);
		}
		SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
		a = json.getJSONArray("lines");
		for (int i = 0; i < a.length(); i++) {
			JSONObject l = a.getJSONObject(i);
			String[] time = l.getString("time").split("-");
			ArrayList<BusStationItem> stops = new ArrayList<BusStationItem>();
			BusLineItem line = new BusLineItem(l.getString("id"), l.getString("name"),
					hm.parse(time[0]), hm.parse(time[1]), (float) l.getDouble("price"), stops);
			JSONArray names = l.getJSONArray("stops");
			for (int j = 0; j < names.length(); j++) {
				BusStationItem station = byName.get(names.getString(j));
				stops.add(station);
				station.getBusLineItems().add(line);
			}
			lines.add(line);
		}
		a = json.getJSONArray("pois");
		for (int i = 0; i < a.length(); i++) {
			JSONArray p = a.getJSONArray(i);
			pois.add(new PoiItem(p.getString(0), new LatLonPoint(p.getDouble(1), p.getDouble(2))));
		}
		for (BusStationItem station : stations) {
			pois.add(new PoiItem(station.getBusStationName(), station.getLatLonPoint()));
		}
	}

	/** Page number (from 0) of the given size out of all. */
	public static <T> ArrayList<T> page(List<T> all, int size, int number) {
		int from = Math.min(all.size(), size * number);
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}

	/** Haversine distance in metres. */
	public static float distance(LatLonPoint a, LatLonPoint b) {
		double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
		double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
				* Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
		return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
	}

	/** Callbacks always come later, on the main looper, never inside the search call. */
	public static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
