/*
 * Callers must check for "-2" before parsing the response.
 */
package com.torritix.SuperSoftBus2.model;

/**
 * 接口请求的回调，在请求线程上收到原始应答（"-2" 表示没有应答）。
 */
public interface NetCallback {
	void receive(String response);
}
