package com.sydelia.wifix.data;

/** Lets data-layer code ask the entry screen to close (e.g. to restart it after a language change). */
public class DataCallbacks {
    private static DataListener listener;

    public interface DataListener {
        void onFinishRequested();
    }

    /** Registers the one listener; null clears it. */
    public static synchronized void setDataListener(DataListener dataListener) {
        listener = dataListener;
    }

    public static void requestFinish() {
        DataListener current;
        synchronized (DataCallbacks.class) {
            current = listener;
        }
        if (current != null) {
            current.onFinishRequested();
        }
    }
}
