/*
 * Handles the reply to an ad configuration request. The body is parsed as JSON, and its "splash"
 * and "list" integers are stored in preferences under the same keys, using the presenter's
 * activity as context. Start and failure are only logged. A body that is not valid JSON leaves
 * both stored values untouched.
 */
package com.sydelia.wifix.ui.connect;

import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.PrefUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class AdConfigHandler extends AsyncHttpResponseHandler {
    final ConnectPresenter presenter;

    AdConfigHandler(ConnectPresenter connectPresenter) {
        presenter = connectPresenter;
    }

    @Override
    public void onStart() {
        AppLog.info("startNews");
    }

    @Override
    public void onSuccess(String str) {
        super.onSuccess(str);
        AppLog.info("queryAD" + str);
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(str);
            // optInt gives 0 for a missing or non-numeric key, so a reply of {} stores 0 for both.
            int optInt = jSONObject.optInt("splash");
            int optInt2 = jSONObject.optInt("list");
            PrefUtil.putInt(presenter.activity, "splash", optInt);
            PrefUtil.putInt(presenter.activity, "list", optInt2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable th, String str) {
        super.onFailure(th, str);
        AppLog.info(str);
    }
}
