package com.bridetra.platform.single.item;

import java.util.List;

/** 主页游戏列表与退出页数据 */
public class ExitPageData {
    private List<GameItem> games;
    private int showExitFlag;
    private int pointRecommendFlag;
    private String moreGameUrl;
    private RecommendGame recommendGame;

    public List<GameItem> getItems() {
        return games;
    }

    public void setGames(List<GameItem> games) {
        this.games = games;
    }

    public void setShowExitFlag(int showExitFlag) {
        this.showExitFlag = showExitFlag;
    }

    public int getPointRecommendFlag() {
        return pointRecommendFlag;
    }

    public void setPointRecommendFlag(int pointRecommendFlag) {
        this.pointRecommendFlag = pointRecommendFlag;
    }

    public String getMoreGameUrl() {
        return moreGameUrl;
    }

    public void setMoreGameUrl(String moreGameUrl) {
        this.moreGameUrl = moreGameUrl;
    }

    public void setRecommendGame(RecommendGame recommendGame) {
        this.recommendGame = recommendGame;
    }
}
