/*
 * Hands each lifecycle step of the Unity player activity to the shared UCServiceProvider, each one
 * after the base step; only create passes the activity itself.
 */
package com.daltetia.chuanyue.msy;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class UCActivity extends UnityPlayerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		UCServiceProvider.GetInstance().OnActivityStart(this);
	}

	@Override
	protected void onResume(){
		super.onResume();
		UCServiceProvider.GetInstance().OnActivityResume();
	}

	@Override
	protected void onPause(){
		super.onPause();
		UCServiceProvider.GetInstance().OnActivityPause();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		UCServiceProvider.GetInstance().OnActivityDestroy();
	}
}
