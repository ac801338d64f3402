/*
 * Shows an ad app wall in a full-screen WebView. onCreate asks the ad SDK's AdDispatcher to build
 * a request for the homePage slot, places its param and vs values into the wall URL, and loads
 * that URL with JavaScript enabled. The back key steps back through the page history before it
 * leaves the activity.
 */
package com.zalrara.pluto.appwall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zendanex.adsdk.nativeads.ADFactory;
import com.zendanex.adsdk.nativeads.AdDispatcher;

public class KoalaAppWallActivity extends Activity
{
    WebView webView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();

        AdDispatcher dispatcher = new AdDispatcher();
        // The setting asks for slot homePage with length 5, and buildRequest also receives 20,
        // which matches limit=20 in the URL.
        ADFactory.ADRequestSetting setting = ADFactory.getADRequestSetting().setOid("homePage").setLength(5);
        String vs = dispatcher.buildRequest(context,setting,20).getVs();
        String param = dispatcher.buildRequest(context,setting,20).getParam();

        String uri="http://news.appwall.example/market/?param="+param+"&start=1&limit=20&vs="+vs;

        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new AppWallWebViewClient(this,context));
        webView.loadUrl(uri);
        setContentView(webView);
    }


    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
        if(webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            webView.goBack();
            return true;
        }else
            return super.onKeyDown(keyCode,event);
    }



}
