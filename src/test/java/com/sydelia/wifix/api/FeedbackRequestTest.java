package com.sydelia.wifix.api;

import static org.junit.Assert.assertEquals;

import com.sydelia.wifix.TestSupport;
import com.sydelia.wifix.api.request.FeedbackRequest;
import com.sydelia.wifix.data.WifiXDataStore;
import com.sydelia.wifix.data.config.UpdateConfig;
import com.sydelia.wifix.data.entity.FeedbackData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.StandInServer;

/** Feedback goes to the feedback server; its answer code reaches the screen's callback. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRequestTest {

    @Test
    public void feedbackIsAcceptedAndAReportWithoutReasonRefused() {
        StandInServer.start();
        WifiXDataStore.init(RuntimeEnvironment.getApplication());
        assertEquals(200, submit("Password is wrong"));
        assertEquals(400, submit(""));
    }

    private static int submit(String reason) {
        FeedbackData data = new FeedbackData();
        data.setReason(reason);
        final int[] code = {0};
        new FeedbackRequest(RuntimeEnvironment.getApplication(),
                UpdateConfig.getInstance().getChannelConfig(WifiXDataStore.appContext), data, "imei", "default",
                "02:00:00:00:00:00", "HomeNet", "wifi", 1080, 1920).submit(new FeedbackApi.ResultCallback() {
            @Override
            public void onResult(int errorCode, Object answer) {
                code[0] = errorCode;
            }
        });
        TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return code[0] != 0;
            }
        });
        return code[0];
    }
}
