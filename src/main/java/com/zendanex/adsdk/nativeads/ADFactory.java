package com.zendanex.adsdk.nativeads;

/**
 * Makes the settings of an ad request.
 */
public class ADFactory {

    public static ADRequestSetting getADRequestSetting() {
        return new ADRequestSetting();
    }

    /** Which placement (oid) is asked for and how many ads (length). */
    public static class ADRequestSetting {
        String oid;
        int length;

        public ADRequestSetting setOid(String oid) {
            this.oid = oid;
            return this;
        }

        public ADRequestSetting setLength(int length) {
            this.length = length;
            return this;
        }
    }
}
