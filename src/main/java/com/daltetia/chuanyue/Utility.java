/*
 * Builds JSON text: messages pair a method name with a data string, and the helper stores non-null
 * values as text.
 */
package com.daltetia.chuanyue;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Utility {
	public static void JsonPutString(JSONObject json, String key, Object value) throws JSONException {
		if(value != null)
			json.put(key, value.toString());
	}

	public static String GetJavaMessage(String method, String data){
		JSONObject message = new JSONObject();
		try {
			message.put("method", method);
			// org.json drops the key for a null data, leaving only "method".
			message.put("data", data);
		} catch (JSONException e) {
			Log.e("Gravity", e.toString());
		}
		return message.toString();
	}
}
