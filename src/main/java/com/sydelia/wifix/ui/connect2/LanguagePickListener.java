/*
 * Choice listener that maps the picked list index to a language code and stores it on the
 * controller's language field. The confirm listener reads that field later and applies it.
 */
package com.sydelia.wifix.ui.connect2;

import android.content.DialogInterface;

import com.sydelia.wifix.util.AppLog;

class LanguagePickListener implements DialogInterface.OnClickListener {
    final EntryToolbarController owner;

    LanguagePickListener(EntryToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indexes 0 to 8 must follow the dialog's item order; for example, index 3 stores th and
        // index 8 stores in. Any other index only logs and leaves the previously stored code
        // unchanged.
        switch (which) {
            case 0:
                owner.language = "en";
                break;
            case 1:
                owner.language = "vi";
                break;
            case 2:
                owner.language = "ar";
                break;
            case 3:
                owner.language = "th";
                break;
            case 4:
                owner.language = "es";
                break;
            case 5:
                owner.language = "pt";
                break;
            case 6:
                owner.language = "tr";
                break;
            case 7:
                owner.language = "de";
                break;
            case 8:
                owner.language = "in";
                break;
            default:
                AppLog.log("wrong language");
                break;
        }
    }
}
