package com.amap.api.maps;

// Stands in for the AMap map SDK's exception (only ProtocalHandler, a leftover of that SDK, uses it).

public class AMapException extends Exception {
	public AMapException(String message) {
		super(message);
	}

	public String getErrorMessage() {
		return getMessage();
	}
}
