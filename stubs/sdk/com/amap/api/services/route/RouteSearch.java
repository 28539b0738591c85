package com.amap.api.services.route;

// Stands in for the AMap search SDK: bus route planning over the local Guangzhou lines (LocalData),
// by a direct line or with one change, walking to, between and from the stops.

import android.content.Context;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class RouteSearch {
	public static final int BusDefault = 0;
	private static final String[] COMPASS = { "北", "东北", "东", "东南", "南", "西南", "西", "西北" };

	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int rCode);
	}

	public static class FromAndTo {
		final LatLonPoint from;
		final LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}
	}

	/** The mode, city and night flag are ignored: quickest plans first, Guangzhou only. */
	public static class BusRouteQuery {
		final FromAndTo fromAndTo;

		public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
			this.fromAndTo = fromAndTo;
		}
	}

	private final Context context;
	private OnRouteSearchListener listener;

	public RouteSearch(Context context) {
		this.context = context;
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Every direct ride and every ride with one change between stops near the start and stops near
	 * the end; the quickest plan of each line sequence, at most five, quickest first.
	 */
	public void calculateBusRouteAsyn(BusRouteQuery query) {
		LocalData data = LocalData.get(context);
		final OnRouteSearchListener l = listener;
		if (data == null) {
			LocalData.post(() -> l.onBusRouteSearched(null, LocalData.NETWORK_ERROR));
			return;
		}
		LatLonPoint from = query.fromAndTo.from;
		LatLonPoint to = query.fromAndTo.to;
		List<BusStationItem> starts = near(data, from);
		List<BusStationItem> ends = near(data, to);
		ArrayList<BusPath> paths = new ArrayList<BusPath>();
		for (BusLineItem line : data.lines) {
			List<BusStationItem> stops = line.getBusStations();
			for (int i = 0; i < stops.size(); i++) {
				if (!starts.contains(stops.get(i))) {
					continue;
				}
				for (int j = i + 1; j < stops.size(); j++) {
					RouteBusLineItem ride = new RouteBusLineItem(line, i, j);
					if (ends.contains(stops.get(j))) {
						paths.add(path(from, to, ride));
					}
					// The change: another line (not this one's other direction) through the stop.
					for (BusLineItem next : stops.get(j).getBusLineItems()) {
						List<BusStationItem> stops2 = next.getBusStations();
						int k = stops2.indexOf(stops.get(j));
						for (int m = k + 1; m < stops2.size(); m++) {
							if (ends.contains(stops2.get(m)) && !number(next).equals(number(line))) {
								paths.add(path(from, to, ride, new RouteBusLineItem(next, k, m)));
							}
						}
					}
				}
			}
		}
		paths.sort(Comparator.comparingLong(p -> p.rank));
		final ArrayList<BusPath> best = new ArrayList<BusPath>();
		HashSet<String> lines = new HashSet<String>();
		for (BusPath path : paths) {
			if (best.size() < 5 && lines.add(path.lines)) {
				best.add(path);
			}
		}
		LocalData.post(() -> l.onBusRouteSearched(new BusRouteResult(best), 0));
	}

	private static String number(BusLineItem line) {
		return line.getBusLineName().split("\\(")[0];
	}

	/** Stops within 1500 m of the point, nearest first; else the nearest three. */
	private static List<BusStationItem> near(LocalData data, LatLonPoint point) {
		ArrayList<BusStationItem> all = new ArrayList<BusStationItem>(data.stations);
		all.sort(Comparator.comparingDouble(s -> LocalData.distance(point, s.getLatLonPoint())));
		int n = 0;
		while (n < all.size() && LocalData.distance(point, all.get(n).getLatLonPoint()) <= 1500) {
			n++;
		}
		return all.subList(0, n == 0 ? Math.min(3, all.size()) : n);
	}

	/**
	 * Steps: a walk to each boarding stop (none when already there) with its ride, then the walk
	 * to the end. Walking 1.2 m/s; riding 5.5 m/s plus 30 s a stop; a change counts 300 s more
	 * when ranking.
	 */
	private static BusPath path(LatLonPoint from, LatLonPoint to, RouteBusLineItem... rides) {
		ArrayList<BusStep> steps = new ArrayList<BusStep>();
		LatLonPoint at = from;
		double seconds = 0;
		String lines = "";
		for (RouteBusLineItem ride : rides) {
			BusStationItem board = ride.getDepartureBusStation();
			RouteBusWalkItem walk = walk(at, board.getLatLonPoint(), board.getBusStationName());
			steps.add(new BusStep(walk, ride));
			seconds += walk == null ? 0 : walk.getDistance() / 1.2;
			for (int i = 0; i + 1 < ride.way.size(); i++) {
				seconds += LocalData.distance(ride.way.get(i).getLatLonPoint(),
						ride.way.get(i + 1).getLatLonPoint()) / 5.5 + 30;
			}
			at = ride.getArrivalBusStation().getLatLonPoint();
			lines += ride.getBusLineId() + ",";
		}
		RouteBusWalkItem walk = walk(at, to, "目的地");
		if (walk != null) {
			steps.add(new BusStep(walk, null));
			seconds += walk.getDistance() / 1.2;
		}
		return new BusPath(steps, (long) seconds, (long) seconds + 300 * (rides.length - 1), lines);
	}

	/** One step "步行N米到达X" facing the compass way to it; null under 1 m. */
	private static RouteBusWalkItem walk(LatLonPoint a, LatLonPoint b, String target) {
		int metres = Math.round(LocalData.distance(a, b));
		if (metres < 1) {
			return null;
		}
		double bearing = Math.toDegrees(Math.atan2((b.getLongitude() - a.getLongitude())
				* Math.cos(Math.toRadians(a.getLatitude())), b.getLatitude() - a.getLatitude()));
		ArrayList<WalkStep> steps = new ArrayList<WalkStep>();
		steps.add(new WalkStep("到达" + target, "步行" + metres + "米到达" + target,
				COMPASS[(int) Math.round((bearing + 360) / 45) % 8], ""));
		return new RouteBusWalkItem(metres, steps);
	}
}
