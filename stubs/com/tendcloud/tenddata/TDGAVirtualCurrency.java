// Stand-in for TalkingData's virtual currency: logs its calls under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
            double virtualCurrencyAmount, String paymentType) {
        Log.d("TalkingData", "charge request " + orderId + " iapId=" + iapId + " amount=" + currencyAmount + " "
                + currencyType + " virtual=" + virtualCurrencyAmount + " payment=" + paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        Log.d("TalkingData", "charge success " + orderId);
    }

    public static void onReward(double virtualCurrencyAmount, String reason) {
        Log.d("TalkingData", "reward " + virtualCurrencyAmount + " reason=" + reason);
    }
}
