/*
 * Maps server JSON strings to model objects with one Gson configuration that reads Date fields
 * through DateDeserializer. getList and getObject fail quietly, returning an empty list or null.
 * getObjectBase and getResult also read a status code and show a toast on null input, parse errors
 * or a failing code. getObjectBase expects {infoName:{code, data:{list, info}}} and treats code 1
 * as success; getResult reads a top-level code, treats 0 as success and maps the whole response.
 */
package com.torritix.SuperSoftBus2.main;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.model.BaseData;
import com.torritix.SuperSoftBus2.util.ErrorMsgUtil;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {

	/**
	 * A new Gson is built from this builder on each call. The static block registers the Date
	 * adapter during class initialisation, before any method runs.
	 */
	private static final GsonBuilder gsonb = new GsonBuilder();
	private static final String TAG = "JSONHelper";

	static {
		gsonb.registerTypeAdapter(Date.class, new DateDeserializer());
	}

	/**
	 * If the response is not a JSON array, the error is logged and the list is empty. An array
	 * element that is not an object is logged and skipped: for [{..}, 5, {..}] the list holds two
	 * items.
	 */
	public static ArrayList getList(String response, Class clazz) {
		JSONArray jsonarray = null;
		ArrayList list = new ArrayList();

		try {
			jsonarray = new JSONArray(response);
		} catch (JSONException e) {
			Log.e(TAG, "Error in getList - " + e);
		}

		if (jsonarray != null) {
			Gson gson = gsonb.create();
			for (int i = 0; i < jsonarray.length(); i++) {
				try {
					list.add(gson.fromJson(jsonarray.getJSONObject(i)
							.toString(), clazz));
				} catch (JSONException e) {
					Log.e(TAG, "Error in getList - " + e);
				}
			}
			return list;
		} else {
			return list;
		}
	}

	/**
	 * Any exception, such as malformed JSON or a type mismatch, gives null.
	 */
	public static Object getObject(String response, Class clazz) {
		Gson gson = gsonb.create();
		try {
			return gson.fromJson(response, clazz);
		} catch (Exception e) {
			System.out.println("JsonHelper :JsonPraseError!");
			return null;
		}
	}

	public static Object getObject(String response, Type clazz) {
		Gson gson = gsonb.create();
		try {
			return gson.fromJson(response, clazz);
		} catch (Exception e) {
			System.out.println("JsonHelper :JsonPraseError!");
			return null;
		}
	}

	/**
	 * Returns null after a toast for a null response, a missing code or a code other than 1. On
	 * success it fills the list from data.list and the data field from data.info, both mapped to
	 * class c.
	 */
	public static BaseData getObjectBase(Context context, String response,
			Class c, String infoName) {
		BaseData baseData = new BaseData();

		try {
			if (response == null) {
				ToastUtil.makeText(context, R.string.result_null, Toast.LENGTH_SHORT);
				return null;
			}
			JSONObject obj = new JSONObject(response);
			JSONObject infoResult = obj.getJSONObject(infoName);
			// The infoName and data objects are read before the code is checked, so a response
			// missing either returns null from the outer catch with no toast, whatever its code.
			JSONObject dataObj = infoResult.getJSONObject("data");
			int code = 0;
			try {
				code = obj.getJSONObject(infoName).getInt("code");
				baseData.setCode(code);
			} catch (JSONException e1) {
				ToastUtil.makeText(context, R.string.result_error, Toast.LENGTH_SHORT);
				return null;
			}
			if (code != 1) {
				ToastUtil.makeText(context, ErrorMsgUtil.getErrorMsg(code), Toast.LENGTH_SHORT);
				return null;
			} else {
				// optString returns an empty string, not null, for an absent key, so both branches
				// below always run.
				String oList = dataObj.optString("list");
				String oInfo = dataObj.optString("info");

				if (oList != null) {
					baseData.getList().addAll(getList(oList, c));
				}
				if (oInfo != null) {
					baseData.setData(getObject(oInfo, c));
				}
			}
		} catch (JSONException e2) {
			baseData = null;
		}
		return baseData;
	}

	/**
	 * Code 0 means success; the whole response, not one sub-object, is mapped to c, so c must
	 * describe the full envelope. A missing code, or a Gson failure, shows the error toast and
	 * returns null.
	 */
	public static Object getResult(Context context, String response, Class c) {
		if (response == null) {
			ToastUtil.makeText(context, R.string.result_null, Toast.LENGTH_SHORT);
			return null;
		}
		JSONObject obj;
		try {
			obj = new JSONObject(response);
			int code = obj.getInt("code");
			if (code != 0) {
				ToastUtil.makeText(context, ErrorMsgUtil.getErrorMsg(code), Toast.LENGTH_SHORT);
				return null;
			} else {
				Gson gson = gsonb.create();
				try {
					return gson.fromJson(response, c);
				} catch (Exception e) {
					ToastUtil.makeText(context, R.string.result_error, Toast.LENGTH_SHORT);
				}
			}
		} catch (JSONException e) {
			ToastUtil.makeText(context, R.string.result_error, Toast.LENGTH_SHORT);
		}
		return null;
	}

	/**
	 * Same flow as the Class overload, for generic targets given as a Type.
	 */
	public static Object getResult(Context context, String response, Type c) {
		if (response == null) {
			ToastUtil.makeText(context, R.string.result_null, Toast.LENGTH_SHORT);
			return null;
		}
		JSONObject obj;
		try {
			obj = new JSONObject(response);
			int code = obj.getInt("code");
			if (code != 0) {
				ToastUtil.makeText(context, ErrorMsgUtil.getErrorMsg(code), Toast.LENGTH_SHORT);
				return null;
			} else {
				Gson gson = gsonb.create();
				try {
					return gson.fromJson(response, c);
				} catch (Exception e) {
					ToastUtil.makeText(context, R.string.result_error, Toast.LENGTH_SHORT);
				}
			}
		} catch (JSONException e) {
			ToastUtil.makeText(context, R.string.result_error, Toast.LENGTH_SHORT);
		}
		return null;

	}

	/**
	 * The registered adapter only reads, so Date fields are written in Gson's default Date format.
	 */
	public static String getStringFromObject(Object o) {
		Gson gson = gsonb.create();
		return gson.toJson(o);
	}

}
