/*
 * Stand-in for the open.lib.supplies native-ad SDK's NativeParameter: the request that
 * NativeClient.load answers (how many ads, which meta type, the ad unit id per agency).
 */
package open.lib.supplies.param;

import java.util.LinkedHashMap;
import java.util.Map;

public class NativeParameter {

    int reqCount = 1;
    int metaType;
    Map<String, String> agencyAdUnitIDs = new LinkedHashMap<String, String>();

    public void setReqCount(int reqCount) {
        this.reqCount = reqCount;
    }

    public void setMetaType(int metaType) {
        this.metaType = metaType;
    }

    public void setAgencyAdUnitIDs(Map<String, String> agencyAdUnitIDs) {
        this.agencyAdUnitIDs = new LinkedHashMap<String, String>(agencyAdUnitIDs);
    }

    public int getReqCount() {
        return reqCount;
    }

    public int getMetaType() {
        return metaType;
    }

    public Map<String, String> getAgencyAdUnitIDs() {
        return agencyAdUnitIDs;
    }
}
