/*
 * Hands the Application to the shared UCServiceProvider once its base creation has finished.
 */
package com.daltetia.chuanyue.msy;

import android.app.Application;

public class UCApplication extends Application {
	@Override
	public void onCreate(){
		super.onCreate();
		UCServiceProvider.GetInstance().OnApplicationCreate(this);
	}
}
