/*
 * Shows the outcome of a feedback submit on the feedback screen.
 */
package com.sydelia.wifix.ui.activity;

import com.sydelia.wifix.api.FeedbackApi;

class FeedbackSubmitCallback implements FeedbackApi.ResultCallback {
    final FeedbackSubmitListener submitListener;

    FeedbackSubmitCallback(FeedbackSubmitListener feedbackSubmitListener) {
        this.submitListener = feedbackSubmitListener;
    }

    @Override
    public void onResult(int errorCode, Object data) {
        // Only code 200 counts as success, and it shows the success view before the result; every
        // other code shows the error state.
        if (200 == errorCode) {
            submitListener.activity.showSuccessView();
            submitListener.activity.showSubmitResult();
        } else {
            submitListener.activity.showSubmitError();
        }
    }
}
