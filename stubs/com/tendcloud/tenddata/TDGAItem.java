// Stand-in for TalkingData's items: logs its calls under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
    public static void onUse(String item, int number) {
        Log.d("TalkingData", "item use " + item + " number=" + number);
    }

    public static void onPurchase(String item, int number, double price) {
        Log.d("TalkingData", "item purchase " + item + " number=" + number + " price=" + price);
    }
}
