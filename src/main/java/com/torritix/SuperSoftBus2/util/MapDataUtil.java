/*
 * Turns AMap bus search results into plain lists for display. Station results become LineData or
 * name lists, a route result becomes one RouteItem summary per path, and a path's steps become a
 * parent list with matching child lists. Route decoding also stores each path's step list in the
 * application's shared allBusSteps, in the same order as the returned summaries, so a summary's
 * index selects the steps to hand to the detail decoders. Those two decoders visit each step's
 * walk before its ride, so parent entry i and child group i describe the same leg.
 */
package com.torritix.SuperSoftBus2.util;

import android.util.Log;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkStep;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.model.LineData;
import com.torritix.SuperSoftBus2.model.RouteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图数据处理类
 *
 */
public class MapDataUtil {
    /**
     * 把每个站点经过的所有线路转换为线路数据
     * @param stationItems
     * @return
     */
    public static ArrayList decodeBusStationData(List<BusStationItem> stationItems){
        // A line is added once per given station it serves, so a line stopping at two of the
        // stations appears twice; entries are not merged.
        ArrayList<LineData> linesDatas = new ArrayList<LineData>();
        for (BusStationItem stationItem : stationItems) {
            for (BusLineItem lineItem : stationItem.getBusLineItems()) {
                // The route label joins origin and terminal with a spaced dash, e.g. "A — B".
                String route = lineItem.getOriginatingStation()+" — "+lineItem.getTerminalStation();
                LineData lineData = new LineData(lineItem.getBusLineName(),route,lineItem.getBusLineId());
                linesDatas.add(lineData);
            }
        }
        return linesDatas;
    }
    /**
     * 查询当前站点可行走到达的站名
     * @param poiItems
     * @return
     */
    public static ArrayList decodePoiData(ArrayList<PoiItem> poiItems){
        ArrayList<String> names = new ArrayList<String>();
        for (PoiItem item : poiItems) {
            names.add(item.getTitle());
        }
        return names;
    }
    /**
     * 通过名称搜索站点得到附近站点结果
     * @param stationItems
     * @return
     */
    public static ArrayList decodeBusStationaName(List<BusStationItem> stationItems){
        ArrayList<String> linesDatas = new ArrayList<String>();
        for (BusStationItem stationItem : stationItems) {
            String name = stationItem.getBusStationName();
            linesDatas.add(name);
        }
        return linesDatas;
    }
    public static ArrayList decodeLineData(List<BusLineItem> lineItems, BusLineResult lineResult){
        ArrayList<LineData> linesDatas = new ArrayList<LineData>();
        for (BusLineItem lineItem : lineItems) {
            String route = lineItem.getOriginatingStation()+" — "+lineItem.getTerminalStation();
            LineData lineData = new LineData(lineItem.getBusLineName(),route,lineItem.getBusLineId());
            linesDatas.add(lineData);
        }
        return linesDatas;
    }
    public static ArrayList decodeRouteData(BusRouteResult routeResult){
        ArrayList<RouteItem> routeDatas = new ArrayList<RouteItem>();

        List<BusPath> buspaths = routeResult.getPaths();

        // Cleared first so allBusSteps holds only this result's paths, index-aligned with
        // routeDatas.
        MyApplication.getInstance().allBusSteps.clear();
        for (BusPath path : buspaths) {
            StringBuilder sb= new StringBuilder();
            List<BusStep> busSteps = path.getSteps();

            MyApplication.getInstance().allBusSteps.add(busSteps);
            int walkDistance = 0;
            int passStationNum = 0;

            for (BusStep busStep : busSteps) {
                ArrayList<String> busStations = new ArrayList<String>();
                if (busStep.getBusLine() != null) {
                    String lineName=busStep.getBusLine().getBusLineName();
                    // Line names are concatenated with no separator while the text is under 10
                    // chars. For example, names of 4 and 5 chars give lengths 4 then 9, so a third
                    // name is still appended and the text can exceed 10.
                    if(sb.length()<10){
                        sb.append(lineName);
                    }
                    for (BusStationItem stationItem : busStep.getBusLine().getPassStations()) {
                        String name = stationItem.getBusStationName();
                        busStations.add(name);
                    }
                    // Sums each ride's reported pass-station count over the path, e.g. rides of 5
                    // and 3 stops give "乘车8站".
                    passStationNum += busStep.getBusLine().getPassStationNum();
                }
                if (busStep.getWalk() != null) {
                    walkDistance += busStep.getWalk().getDistance();
                    List<WalkStep> walkSteps = busStep.getWalk().getSteps();
                    for (WalkStep ws : walkSteps) {
                        String action=ws.getAction();
                        busStations.add(action);
                    }
                }

            }
            // Integer division by 60 truncates, so a duration of 1790 gives "共用29分钟".
            String times = "共用"+path.getDuration()/60+"分钟";
            String passStations = "乘车"+passStationNum+"站";
            String walkDis = "步行"+walkDistance+"米";
            RouteItem routeItem = new RouteItem(sb.toString(), times, passStations, walkDis);
            routeDatas.add(routeItem);
        }
        return routeDatas;
    }
    /**
     * A step with both a walk and a ride contributes two entries, walk first; a step with neither
     * contributes none.
     */
    public static ArrayList decodeRouteDetailParent(List<BusStep> busSteps){
        ArrayList<String> detailData = new ArrayList<String>();
        for (BusStep busStep : busSteps) {
            // 步行时执行
            if (busStep.getWalk() != null) {
                // A 120 m walk reads "步行120米".
                String dis = "步行"+busStep.getWalk().getDistance()+"米";
                detailData.add(dis);
            }
            if (busStep.getBusLine() != null) {
                String name = busStep.getBusLine().getBusLineName();
                detailData.add(name);
            }
        }
        return detailData;

    }
    /**
     * Builds one group per entry that decodeRouteDetailParent yields for the same steps. Walk
     * groups hold each walk step's instruction, and ride groups list the boarding stop, the pass
     * stations and the alighting stop.
     */
    public static ArrayList decodeRouteDetailChilds(List<BusStep> busSteps){
        ArrayList<ArrayList<String>> detailDatas = new ArrayList<ArrayList<String>>();
        for (BusStep busStep : busSteps) {
            // 步行时执行
            if (busStep.getWalk() != null) {
                RouteBusWalkItem walkItem = busStep.getWalk();
                ArrayList<String> walkStep = new ArrayList<String>();
                List<WalkStep> walks = walkItem.getSteps();
                for (WalkStep ws : walks) {
                    //ws.getAction()=出站
                    //ws.getInstruction()=出口下指定的指令，该指令为人们可以理解的语义化的通知
                    //ws.getOrientation()=方向
                    //ws.getRoad()=途经路名
                    String direction = ws.getInstruction();
                    walkStep.add(direction);
                    // These calls only trace the four WalkStep fields to logcat; only the
                    // instruction is kept.
                    Log.i("ws.getAction()", ws.getAction());
                    Log.i("ws.getInstruction()", ws.getInstruction());
                    Log.i("ws.getOrientation()", ws.getOrientation());
                    Log.i("ws.getRoad()", ws.getRoad());

                }
                detailDatas.add(walkStep);
            }
            if (busStep.getBusLine() != null) {
                RouteBusLineItem busItem = busStep.getBusLine();
                List<BusStationItem> buses = busItem.getPassStations();

                ArrayList<String> busStation = new ArrayList<String>();
                // Boarding and alighting stops are tagged 上车 and 下车 and wrap the pass-station
                // names, so a ride with 3 pass stations yields 5 entries.
                busStation.add(busStep.getBusLine().getDepartureBusStation().getBusStationName()+"上车");
                for (BusStationItem bs : buses) {
                    String stationName = bs.getBusStationName();
                    busStation.add(stationName);
                }
                busStation.add(busStep.getBusLine().getArrivalBusStation().getBusStationName()+"下车");
                detailDatas.add(busStation);
            }
        }
        return detailDatas;
    }
}
