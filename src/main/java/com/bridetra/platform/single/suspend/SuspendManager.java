package com.bridetra.platform.single.suspend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bridetra.platform.single.item.ExitPageData;

/** 在游戏界面左侧显示推荐游戏的悬浮按钮 */
public class SuspendManager {
    private static SuspendManager instance = null;

    public static synchronized SuspendManager getInstance() {
        if (instance == null) {
            instance = new SuspendManager();
        }
        return instance;
    }

    public void showSuspend(Context context, final ExitPageData exitPage) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        Button button = new Button(activity);
        button.setText("更多游戏(" + exitPage.getItems().size() + ")");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(exitPage.getMoreGameUrl())));
            }
        });
        activity.addContentView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
    }
}
