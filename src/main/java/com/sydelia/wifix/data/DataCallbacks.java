package com.sydelia.wifix.data;

/** Lets data-layer code ask the entry screen to close (e.g. to restart it after a language change). */
public class DataCallbacks {
    private static DataListener listener;

    public interface DataListener {
        void onFinishRequested();
    }

    /** Registers the one listener; null clears it. */
    public static synchronized void setDataListener(DataListener l) {
        listener = l;
    }

    public static void requestFinish() {
        DataListener l;
        synchronized (DataCallbacks.class) {
            l = listener;
        }
        if (l != null) {
            l.onFinishRequested();
        }
    }
}
