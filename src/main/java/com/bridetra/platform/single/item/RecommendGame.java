package com.bridetra.platform.single.item;

/** 退出页重点推荐的游戏 */
public class RecommendGame {
    private String gameId;
    private String gameTitle;
    private String gameContent;
    private String gameImgUrl;
    private String gameDownloadUrl;
    private int styleIndex;

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public void setGameContent(String gameContent) {
        this.gameContent = gameContent;
    }

    public void setGameImgUrl(String gameImgUrl) {
        this.gameImgUrl = gameImgUrl;
    }

    public void setGameDownloadUrl(String gameDownloadUrl) {
        this.gameDownloadUrl = gameDownloadUrl;
    }

    public void setStyleIndex(int styleIndex) {
        this.styleIndex = styleIndex;
    }
}
