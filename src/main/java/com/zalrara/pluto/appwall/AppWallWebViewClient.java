/*
 * Intercepts link navigation in the app-wall WebView. Play Store links open in the store app as a
 * new task, and any other URL is loaded again into the activity's own webView.
 */
package com.zalrara.pluto.appwall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AppWallWebViewClient extends WebViewClient
{

    final Context context;
    final KoalaAppWallActivity activity;


    AppWallWebViewClient(KoalaAppWallActivity activity,Context context){
        super();
        this.activity = activity;
        this.context = context;
    }
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView,String url){
        try {
            if(url.startsWith("market://") || url.startsWith("https://play.google.com")){
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.setClassName("com.android.vending","com.android.vending.AssetBrowserActivity");
                // The new-task flag is required whenever context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
            activity.webView.loadUrl(url);
        }catch(Exception ex) {}
        return false;
    }
}
