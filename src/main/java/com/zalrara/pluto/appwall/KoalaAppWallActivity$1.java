package com.zalrara.pluto.appwall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class KoalaAppWallActivity$1 extends WebViewClient
{

    final Context context;
    final KoalaAppWallActivity activity;


    KoalaAppWallActivity$1(KoalaAppWallActivity activity,Context context){
        super();
        this.activity = activity;
        this.context = context;
    }
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView,String s){
        try {
            if(s.startsWith("market://") || s.startsWith("https://play.google.com")){
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                intent.setClassName("com.android.vending","com.android.vending.AssetBrowserActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
            activity.webView.loadUrl(s);
        }catch(Exception ex) {}
        return false;
    }
}
