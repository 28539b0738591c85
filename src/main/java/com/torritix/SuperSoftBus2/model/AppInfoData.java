/*
 * Serializable holder for the app info reply. The constructor fixes the six server fields, which
 * are exposed only through getters. localVersion is the one mutable field, set afterwards so the
 * installed version can travel with the server's.
 */
package com.torritix.SuperSoftBus2.model;

import java.io.Serializable;

/**
 * 应用信息（版本、说明页、下载地址）
 */
public class AppInfoData implements Serializable {

	/**
	 * A fixed UID keeps serialized instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private final String app_info_url;
	private final String app_version;
	private final String app_ver_info;
	private final String bus_guide_pic;
	private final String app_apk_url;
	private final String app_name;
	/** 本机版本 */
	private String localVersion;

	public AppInfoData(String app_info_url, String app_version, String app_ver_info,
			String bus_guide_pic, String app_apk_url, String app_name) {
		this.app_info_url = app_info_url;
		this.app_version = app_version;
		this.app_ver_info = app_ver_info;
		this.bus_guide_pic = bus_guide_pic;
		this.app_apk_url = app_apk_url;
		this.app_name = app_name;
	}

	public String getApp_info_url() {
		return app_info_url;
	}

	public String getApp_version() {
		return app_version;
	}

	public String getApp_ver_info() {
		return app_ver_info;
	}

	public String getBus_guide_pic() {
		return bus_guide_pic;
	}

	public String getApp_apk_url() {
		return app_apk_url;
	}

	public String getApp_name() {
		return app_name;
	}

	public String getLocalVersion() {
		return localVersion;
	}

	public void setLocalVersion(String localVersion) {
		this.localVersion = localVersion;
	}
}
