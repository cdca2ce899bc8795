package com.umeng.common.a;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class aTest {
	@Test
	public void answersTheIdOfTheNamedResource() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(main.game.platform.R.id.umeng_common_progress_text, a.a(context));
		assertEquals(main.game.platform.R.id.umeng_common_rich_notification_cancel, a.e(context));
	}
}
