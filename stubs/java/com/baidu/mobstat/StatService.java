package com.baidu.mobstat;

/** Stand-in for the Baidu mobile statistics SDK (not on Maven Central): records nothing. */
public class StatService {

    public static void setSessionTimeOut(int seconds) {
    }
}
