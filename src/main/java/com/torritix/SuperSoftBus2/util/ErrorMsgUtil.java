/*
 * Maps a numeric error code to its message string through a switch. Codes not listed fall to the
 * default branch.
 */
package com.torritix.SuperSoftBus2.util;

/**
 * 错误信息提示
 *
 */
public class ErrorMsgUtil {

	public static String getErrorMsg(int errorCode) {
		String error = "";
		switch (errorCode) {
		case 1:
			error = "";
			break;
		case 401:
			error = "";
			break;
		case 402:
			error = "";
			break;
		case 403:
			error = "";
			break;
		case 404:
			error = "";
			break;
		case 500:
			error = "";
			break;
		case 600:
			error = "";
			break;
		case 601:
			error = "";
			break;
		default:
			error = "";
			break;
		}
		return error;
	}
}
