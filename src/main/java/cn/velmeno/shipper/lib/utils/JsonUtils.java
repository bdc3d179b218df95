/*
 * Reads values out of org.json objects with fallbacks. filterJSONObject rewrites top-level string
 * values that spell null as empty strings, in place. getJsonValue returns a typed value, or a
 * zero-like default chosen by the requested class. getJsonStrNotNull returns a string or a
 * caller-supplied default. The methods share no state and can be called in any order.
 */
package cn.velmeno.shipper.lib.utils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	private JsonUtils() {
	}

	/**
	 * Changes and returns the same object. Only top-level String values are checked, so nested
	 * objects, arrays and non-string values stay as they are.
	 */
	public static JSONObject filterJSONObject(JSONObject jsonObject) {
		for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext();) {
			String key = iterator.next();
			Object value;
			try {
				value = jsonObject.get(key);
				if (value instanceof String) {
					if (value == null || value.equals("null") || value.equals("NULL")
							|| value.equals("Null")) {
						jsonObject.put(key, "");
					}
					continue;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonObject;
	}

	@SuppressWarnings("unchecked")
	public static <T> T getJsonValue(JSONObject jsonObject, String name, Class<T> clazz) {
		T object = null;
		// A null object or an absent key gives a fresh default for the class, e.g. 0 for Integer
		// or an empty JSONArray; any other class gives null.
		if (jsonObject == null || !jsonObject.has(name)) {
			if (clazz == String.class) {
				object = (T) "";
			} else if (clazz == Integer.class) {
				object = (T) new Integer(0);
			} else if (clazz == Long.class) {
				object = (T) new Long(0);
			} else if (clazz == Double.class) {
				object = (T) new Double(0F);
			} else if (clazz == Boolean.class) {
				object = (T) new Boolean(false);
			} else if (clazz == JSONObject.class) {
				object = (T) new JSONObject();
			} else if (clazz == JSONArray.class) {
				object = (T) new JSONArray();
			}
			return object;
		} else {
			if (clazz == String.class) {
				String str = jsonObject.optString(name, "");
				if (str == null || str.equals("null") || str.equals("NULL")
						|| str.equals("Null")) {
					str = "";
				}
				object = (T) str;
			} else if (clazz == Integer.class) {
				Integer integer = jsonObject.optInt(name, 0);
				object = (T) integer;
			} else if (clazz == Long.class) {
				Long l = jsonObject.optLong(name, 0);
				object = (T) l;
			} else if (clazz == Double.class) {
				Double d = jsonObject.optDouble(name, 0F);
				object = (T) d;
			} else if (clazz == Boolean.class) {
				Boolean b = jsonObject.optBoolean(name, false);
				object = (T) b;
			} else if (clazz == JSONObject.class) {
				// When the key exists but holds no object or array, optJSONObject and optJSONArray
				// return null rather than an empty container.
				object = (T) jsonObject.optJSONObject(name);
			} else if (clazz == JSONArray.class) {
				object = (T) jsonObject.optJSONArray(name);
			}

		}
		return object;
	}

	public static String getJsonStrNotNull(JSONObject jsonObject, String key, String defaultValue) {
		String string = defaultValue;
		// Example: {"a":"NULL"} with key "a" and default "x" returns "x"; {"a":"b"} returns "b".
		if (jsonObject != null && jsonObject.has(key)) {
			String str = jsonObject.optString(key, "");
			if (!(str.equals("null") || str.equals("NULL"))) {
				string = str;
			}
		}
		return string;

	}

}
