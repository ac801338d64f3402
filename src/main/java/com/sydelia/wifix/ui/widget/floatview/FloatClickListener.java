package com.sydelia.wifix.ui.widget.floatview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sydelia.wifix.service.WiFiScreenService;

/**
 * A tap on the floating window sends the service's notification action; its receiver removes the
 * window and opens the app.
 */
class FloatClickListener implements View.OnClickListener {

    final Context context;

    FloatClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.sendBroadcast(new Intent(WiFiScreenService.NOTIFICATION_ACTION_NAME).setPackage(context.getPackageName()));
    }
}
