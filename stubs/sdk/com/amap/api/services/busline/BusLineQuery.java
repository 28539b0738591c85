package com.amap.api.services.busline;

// Stands in for the AMap search SDK: a bus line query by name or by id. The city is ignored (the
// data holds Guangzhou only); equals stays Object's, since a result carries the caller's own query.

public class BusLineQuery {
	public enum SearchType {
		BY_LINE_ID, BY_LINE_NAME
	}

	final String query;
	private final SearchType category;
	int pageSize = 20;
	int pageNumber;

	public BusLineQuery(String query, SearchType ctgy, String city) {
		this.query = query;
		this.category = ctgy;
	}

	public void setPageSize(int size) {
		pageSize = size;
	}

	/** 0 is the first page. */
	public void setPageNumber(int number) {
		pageNumber = number;
	}

	public SearchType getCategory() {
		return category;
	}
}
