/*
 * Sends one JSON body per call with a new AsyncHttpClient and turns every outcome into one
 * ResultCallback call. post builds the UTF-8 entity and starts the request.
 * FeedbackResponseHandler then either parses the server's answer or maps the failure to a code.
 */
package com.sydelia.wifix.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sydelia.wifix.util.AppLog;

import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Posts feedback as JSON to the feedback server and hands its answer back on the calling thread's
 * looper: onResult(the answer's "code", the answer) on an HTTP success, onResult(HTTP status or -1,
 * the error text) on a failure.
 */
public class FeedbackApi {
    public static final String FEEDBACK_URL = "http://feedback.wifix.example/feedback";

    public interface ResultCallback {
        void onResult(int errorCode, Object data);
    }

    public static void post(Context context, JSONObject body, ResultCallback callback) {
        try {
            StringEntity entity = new StringEntity(body.toString(), "UTF-8");
            new AsyncHttpClient().post(context, FEEDBACK_URL, entity, "application/json", new FeedbackResponseHandler(callback));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(-1, e.toString());
        }
    }

    static class FeedbackResponseHandler extends AsyncHttpResponseHandler {
        final ResultCallback callback;

        FeedbackResponseHandler(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String content) {
            AppLog.log("feedback answer " + content);
            try {
                JSONObject answer = new JSONObject(content);
                // An answer that is JSON but has no "code" reports -1 with the parsed object. A
                // body that isn't JSON reports -1 with the raw text, so -1 alone doesn't tell
                // these cases apart.
                callback.onResult(answer.optInt("code", -1), answer);
            } catch (Exception e) {
                callback.onResult(-1, content);
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            AppLog.log("feedback failed " + error);
            // For example, a 500 reply reports 500, and any error that isn't an
            // HttpResponseException reports -1.
            int code = error instanceof HttpResponseException ? ((HttpResponseException) error).getStatusCode() : -1;
            callback.onResult(code, content);
        }
    }
}
