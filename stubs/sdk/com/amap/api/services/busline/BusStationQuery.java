package com.amap.api.services.busline;

// Stands in for the AMap search SDK: a stop query by name. The city is ignored (Guangzhou only).

public class BusStationQuery {
	final String query;
	int pageSize = 20;
	int pageNumber;

	public BusStationQuery(String query, String city) {
		this.query = query;
	}

	public void setPageSize(int size) {
		pageSize = size;
	}

	/** 0 is the first page. */
	public void setPageNumber(int number) {
		pageNumber = number;
	}
}
