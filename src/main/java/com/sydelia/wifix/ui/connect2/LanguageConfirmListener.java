/*
 * Confirm listener that records the change as the current default language, a hash sign and the
 * chosen code, then applies the code held in the controller's language field.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.DialogInterface;

import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.util.NetworkUtil;

import java.util.Locale;

class LanguageConfirmListener implements DialogInterface.OnClickListener {
    final EntryToolbarController owner;

    LanguageConfirmListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String langTag = Locale.getDefault().getLanguage();
        // For a default language of en and a chosen code of vi, the event text is en#vi.
        StatsTracker.getInstance().trackLanguageChange(langTag + "#" + owner.language);

        NetworkUtil.applyLanguage(owner.activity, owner.language);

    }
}
