/*
 * Reads one manifest meta-data entry as text; a missing package, meta-data bundle or key each
 * gives null.
 */
package com.daltetia.chuanyue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AndroidUtility {
	public static String GetMetaDataAsString(Context context, String name){
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Object value = appInfo.metaData == null ? null : appInfo.metaData.get(name);
			// toString turns a numeric entry such as 10001 into "10001".
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
