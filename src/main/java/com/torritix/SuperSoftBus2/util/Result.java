package com.torritix.SuperSoftBus2.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果：解析 resultStatus={状态码};memo={说明};result={内容}
 */
public class Result {

	private static final Map<String, String> STATUS = new HashMap<String, String>();
	static {
		STATUS.put("9000", "支付成功");
		STATUS.put("8000", "正在处理中");
		STATUS.put("4000", "支付失败");
		STATUS.put("6001", "用户中途取消");
		STATUS.put("6002", "网络连接出错");
	}

	private String resultStatus = "";
	private String memo = "";

	public Result(String rawResult) {
		if (rawResult == null) {
			return;
		}
		Matcher m = Pattern.compile("(resultStatus|memo)=\\{(.*?)\\}(;|$)").matcher(rawResult);
		while (m.find()) {
			if (m.group(1).equals("resultStatus")) {
				resultStatus = m.group(2);
			} else {
				memo = m.group(2);
			}
		}
	}

	/**
	 * 状态码对应的说明（9000 为“支付成功”），未知的状态码原样返回
	 */
	public String getResultStatus() {
		String text = STATUS.get(resultStatus);
		return text == null ? resultStatus : text;
	}

	public String getMemo() {
		return memo;
	}
}
