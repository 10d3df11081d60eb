/*
 * Robolectric tests start UCActivity, then call the provider or fake SDK answers with
 * UCGameSdk.deliver. Each check reads ShadowLog lines that the stubs write under their tags:
 * TalkingData and GSSdk for analytics calls, Unity for messages sent back to the game, and Gravity
 * for the provider's own log. A message to Unity is JSON with method and data, and data is often
 * JSON itself, hence the two parsing helpers. Teardown destroys the activity if a test has not
 * already done so and clears the provider singleton, so each test starts from a fresh startup.
 */
package com.daltetia.chuanyue.msy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import cn.uc.gamesdk.UCGameSdk;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UCServiceProviderTest {
    private ActivityController<UCActivity> controller;
    private UCServiceProvider provider;

    @Before
    public void start() {
        // setup() runs create, start, postCreate and resume, so startup and one onResume are
        // already logged before each test body runs.
        controller = Robolectric.buildActivity(UCActivity.class).setup();
        provider = UCServiceProvider.GetInstance();
    }

    @After
    public void stop() throws Exception {
        // Skips the teardown lifecycle when a test has already destroyed the activity itself.
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        // The name must match UCServiceProvider's private static field, or getDeclaredField throws
        // NoSuchFieldException and every teardown fails.
        Field instance = UCServiceProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // the next test's Application starts a fresh provider
    }

    /**
     * Keeps only the message texts, in logging order, of the lines captured for that tag.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Takes the latest Unity line, such as UCServiceProvider.NotifyCallback
     * {"method":"OnPay","data":"…"}, strips the object-and-method prefix the UnityPlayer stub
     * adds, parses the rest and checks its method; with no Unity line, get(-1) throws.
     */
    private static JSONObject unity(String method) throws Exception {
        List<String> lines = logs("Unity");
        JSONObject message = new JSONObject(lines.get(lines.size() - 1).replace("UCServiceProvider.NotifyCallback ", ""));
        assertEquals(method, message.getString("method"));
        return message;
    }

    /**
     * The data field is JSON text itself, so it is parsed a second time.
     */
    private static JSONObject data(String method) throws Exception {
        return new JSONObject(unity(method).getString("data"));
    }

    /**
     * Fakes a payment answer given in the SDK's screens: event 7 with a response whose
     * ORDER_STATUS is chosen by the test, and the same bundle comes back so a test can read the
     * result key the provider writes into it.
     */
    private static Bundle order(String status) {
        Bundle data = new Bundle();
        data.putString("response", "{\"ATTACH_INFO\":\"gem_10\",\"ORDER_STATUS\":\"" + status + "\"}");
        UCGameSdk.defaultSdk().deliver(7, data);
        return data;
    }

    @Test
    public void startUpReadsTheManifestAndTellsUnityInitialized() throws Exception {
        assertTrue(logs("TalkingData").contains("init appId=YOUR_TALKINGDATA_APP_ID channelId=td_channel"));
        assertTrue(logs("GSSdk").contains("init gameId=10001 channelId=20001"));
        // Event 1, which the stub's initSdk delivers at once, is reported as Success.
        assertEquals("Success", data("OnInitialized").getString("result"));

        // Event 2 stands for a failed init, so the latest Unity message must then say Failed.
        UCGameSdk.defaultSdk().deliver(2, "no network");
        assertEquals("Failed", data("OnInitialized").getString("result"));
    }

    @Test
    public void lifecycleReachesTalkingDataAndDestroyUnregisters() {
        controller.pause().stop().destroy();
        // Index 0 is the init line, so indexes 1 and 2 must be the resume from setup and this
        // pause.
        assertEquals(List.of("onResume UCActivity", "onPause UCActivity"), logs("TalkingData").subList(1, 3));
        assertTrue(logs("GSSdk").contains("onDestroy"));

        // After destroy the receiver is unregistered, so a delivered event must add no Unity line.
        int received = logs("Unity").size();
        UCGameSdk.defaultSdk().deliver(1, null);
        assertEquals(received, logs("Unity").size());
    }

    @Test
    public void unpaidOrderTellsUnityFailedWithTheMessage() throws Exception {
        // The stub's pay takes no money and delivers event 8 with "unpaid" plus the HashMap text
        // of the parameters, so 6f shows up as order_amount=6.0.
        provider.DoSinglePay(6f, "Gems", "gem_10", "order-1");
        JSONObject pay = data("OnPay");
        assertEquals("Failed", pay.getString("result"));
        String msg = pay.getString("msg");
        for (String param : List.of("unpaid", "app_name=Game", "product_name=Gems", "order_amount=6.0",
                "attach_info=gem_10", "cp_order_id=order-1"))
            assertTrue(msg, msg.contains(param));
    }

    @Test
    public void paidOrderTellsUnityByItsStatus() throws Exception {
        // Status "00" counts as paid: "00" is written back as result and Unity gets Success with
        // the attach info as productID; "01" gives Failed.
        assertEquals("00", order("00").getString("result"));
        assertEquals("Success", data("OnPay").getString("result"));
        assertEquals("gem_10", data("OnPay").getString("productID"));

        assertEquals("01", order("01").getString("result"));
        assertEquals("Failed", data("OnPay").getString("result"));
    }

    @Test
    public void exitTellsUnityConfirmedOrCancelled() throws Exception {
        // The stub's exit delivers event 15 at once, which is read as a confirmed exit; event 16
        // stands for the player cancelling.
        provider.ExitGame();
        assertEquals("true", unity("OnGameExit").getString("data"));
        UCGameSdk.defaultSdk().deliver(16, "cancelled");
        assertEquals("false", unity("OnGameExit").getString("data"));
    }

    @Test
    public void playerAccountNeedsALogin() {
        // Before any login, setting a level only logs "account is null".
        provider.UserSetLevel(3);
        provider.RegisterUser("u1");
        assertTrue(logs("Gravity").containsAll(List.of("account is null", "RegisterUser, userID=u1")));

        // Login sets the TalkingData account and its anonymous type, and after that the level
        // reaches that account.
        provider.UserLogin("u1");
        provider.UserSetLevel(5);
        assertTrue(logs("TalkingData").containsAll(List.of("account u1", "account u1 type=ANONYMOUS", "account u1 level=5")));
    }

    @Test
    public void missionsReachTalkingData() {
        provider.MissionStart("m");
        provider.MissionCompleted("m");
        provider.MissionFailed("n", "t");
        assertTrue(logs("TalkingData").containsAll(List.of("mission begin m", "mission completed m", "mission failed n cause=t")));
    }

    @Test
    public void virtualCurrencyReachesTalkingData() {
        // Amounts pass through as doubles, so 6 appears as amount=6.0 and 60 as virtual=60.0.
        provider.TalkingOnChargeRequest("o", "i", 6, "c", 60, "p");
        provider.TalkingOnChargeSuccess("o");
        provider.TalkingOnReward(5, "r");
        // Only the amount 7 and the reason q appear in the reward line; "n" and 72 do not.
        provider.SetCurrencyReward("n", 7, "q", 72);
        assertTrue(logs("TalkingData").containsAll(List.of("charge request o iapId=i amount=6.0 c virtual=60.0 payment=p",
                "charge success o", "reward 5.0 reason=r", "reward 7.0 reason=q")));
    }

    @Test
    public void itemsReachTalkingData() {
        // Only the item and number of ConsumeItem appear; the 300 of PurchaseItem appears as
        // price=300.0.
        provider.ConsumeItem("i", 2, "r", 8);
        provider.PurchaseItem("j", 1, 300);
        assertTrue(logs("TalkingData").containsAll(List.of("item use i number=2", "item purchase j number=1 price=300.0")));
    }

    @Test
    public void loggedEventsOnlyLog() {
        provider.TalkingOnReceiveDeepLink("l");
        // Gravity shows amount=6 here, unlike the 6.0 of the TalkingData lines.
        provider.TalkingOnPay("u", "o", 6, "c", "p");
        provider.TalkingOnCustomEvent(4);
        provider.SingleOnCustom("n", "v");
        assertTrue(logs("Gravity").containsAll(List.of("TalkingOnReceiveDeepLink, link=l", "TalkingOnCustomEvent, eventType=4",
                "TalkingOnPay, userId=u, orderID=o, amount=6, currency=c, payType=p", "SingleOnCustom, customName=n, customValue=v")));
        assertEquals(2, logs("TalkingData").size()); // init and onResume alone
    }
}
