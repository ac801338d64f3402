/*
 * Stand-in for the open.lib.supplies native-ad SDK's NativeClient, an ad-mediation service that cannot be
 * had here. load makes no network call: it answers with getReqCount() plain ads built from the request
 * (agency, ad unit id, meta type) and posts LoaderListener.onLoaded to the main looper, as a load would.
 * A request that names no ad unit fails with ERROR_NO_AD_UNIT.
 */
package open.lib.supplies.sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import open.lib.supplies.param.NativeParameter;

public class NativeClient {

    public static final int ERROR_NO_AD_UNIT = 1;

    public interface LoaderListener {
        void onLoaded(List<NativeRes> ads);

        void onFailed(int errorCode);
    }

    final Context context;

    public NativeClient(Context context) {
        this.context = context;
    }

    public void load(NativeParameter parameter, LoaderListener listener) {
        List<Map.Entry<String, String>> units =
                new ArrayList<Map.Entry<String, String>>(parameter.getAgencyAdUnitIDs().entrySet());
        Handler main = new Handler(Looper.getMainLooper());
        if (units.isEmpty()) {
            main.post(new Answer(listener, null));
            return;
        }
        int appIcon = context.getApplicationInfo().icon;
        String image = appIcon == 0 ? "" : "android.resource://" + context.getPackageName() + "/" + appIcon;
        List<NativeRes> ads = new ArrayList<NativeRes>();
        for (int i = 0; i < parameter.getReqCount(); i++) {
            Map.Entry<String, String> unit = units.get(i % units.size());
            NativeRes ad = new NativeRes();
            ad.title = "Ad " + (i + 1) + " (" + unit.getKey() + ")";
            ad.description = "Ad unit " + unit.getValue() + ", meta type " + parameter.getMetaType();
            ad.iconImageUrl = image;
            ad.coverImageUrl = image;
            ad.resType = parameter.getMetaType();
            ad.adObject = "AN".equals(unit.getKey()) ? new NativeAd(context, unit.getValue()) : null;
            ads.add(ad);
        }
        main.post(new Answer(listener, ads));
    }

    static class Answer implements Runnable {
        final LoaderListener listener;
        final List<NativeRes> ads;

        Answer(LoaderListener listener, List<NativeRes> ads) {
            this.listener = listener;
            this.ads = ads;
        }

        @Override
        public void run() {
            if (ads == null) {
                listener.onFailed(ERROR_NO_AD_UNIT);
            } else {
                listener.onLoaded(ads);
            }
        }
    }
}
