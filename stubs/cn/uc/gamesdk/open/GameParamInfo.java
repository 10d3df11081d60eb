// Stand-in for the UC game SDK's game parameters, which the stand-in SDK does not read.
package cn.uc.gamesdk.open;

public class GameParamInfo {
    public void setGameId(int gameId) {
    }

    public void setOrientation(UCOrientation orientation) {
    }
}
