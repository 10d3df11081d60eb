/*
 * Runs one game session in Robolectric: startup, login and then level, a mission, a charge request
 * with the matching single pay, exit, and teardown. It asserts nothing, so it fails only if a call
 * throws. Login comes before the level because a level set without an account only logs "account
 * is null".
 */
package com.daltetia.chuanyue.msy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Plays the game's Unity scripts: starts the activity and calls the provider as they would. */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void play() {
        ActivityController<UCActivity> game = Robolectric.buildActivity(UCActivity.class).setup();
        UCServiceProvider provider = UCServiceProvider.GetInstance();
        provider.UserLogin("player-1");
        provider.UserSetLevel(2);
        provider.MissionStart("level-2");
        provider.TalkingOnChargeRequest("order-1", "gems_60", 6, "CNY", 60, "uc");
        provider.DoSinglePay(6f, "60 gems", "gems_60", "order-1");
        provider.ExitGame();
        game.pause().stop().destroy();
    }
}
