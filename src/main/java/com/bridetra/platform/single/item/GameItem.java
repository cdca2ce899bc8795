package com.bridetra.platform.single.item;

/** 推荐游戏列表项 */
public class GameItem {
    private String gameId;
    private String gameName;
    private String gameIconUrl;
    private String gameDownloadUrl;

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameIconUrl(String gameIconUrl) {
        this.gameIconUrl = gameIconUrl;
    }

    public void setGameDownloadUrl(String gameDownloadUrl) {
        this.gameDownloadUrl = gameDownloadUrl;
    }
}
