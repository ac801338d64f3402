/*
 * Runnable that hides the floating view for the owning service. SpotResultCallback posts it 30
 * seconds after showing the view, and ScreenStateReceiver removes it when the screen turns on or
 * off.
 */
package com.sydelia.wifix.service;

import com.sydelia.wifix.ui.widget.floatview.FloatViewManager;

class FloatViewHideTask implements Runnable {

    final WiFiScreenService service;

    FloatViewHideTask(WiFiScreenService service) {
        this.service = service;
    }

    @Override
    public void run() {
        FloatViewManager.hide(service);
    }
}
