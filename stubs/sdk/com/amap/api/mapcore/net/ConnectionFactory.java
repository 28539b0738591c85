package com.amap.api.mapcore.net;

// Stands in for the AMap map SDK's connection factory (only ProtocalHandler, a leftover of that SDK,
// uses it).

import com.amap.api.maps.AMapException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class ConnectionFactory {
	public static HttpURLConnection getConnection(String url, Proxy proxy) throws AMapException {
		try {
			return (HttpURLConnection) new URL(url).openConnection(proxy == null ? Proxy.NO_PROXY : proxy);
		} catch (IOException e) {
			throw new AMapException("IO 操作异常 - IOException");
		}
	}
}
