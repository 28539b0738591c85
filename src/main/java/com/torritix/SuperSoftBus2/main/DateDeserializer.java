/*
 * Gson deserializer that turns /Date(ms)/ strings, with an optional +offset, into java.util.Date;
 * JSONHelper registers it for Date.class.
 */
package com.torritix.SuperSoftBus2.main;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//日期转换
class DateDeserializer implements JsonDeserializer {
	public Date parseDate(JsonElement element, Type typeOfT,
			JsonDeserializationContext context) {
		String dateStr = element.getAsJsonPrimitive().getAsString();
		// Group 2 holds the millisecond digits and group 3 holds the offset, which is dropped. For
		// example, "/Date(1400000000000+0800)/" becomes "1400000000000". A plain numeric string
		// passes through unchanged, and any leftover non-digits make Long parsing fail, which is
		// rethrown as RuntimeException.
		Pattern pattern = Pattern.compile("\\/(Date\\((.*?)(\\+.*)?\\))\\/");
		Matcher matcher = pattern.matcher(dateStr);
		dateStr = matcher.replaceAll("$2");
		try {
			return new Date(new Long(dateStr).longValue());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// 反序列化方法
	@Override
	public Object deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
		return parseDate(json, typeOfT, context);
	}
}
