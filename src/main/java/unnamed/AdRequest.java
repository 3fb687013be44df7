/*
 * Immutable description of one ad request, which AdEventFactory copies into every event: channel,
 * app version code, slot (the ad position), placement and a request id.
 */
package unnamed;

import java.util.UUID;

/**
 * One ad request: what the ad events tell of it.
 */
public class AdRequest {
    private final String channelId;
    private final int versionCode;
    private final int slotId;
    private final String placementId;
    /**
     * A random UUID per instance, so each load, which builds a new request, gets its own id.
     */
    private final String requestId = UUID.randomUUID().toString();

    AdRequest(String channelId, int versionCode, int slotId, String placementId) {
        this.channelId = channelId;
        this.versionCode = versionCode;
        this.slotId = slotId;
        this.placementId = placementId;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getSlotId() {
        return slotId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getRequestId() {
        return requestId;
    }
}
