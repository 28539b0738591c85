/*
 * Shared key names for saved login and settings values, plus the chat timeout in milliseconds
 * (1000*60*15 = 900,000).
 */
package com.torritix.SuperSoftBus2.xiaoa;

public interface XiaoAConstant
{
	String LOGIN_ERROR = "login_error";
	String LOGIN_USER = "login_user";
	String LOGIN_PSD = "login_psw";
	String LOGIN_PORT = "login_port";
	String LOGIN_DOMAIN = "login_domain";
	String LOGIN_GROUP = "login_group";
	String SETTINGS = "settings";
	String GROUP = "group";
	String MOBILE = "mobile";
	
	int mChatOverTime = 1000 * 60 * 15; // 15分钟对话超时
}
