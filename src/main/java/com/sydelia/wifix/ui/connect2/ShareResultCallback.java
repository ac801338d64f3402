package com.sydelia.wifix.ui.connect2;

import com.sydelia.wifix.util.WifiHelper;

/**
 * The password server's answer to a share: passed to the result page's handler with its code.
 */
class ShareResultCallback implements WifiHelper.HotspotQueryListener {
    final ResultPage owner;

    ShareResultCallback(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void onScanResult(Object result, int code) {
        owner.handler.obtainMessage(ResultPage.MSG_SHARE_RESULT, code, 0).sendToTarget();
    }
}
