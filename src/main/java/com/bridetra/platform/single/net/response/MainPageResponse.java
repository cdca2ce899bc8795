package com.bridetra.platform.single.net.response;

import com.bridetra.platform.single.item.ExitPageData;

/** 主页与退出页应答 */
public class MainPageResponse extends BaseResponse {
    private ExitPageData exitPageData;

    public ExitPageData getExitPageData() {
        return exitPageData;
    }

    public void setExitPageData(ExitPageData exitPageData) {
        this.exitPageData = exitPageData;
    }
}
