/*
 * Presence checks that return true only for a non-null, non-empty value; the Integer and Double
 * forms also count zero as empty, and the Object form treats a value equal to "" as empty.
 */
package com.quavalia.golf.utils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 判断变量是否为null、""的工具类
 * 
 */
public class NotNull {
	
	public static boolean isNotNull(Integer i) {
		return i != null && i != 0;
	}

	public static boolean isNotNull(Double d) {
		return d != null && 0 != d;
	}

	/**
	 * A single String argument resolves to this overload rather than the varargs one, and is
	 * rejected when null or "".
	 */
	public static boolean isNotNull(Object object) {
		return object != null && !"".equals(object);
	}

	public static boolean isNotNull(List<?> t) {
		return t != null && t.size() > 0;
	}

	public static boolean isNotNull(Map<?, ?> t) {
		return t != null && t.size() > 0;
	}

	public static boolean isNotNull(Object[] objects) {
		return objects != null && objects.length > 0;
	}

	public static boolean isNotNull(JSONArray jsonArray) {
		return jsonArray != null && jsonArray.length() > 0;
	}
	
	public static boolean isNotNull(JSONObject jsonObject){
		return jsonObject != null && !"".equals(jsonObject);
	}
	
	public static boolean isNotNullAndNaN(Object object) {
		return isNotNull(object) && !object.toString().equals("NaN");
	}
	
	/**
	 * Returns true for zero arguments; any null or "" element gives false.
	 */
	public static boolean isNotNull(String... strings){
		for(int i=0; i< strings.length; i++){
			if(strings[i] == null || "".equals(strings[i])){
				return false;
			}
		}
		return true;
	}

}
