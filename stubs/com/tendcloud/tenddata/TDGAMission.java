// Stand-in for TalkingData's missions: logs its calls under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {
    public static void onBegin(String missionId) {
        Log.d("TalkingData", "mission begin " + missionId);
    }

    public static void onCompleted(String missionId) {
        Log.d("TalkingData", "mission completed " + missionId);
    }

    public static void onFailed(String missionId, String cause) {
        Log.d("TalkingData", "mission failed " + missionId + " cause=" + cause);
    }
}
