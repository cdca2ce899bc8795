package com.unicom.wounipaysms;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void demoScreenOpensWithItsButtons() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("支付", ((Button) activity.findViewById(R.id.j_pay_button)).getText().toString());
		assertEquals("查询", ((Button) activity.findViewById(R.id.check_account)).getText().toString());
	}
}
