/*
 * Detects DNS hijacking by resolving three random .com names and counting how many get an address;
 * any answer marks the result as hijacked. check() posts the lookups to the shared worker thread.
 * After each lookup the worker posts a progress callback to the main thread, and after the last
 * one it sets the result and posts the finish callback. A single shared instance keeps the latest
 * result for getResult().
 */
package com.sydelia.wifix.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;

/**
 * DNS hijack check: a few random names that cannot exist are looked up; an honest resolver finds
 * none of them, a hijacking one answers with an address. Result 35 = no hijack, 36 = hijacked.
 */
public class DnsChecker {
    public static final int RESULT_OK = 35;
    public static final int RESULT_HIJACKED = 36;
    static final int PROBES = 3;

    public interface DnsCallback {
        void onFinish();

        void onProgress(int progress);
    }

    private static DnsChecker instance;
    /**
     * Volatile because the worker writes it and the main thread reads it; it reads 35 until a
     * check finishes and then keeps the last check's result.
     */
    volatile int result = RESULT_OK;

    public static synchronized DnsChecker getInstance() {
        if (instance == null) {
            instance = new DnsChecker();
        }
        return instance;
    }

    public int getResult() {
        return result;
    }

    /** Runs the lookups on the worker; progress and the finish come on the main thread. */
    public void check(DnsCallback callback) {
        MainHandler.getWorkHandler().post(new DnsCheckTask(this, callback));
    }

    static String randomName() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder("x");
        // Adds 24 random lowercase letters after the leading x, so every name is a 25-letter label
        // under .com.
        for (int i = 0; i < 24; i++) {
            sb.append((char) ('a' + random.nextInt(26)));
        }
        return sb.append(".com").toString();
    }

    static class DnsCheckTask implements Runnable {
        final DnsChecker checker;
        final DnsCallback callback;

        DnsCheckTask(DnsChecker checker, DnsCallback callback) {
            this.checker = checker;
            this.callback = callback;
        }

        @Override
        public void run() {
            int answered = 0;
            for (int i = 0; i < PROBES; i++) {
                String name = randomName();
                try {
                    // Blocks on the resolver; getting an address here means something answered for
                    // a name that should not resolve.
                    InetAddress address = InetAddress.getByName(name);
                    AppLog.log("dns: " + name + " answered " + address.getHostAddress());
                    answered++;
                } catch (UnknownHostException e) {
                    AppLog.log("dns: " + name + " not found");
                }
                // Progress after each probe uses integer division: 33, 66, then 100 for three
                // probes.
                MainHandler.getMainHandler().post(new DnsProgress(callback, (i + 1) * 100 / PROBES, false));
            }
            // The result is set before the finish is posted, so onFinish() reads the new value.
            checker.result = answered > 0 ? RESULT_HIJACKED : RESULT_OK;
            MainHandler.getMainHandler().post(new DnsProgress(callback, 100, true));
        }
    }

    static class DnsProgress implements Runnable {
        final DnsCallback callback;
        final int progress;
        final boolean finished;

        DnsProgress(DnsCallback callback, int progress, boolean finished) {
            this.callback = callback;
            this.progress = progress;
            this.finished = finished;
        }

        @Override
        public void run() {
            if (finished) {
                callback.onFinish();
            } else {
                callback.onProgress(progress);
            }
        }
    }
}
