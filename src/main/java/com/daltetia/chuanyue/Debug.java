/*
 * Writes a debug-level log line under the fixed tag "Gravity".
 */
package com.daltetia.chuanyue;

import android.util.Log;

public class Debug {
	public static void Log(String msg){
		Log.d("Gravity", msg);
	}
}
