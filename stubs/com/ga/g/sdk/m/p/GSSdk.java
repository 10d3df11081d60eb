// Stand-in for GSSdk: logs its calls under the tag "GSSdk".
package com.ga.g.sdk.m.p;

import android.app.Activity;
import android.util.Log;

public class GSSdk {
    public static void init(Activity activity, String gameId, String channelId) {
        Log.d("GSSdk", "init gameId=" + gameId + " channelId=" + channelId);
    }

    public static void onDestroy() {
        Log.d("GSSdk", "onDestroy");
    }
}
