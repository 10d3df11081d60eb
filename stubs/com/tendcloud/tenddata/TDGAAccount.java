// Stand-in for TalkingData's player account: logs its calls under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    public enum AccountType {
        ANONYMOUS
    }

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        Log.d("TalkingData", "account " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType type) {
        Log.d("TalkingData", "account " + accountId + " type=" + type);
    }

    public void setLevel(int level) {
        Log.d("TalkingData", "account " + accountId + " level=" + level);
    }
}
