package com.sydelia.wifix.ui.activity;

import android.content.res.Resources;

import com.sydelia.wifix.api.FeedbackApi;

class FeedbackSubmitCallback implements FeedbackApi.ResultCallback {
    final FeedbackSubmitListener feedbackActivity;

    FeedbackSubmitCallback(FeedbackSubmitListener feedbackSubmitListener) {
        this.feedbackActivity = feedbackSubmitListener;
    }

    @Override
    public void onResult(int errorCode, Object data) {
        Resources resources = feedbackActivity.activity.getResources();
        // Only code 200 counts as success; every other code takes the else branch.
        if (200 == errorCode) {
            feedbackActivity.activity.showSuccessView();
            feedbackActivity.activity.showSubmitResult();
        } else {
            feedbackActivity.activity.showSubmitError();
        }
    }
}
