package com.zalrara.pluto.nativead;

import android.content.Context;

import java.util.Map;

public final class EventReporter
{

    public static void reportEvent(Context context,String s,String s1,String s2,String s3,Map<String, String> map){
        com.zendanex.adsdk.report.EventReporter.report(context, s, s1, s2, s3, map);
    }
}
