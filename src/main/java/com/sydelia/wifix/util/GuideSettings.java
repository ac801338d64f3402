/*
 * Stores the first-launch flag and runs the update check in three steps. checkUpdate() builds the
 * request URL on the calling thread, a task on the shared worker performs the request, and a task
 * on the main thread shows the outcome. A reply with a higher versionCode opens a dialog whose
 * download button hands the served URL to another app. With manual set, the user is also told when
 * the check failed or nothing is newer; automatic checks stay silent in those cases.
 */
package com.sydelia.wifix.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.sydelia.wifix.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

/**
 * First-launch flag and the app-update check. The check GETs the update URL, with the app's update
 * config and its "versionCode" as query parameters; the server answers {"versionCode",
 * "versionName", "url", "description"}. A newer version is offered in a dialog, and a manual
 * check also says when the app is up to date or the check failed.
 */
public class GuideSettings {
    static final String FIRST_LAUNCH = "first_launch";

    public static void setFirstLaunch(Context context, boolean firstLaunch) {
        PrefUtil.putBoolean(context, FIRST_LAUNCH, firstLaunch);
    }

    public static void checkUpdate(Activity activity, JSONObject config, int versionCode, String url, boolean manual) {
        // Each config entry becomes a query parameter with its string value, then versionCode is
        // appended; e.g. config {"channel":"a"} with code 12 gives url?channel=a&versionCode=12.
        Uri.Builder query = Uri.parse(url).buildUpon();
        if (config != null) {
            Iterator<String> keys = config.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                query.appendQueryParameter(key, config.optString(key));
            }
        }
        query.appendQueryParameter("versionCode", String.valueOf(versionCode));
        // The request runs on the worker so the network call stays off the main thread.
        MainHandler.getWorkHandler().post(new UpdateCheckTask(activity, query.build().toString(), versionCode, manual));
    }

    static class UpdateCheckTask implements Runnable {
        final Activity activity;
        final String url;
        final int versionCode;
        final boolean manual;

        UpdateCheckTask(Activity activity, String url, int versionCode, boolean manual) {
            this.activity = activity;
            this.url = url;
            this.versionCode = versionCode;
            this.manual = manual;
        }

        @Override
        public void run() {
            // Stays null when the request throws, so a network failure and an unreadable answer
            // are handled the same way later.
            JSONObject reply = null;
            try {
                reply = WifiHelper.request(url, null);
            } catch (IOException e) {
                AppLog.log("update check failed: " + e);
            } catch (JSONException e) {
                AppLog.log("update check answer unreadable: " + e);
            }
            // Posted after both a success and a caught failure, so a manual check always gets
            // feedback.
            MainHandler.getMainHandler().post(new UpdateResultTask(this, reply));
        }
    }

    static class UpdateResultTask implements Runnable {
        final UpdateCheckTask task;
        final JSONObject reply;

        UpdateResultTask(UpdateCheckTask task, JSONObject reply) {
            this.task = task;
            this.reply = reply;
        }

        @Override
        public void run() {
            Activity activity = task.activity;
            // The reply can arrive after the user has left the screen, so no dialog or toast is
            // shown on a finishing activity.
            if (activity.isFinishing()) {
                return;
            }
            if (reply == null) {
                if (task.manual) {
                    Toast.makeText(activity, R.string.update_failed, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // optInt gives 0 for a missing versionCode, so such a reply is never newer than a
            // positive current code; e.g. a reply of 13 against a current 12 opens the dialog.
            if (reply.optInt("versionCode") > task.versionCode) {
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.update_new_version, reply.optString("versionName")))
                        .setMessage(reply.optString("description"))
                        .setPositiveButton(R.string.update_download, new OpenDownloadListener(activity, reply.optString("url")))
                        .setNegativeButton(R.string.update_later, null)
                        .show();
            } else if (task.manual) {
                Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_SHORT).show();
            }
        }
    }

    static class OpenDownloadListener implements DialogInterface.OnClickListener {
        final Activity activity;
        final String url;

        OpenDownloadListener(Activity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Catching every exception means a bad URL, or no app to open it, is only logged and
            // does not break the dialog click.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                AppLog.log("no app opens " + url);
            }
        }
    }
}
