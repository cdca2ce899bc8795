package com.bridetra.platform.single.alipay;

/** Stand-in for the check of the Alipay service's result signature: the stand-in service's results pass (2). */
public class ResultChecker {

    public ResultChecker(String resultInfo) {
    }

    public int check() {
        return 2;
    }
}
