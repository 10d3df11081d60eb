/*
 * Holds the outcome of an SDK init, pay or exit step and turns it into a JSON string for the Unity
 * side.
 */
package com.daltetia.chuanyue.msy;

import android.util.Log;

import com.daltetia.chuanyue.Utility;

import org.json.JSONObject;

public class PaymentInfo {
	public enum Result {
	    Success, Failed
	}

	public Result result;
	public String msg;
	public int paySdkType;
	public String extension;
	public String productID;
	public String productName;
	public int price;
	
	/**
	 * Any exception while filling the object is logged and swallowed, so the caller still gets
	 * whatever fields were added before it, never an exception.
	 */
	public String ToJson(){
		JSONObject info = new JSONObject();

		try {
			Utility.JsonPutString(info, "result", result);
			Utility.JsonPutString(info, "msg", msg);
			Utility.JsonPutString(info, "paySdkType", paySdkType);
			Utility.JsonPutString(info, "extension", extension);
			Utility.JsonPutString(info, "productID", productID);
			Utility.JsonPutString(info, "productName", productName);
			Utility.JsonPutString(info, "price", price);
		} catch (Exception e) {
			Log.e("Gravity", e.toString());
		}
		return info.toString();
	}
}
