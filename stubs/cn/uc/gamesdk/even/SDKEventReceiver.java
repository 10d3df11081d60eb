// Stand-in for the UC game SDK's event receiver base.
package cn.uc.gamesdk.even;

public abstract class SDKEventReceiver {
}
