package com.bridetra.platform.single;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DKPlatformStartTest extends PlatformTestBase {

    @Test
    public void startRunsEachStartQueryAgainstTheServer() throws Exception {
        DKPlatform.getInstance().onStart(activity);
        waitFor(() -> server.count(1) + server.count(8) + server.count(43) + server.count(44) == 4);
        assertEquals("[nonconsumer []]", events.toString());
    }
}
