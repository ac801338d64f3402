/*
 * Stand-in for the open.lib.supplies native-ad SDK's OpenPlatform, an ad-mediation service that cannot be
 * had here. initSDK makes no network call; it posts InitListener.onSuccess to the main looper.
 */
package open.lib.supplies.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OpenPlatform {

    public interface InitListener {
        void onSuccess();

        void onFailed(int code);
    }

    private static OpenPlatform instance;

    Context context;

    private OpenPlatform() {
    }

    public static synchronized OpenPlatform getInstance() {
        if (instance == null) {
            instance = new OpenPlatform();
        }
        return instance;
    }

    public void initSDK(Context context, InitListener listener) {
        this.context = context;
        new Handler(Looper.getMainLooper()).post(new InitDone(listener));
    }

    static class InitDone implements Runnable {
        final InitListener listener;

        InitDone(InitListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onSuccess();
        }
    }
}
