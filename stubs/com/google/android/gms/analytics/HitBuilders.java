/*
 * Stand-in for Google Analytics' HitBuilders (com.google.android.gms:play-services-analytics): the
 * builders gather the hit's fields into a plain map for Tracker.send.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        final Map<String, String> hit = new HashMap<String, String>();

        public EventBuilder() {
            hit.put("type", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            hit.put("value", String.valueOf(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(hit);
        }
    }

    public static class TimingBuilder {
        final Map<String, String> hit = new HashMap<String, String>();

        public TimingBuilder() {
            hit.put("type", "timing");
        }

        public TimingBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public TimingBuilder setVariable(String variable) {
            hit.put("variable", variable);
            return this;
        }

        public TimingBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public TimingBuilder setValue(long value) {
            hit.put("value", String.valueOf(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(hit);
        }
    }
}
