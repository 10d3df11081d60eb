/*
 * Connects the Unity game to the UC game SDK, a GSSdk layer and TalkingData analytics through one
 * lazily created singleton. Its lifecycle hooks must run in order. OnApplicationCreate reads
 * meta-data IDs and starts TalkingData. OnActivityStart then stores the activity, initializes
 * GSSdk and UC, and registers the event receiver that OnActivityDestroy removes. UC results arrive
 * at annotated receiver methods, become PaymentInfo JSON, and go to the Unity object and method
 * named by the constants. The mission, user, currency and item methods log and forward to
 * TalkingData, while five of the methods only log.
 */
package com.daltetia.chuanyue.msy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.ga.g.sdk.m.p.GSSdk;
import com.daltetia.chuanyue.AndroidUtility;
import com.daltetia.chuanyue.Debug;
import com.daltetia.chuanyue.Utility;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class UCServiceProvider {
    private static UCServiceProvider instance;
    
    private String gameID;
    private String channelID;
    
    private Context mainContext;
    private Activity mainActivity;
    
    // Game id issued by the UC platform
    private static int UCAppId = 0;
    
    private static final String TalkingDataGameID = "YOUR_TALKINGDATA_APP_ID";
    private String userID;
    private TDGAAccount account;
    
    /**
     * Every callback to Unity goes through UnitySendMessage to this GameObject and method, so the
     * Unity scene must have an object with this exact name.
     */
    public static final String TargetGameObject = "UCServiceProvider";
	public static final String TargetMethod = "NotifyCallback";
    
    private UCServiceProvider(){
    }
    
    /**
     * Lazily creates the instance on the first call and returns that same object afterwards, so
     * all lifecycle and analytics state lives in one place.
     */
    public static UCServiceProvider GetInstance(){
    	if(instance == null){
    		instance = new UCServiceProvider();
        }
        return instance;
    }
    
    /**
     * Must run before OnActivityStart, because the gameID and channelID read here are passed to
     * GSSdk.init there.
     */
    public void OnApplicationCreate(Context mainContext){
    	this.mainContext = mainContext;
    	
    	gameID = AndroidUtility.GetMetaDataAsString(mainContext, "ChuanYue_GameID");
    	channelID = AndroidUtility.GetMetaDataAsString(mainContext, "ChuanYue_ChannelID");
    	String TDChannelID = AndroidUtility.GetMetaDataAsString(mainContext, "TD_ChannelID");
    	
    	TalkingDataGA.init(mainContext, TalkingDataGameID, TDChannelID);
    }
    
    /**
     * Stores the activity that resume, pause, pay, exit and the app-name lookup use later. The
     * receiver is registered before initSdk so that the init result events have a handler. If
     * AliLackActivityException is thrown, it is only printed and Unity never gets OnInitialized.
     */
    public void OnActivityStart(Activity mainActivity){
    	this.mainActivity = mainActivity;
    	GSSdk.init(mainActivity, gameID, channelID);
    	UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
    	try {
    		GameParamInfo gpi = new GameParamInfo();
    		gpi.setGameId(UCAppId);
    		gpi.setOrientation(UCOrientation.PORTRAIT);
			SDKParams sdkParams = new SDKParams();
		    sdkParams.put("gameParams", gpi);
			UCGameSdk.defaultSdk().initSdk(mainActivity, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Unregisters the same receiver instance that OnActivityStart registered.
     */
    public void OnActivityDestroy(){
    	GSSdk.onDestroy();
    	UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
    }
    
    /**
     * Uses the activity stored by OnActivityStart, so calling it before that passes null to
     * TalkingData.
     */
    public void OnActivityResume(){
    	TalkingDataGA.onResume(mainActivity);
    }
    
    public void OnActivityPause(){
    	TalkingDataGA.onPause(mainActivity);
    }
    
    public void TalkingOnReceiveDeepLink(String link){
    	Debug.Log("TalkingOnReceiveDeepLink, link=" + link);
    }
    
    public void TalkingOnPay(String userId, String orderID, int amount, String currency, String payType){
    	Debug.Log("TalkingOnPay, userId=" + userId + ", orderID=" + orderID + ", amount=" + amount + ", currency=" + currency +", payType=" + payType);
    }
    
    public void TalkingOnCustomEvent(int eventType){
    	Debug.Log("TalkingOnCustomEvent, eventType=" + eventType);

    }
    
    public void TalkingOnChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, 
    		double virtualCurrencyAmount, String paymentType){
    	Debug.Log("TalkingOnChargeRequest, orderId=" + orderId + ", iapId=" + iapId + ", currencyAmount=" + currencyAmount 
    			+ ", currencyType=" + currencyType + ", virtualCurrencyAmount=" + virtualCurrencyAmount 
    			+ ", paymentType=" + paymentType);
    	TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
    }
    
    public void TalkingOnChargeSuccess(String orderID){
    	Debug.Log("TalkingOnChargeSuccess, orderID=" + orderID);
    	TDGAVirtualCurrency.onChargeSuccess(orderID);
    }
    
    public void TalkingOnReward(double currencyAmount, String reason) {
    	Debug.Log("TalkingOnReward,  currencyAmount=" + currencyAmount + ", reason=" + reason);
    	TDGAVirtualCurrency.onReward(currencyAmount, reason);
    }
    
    public void SingleOnCustom(String customName, String customValue){
    	Debug.Log("SingleOnCustom, customName=" + customName + ", customValue=" + customValue);
    }
    
    public void MissionStart(String missionID){
    	Debug.Log("MissionStart, missionID=" + missionID);
    	TDGAMission.onBegin(missionID);
    }
    
    public void MissionCompleted(String missionID){
    	Debug.Log("MissionCompleted, missionID=" + missionID);
    	TDGAMission.onCompleted(missionID);
    }
    
    public void MissionFailed(String missionID, String reason){
    	Debug.Log("MissionFailed, missionID=" + missionID + ", reason=" + reason);
    	TDGAMission.onFailed(missionID, reason);
    }
    
    public void RegisterUser(String userID){
    	Debug.Log("RegisterUser, userID=" + userID);
    }
    
    /**
     * Keeps the TalkingData account so that UserSetLevel can update it later, and marks every
     * login as anonymous.
     */
    public void UserLogin(String userID){
    	Debug.Log("UserLogin, userID=" + userID);
    	this.userID = userID;
    	account = TDGAAccount.setAccount(userID);
    	account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
    }
    
    /**
     * Before any UserLogin the account is null, so the level is only logged and not reported.
     */
    public void UserSetLevel(int level){
    	Debug.Log("UserSetLevel, level=" + level);
    	if(account == null){
    		Debug.Log("account is null");
    	}else{
    		account.setLevel(level);
    	}
    }
    
    /**
     * Only virtualAmount and reason reach TalkingData, while rewardName and remainingAmount are
     * only logged.
     */
    public void SetCurrencyReward(String rewardName, double virtualAmount, String reason, double remainingAmount) {
    	Debug.Log("SetCurrencyReward, rewardName=" + rewardName + ", virtualAmount=" + virtualAmount + ", reason=" + reason + ", remainingAmount=" + remainingAmount);
    	TDGAVirtualCurrency.onReward(virtualAmount, reason);  
    }
    
    /**
     * Only the item name and count are reported, while reason and remainingCount are only logged.
     */
    public void ConsumeItem(String itemName, int consumeCount, String reason, int remainingCount){
    	Debug.Log("SingleOnReward, virtualGoodsName=" + itemName + ", consumeCount=" + consumeCount + ", reason=" + reason + ", remainingCount=" + remainingCount);
    	
    	TDGAItem.onUse(itemName, consumeCount);
    }
    
    public void PurchaseItem(String itemName, int count, double priceInVirtualCurrency) {
    	Debug.Log("TalkingOnPurchase, item=" + itemName + ", count=" + count + ", priceInVirtualCurrency=" + priceInVirtualCurrency);
    	TDGAItem.onPurchase(itemName, count, priceInVirtualCurrency);  
    }
    
    /**
     * Builds the UC pay request. payCode is sent as attach_info and comes back as ATTACH_INFO in
     * the success event, where it becomes PaymentInfo.productID. Each of the three caught
     * exceptions is reported to Unity as a failed OnPay carrying the payCode and the exception
     * text. Results of a request the SDK accepts arrive later through the receiver.
     */
    public void DoSinglePay(float price, String productName, String payCode, String cpOrderNum){
    	SDKParams params = new SDKParams();
    	params.put("app_name", getApplicationName());
    	params.put("product_name", productName);
    	params.put("order_amount", price);
        params.put("attach_info", payCode);
        params.put("cp_order_id", cpOrderNum);
        
        try {
			UCGameSdk.defaultSdk().pay(mainActivity, params);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			OnPayFailed(payCode, e);
		} catch (AliNotInitException e) {
			e.printStackTrace();
			OnPayFailed(payCode, e);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
			OnPayFailed(payCode, e);
		}
    }
    
    /**
     * Sets only result, productID and msg, so the other fields keep their defaults (null or 0).
     */
    private void OnPayFailed(String payCode, Exception e){
    	PaymentInfo info = new PaymentInfo();
    	info.result = PaymentInfo.Result.Failed;
    	info.productID = payCode;
    	info.msg = e.toString();
    	OnPay(info);
    }
    
    /**
     * Passes no callback, because the outcome comes back as receiver event 15 or 16, which tells
     * Unity through OnExitGame.
     */
    public void ExitGame(){
    	try {
			UCGameSdk.defaultSdk().exit(mainActivity, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {
    	@Subscribe(event = 1)
        private void onInitSucc() {
    		Debug.Log("初始化成功");
    		PaymentInfo info = new PaymentInfo();
    		info.result = PaymentInfo.Result.Success;
            OnInitialized(info);
        }

        // The SDK's failure text is logged but not copied into info.msg, so Unity sees only a
        // Failed result.
        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
        	Debug.Log("初始化失败:" + msg);
        	PaymentInfo info = new PaymentInfo();
    		info.result = PaymentInfo.Result.Failed;
            OnInitialized(info);
        }
        
        @Subscribe(event = 7)
        private void onPaySucc(Bundle data) {
        	// The response JSON must contain ATTACH_INFO and ORDER_STATUS. If either is missing,
        	// or the text is not JSON, a JSONException is printed and Unity is not notified.
        	String responseData = data.getString("response");
        	
           
            Debug.Log("此处为支付成功回调:( callback data = " + responseData);
            
            try {
				JSONObject response = new JSONObject(responseData);
				
				PaymentInfo info = new PaymentInfo();
				info.productID = response.getString("ATTACH_INFO");
				String status = response.getString("ORDER_STATUS");
				
				// For example, ORDER_STATUS "00" gives Success, while "01" or any other value
				// gives Failed.
				if(status.equals("00"))
					info.result = PaymentInfo.Result.Success;
				else if(status.equals("01"))
					info.result = PaymentInfo.Result.Failed;
				else
					info.result = PaymentInfo.Result.Failed;
				
				OnPay(info);
				
				// After Unity has been told, writes a result code into the same Bundle: "00" for
				// success and "01" otherwise.
				if(info.result == PaymentInfo.Result.Success)
					data.putString("result", "00");
				else
					data.putString("result", "01");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }

        @Subscribe(event = 8)
        private void onPayFailed(String msg) {
        	// No productID is set here, so Unity gets a failure without the payCode that
        	// DoSinglePay sent.
        	Debug.Log("支付失败: msg = " + msg);
        	PaymentInfo info = new PaymentInfo();
        	info.result = PaymentInfo.Result.Failed;
        	info.msg = msg;
        	OnPay(info);
        }
        
        @Subscribe(event = 15)
        private void onExit(String msg) {
            Debug.Log("退出游戏，此时可以结束游戏进程");
            OnExitGame(true);

        }
        
        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
        	Debug.Log("取消退出游戏");
        	OnExitGame(false);
        }
        
    };
    
    /**
     * Wraps the JSON with the OnInitialized event name, so the Unity side tells init, pay and exit
     * messages apart by that name, since all of them arrive at one method.
     */
    public void OnInitialized(PaymentInfo info){
    	String jsonString = info.ToJson();
        Debug.Log("OnInitialized: " + jsonString);
		String msg = Utility.GetJavaMessage("OnInitialized", jsonString);
		UnityPlayer.UnitySendMessage(TargetGameObject, TargetMethod, msg);
    }
    
    public void OnPay(PaymentInfo info){
    	String jsonString = info.ToJson();
    	Debug.Log("OnPay: " + jsonString);
    	String msg = Utility.GetJavaMessage("OnPay", jsonString);
    	UnityPlayer.UnitySendMessage(TargetGameObject, TargetMethod, msg);
	}
    
    /**
     * The payload is the plain string "true" when the player confirmed exit and "false" when they
     * cancelled, not JSON, and the event name is OnGameExit.
     */
    public void OnExitGame(Boolean result){
    	String msg = Utility.GetJavaMessage("OnGameExit", result.toString());
    	UnityPlayer.UnitySendMessage(TargetGameObject, TargetMethod, msg);
    }
    
    /**
     * Reads the installed package's label for the app_name pay parameter, so it needs mainActivity
     * to be set by OnActivityStart.
     */
    public String getApplicationName() {
    	PackageManager packageManager = null;
    	ApplicationInfo applicationInfo = null;
    	try {
    		packageManager = mainActivity.getApplicationContext().
    				getPackageManager();
    		applicationInfo = packageManager.getApplicationInfo(mainActivity.getPackageName(), 0);
    	} catch (PackageManager.NameNotFoundException e) {
    	}
    	return (String) packageManager.getApplicationLabel(applicationInfo);
    }
}
