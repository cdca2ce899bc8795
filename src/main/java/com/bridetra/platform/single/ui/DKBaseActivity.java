package com.bridetra.platform.single.ui;

import android.app.Activity;

/** 平台界面的基类 */
public class DKBaseActivity extends Activity {
}
