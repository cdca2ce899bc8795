package com.bridetra.platform.single.core;

import com.bridetra.platform.single.item.ExitPageData;

public class DKPlatformImpl {
    private static DKPlatformImpl instance = null;
    private ExitPageData exitPageData;

    public static synchronized DKPlatformImpl getInstance() {
        if (instance == null) {
            instance = new DKPlatformImpl();
        }
        return instance;
    }

    public void setExitPageData(ExitPageData exitPageData) {
        this.exitPageData = exitPageData;
    }
}
