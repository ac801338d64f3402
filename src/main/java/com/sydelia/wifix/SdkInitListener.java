/*
 * Receives the result of the OpenPlatform SDK start-up begun in WifixApplication and traces
 * success, or failure with its numeric code, through AppLog.
 */
package com.sydelia.wifix;

import com.sydelia.wifix.util.AppLog;

import open.lib.supplies.sdk.OpenPlatform;

class SdkInitListener
        implements OpenPlatform.InitListener
{

    final WifixApplication application;

    SdkInitListener(WifixApplication application){
        this.application = application;
    }

    @Override
    public void onSuccess(){
        AppLog.trace("init sdk success");
    }

    @Override
    public void onFailed(int code){
        AppLog.trace((new StringBuilder()).append("init sdk failed :").append(code).toString());
    }
}
