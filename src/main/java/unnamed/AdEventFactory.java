/*
 * Builds ad analytics events from an AdRequest and a Style. Every builder starts a new event from
 * EventFactory, puts channel id, version code, slot id and placement id, then adds name, action or
 * style fields in its own order. Most builders return the event so the caller can add params and
 * send it; logEvent sends at once. Three builders also count in AdManager's stats: createEventAt
 * counts a request, createBannerEvent a show and buildAndLogEvent a click. The action is the
 * banner object's name when that name is usable, otherwise the style's name.
 */
package unnamed;

import android.text.TextUtils;

import com.common.enum2.Style;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AdEventFactory {

    // Fields, in order: channel, version code, slot, placement id twice, name, duration, style
    // name and source id. Duration goes in even when it is 0, and nothing is counted in stats.
    public static Event createTimedEvent(AdRequest ad, String name, Style style, long duration) {
        Event event = AdEventFactory.createEvent(com.support.ads.StringDecoder.decode(""));
        event.put(com.support.ads.StringDecoder.decode(""), ad.getChannelId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getVersionCode());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getSlotId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getPlacementId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getPlacementId());
        event.put(com.support.ads.StringDecoder.decode(""), name);
        event.put(com.support.ads.StringDecoder.decode(""), duration);
        event.put(com.support.ads.StringDecoder.decode(""), style.getName());
        event.put(com.support.ads.StringDecoder.decode(""), style.getSourceId());
        return event;
    }

    public static Event createEventForStyle(AdRequest ad, Style style, String name) {
        // Here the action is always the style's name, for example "video" for Style.video;
        // AdController's page_show event comes through this.
        return createEventWithName(ad, style, name, style.getName());
    }

    public static Event createBannerEvent(AdRequest ad, Style style, String name, Object bannerObject, long duration, String failReason, String adUnitId) {
        String webName = Style.getBannerName(bannerObject);
        // The same choice as getBannerOrStyleName, written out: a null banner object gives
        // unknown's name, so the action falls back to the style's name.
        String action = TextUtils.isEmpty(webName) || webName.equals(Style.unknown.getName()) ? style.getName() : webName;
        // The show is counted before the event is built, so it is recorded even if the caller
        // never sends the event; AdController's onAdShown relies on this builder.
        AdManager.getInstance().getStats().recordShow(style, ad);
        Event event = AdEventFactory.createEvent(com.support.ads.StringDecoder.decode(""));
        event.put(com.support.ads.StringDecoder.decode(""), ad.getChannelId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getVersionCode());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getSlotId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getPlacementId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getRequestId());
        event.put(com.support.ads.StringDecoder.decode(""), name);
        event.put(com.support.ads.StringDecoder.decode(""), action);
        // Unlike the builders below, duration is put even when it is 0.
        event.put(com.support.ads.StringDecoder.decode(""), duration);
        event.put(com.support.ads.StringDecoder.decode(""), style.getSourceId());
        event.put(com.support.ads.StringDecoder.decode(""), failReason);
        event.put(com.support.ads.StringDecoder.decode(""), adUnitId);
        return event;
    }

    public static Event buildBannerEvent(AdRequest ad, Style style, String name, Object bannerObject, long duration, String failReason, String adUnitId) {
        // The fields come from createEventWithDetails: placement id twice, then name, action,
        // source id, failure text and ad unit, with duration added only when it is positive.
        String action = getBannerOrStyleName(style, bannerObject);

        return createEventWithDetails(ad, style, name, action, duration, failReason, adUnitId);
    }

    public static Event buildAndLogEvent(AdRequest ad, Style style, String name, Object bannerObject, long duration, String failReason, String adUnitId) {
        String action = getBannerOrStyleName(style, bannerObject);
        Event event = AdEventFactory.createEvent(com.support.ads.StringDecoder.decode(""));
        event.put(com.support.ads.StringDecoder.decode(""), ad.getChannelId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getVersionCode());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getSlotId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getPlacementId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getRequestId());
        event.put(com.support.ads.StringDecoder.decode(""), name);
        event.put(com.support.ads.StringDecoder.decode(""), action);
        event.put(com.support.ads.StringDecoder.decode(""), style.getSourceId());
        event.put(com.support.ads.StringDecoder.decode(""), failReason);
        event.put(com.support.ads.StringDecoder.decode(""), adUnitId);

        // A zero or negative duration leaves the field out, so AdController's clicks, sent with 0,
        // carry no duration.
        if (duration > 0) {
            event.put(com.support.ads.StringDecoder.decode(""), duration);
        }
        // The click is counted after the event is built and before it is returned, so every call
        // counts a click whether or not the event is sent.
        AdManager.getInstance().getStats().recordClick(style, ad);

        return event;
    }

    // Same fields and order as buildAndLogEvent, but no click is counted in stats.
    public static Event buildTrackedEvent(AdRequest ad, Style style, String name, Object bannerObject, long duration, String failReason, String adUnitId) {

        String action = getBannerOrStyleName(style, bannerObject);

        Event event = AdEventFactory.createEvent(com.support.ads.StringDecoder.decode(""));
        event.put(com.support.ads.StringDecoder.decode(""), ad.getChannelId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getVersionCode());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getSlotId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getPlacementId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getRequestId());
        event.put(com.support.ads.StringDecoder.decode(""), name);
        event.put(com.support.ads.StringDecoder.decode(""), action);
        event.put(com.support.ads.StringDecoder.decode(""), style.getSourceId());
        event.put(com.support.ads.StringDecoder.decode(""), failReason);
        event.put(com.support.ads.StringDecoder.decode(""), adUnitId);

        if (duration > 0) {
            event.put(com.support.ads.StringDecoder.decode(""), duration);
        }
        return event;
    }

    // A banner object whose toString is "web_3" gives "web_3"; a null object, an empty name or
    // unknown's name gives the style's own name, such as "banner".
    private static String getBannerOrStyleName(Style style, Object bannerObject) {
        String webName = Style.getBannerName(bannerObject);

        if (!TextUtils.isEmpty(webName) && !webName.equals(Style.unknown.getName())) {
            return webName;
        }

        return style.getName();
    }

    public static void flushEvent() {
        // Sends whatever event EventFactory.getEvent returns; no fields are added here.
        EventFactory.getInstance().getEvent(com.support.ads.StringDecoder.decode("")).send();
    }

    private static Event createEvent(String name) {
        return EventFactory.getInstance().newEvent(name);
    }

    public static void logEvent(AdRequest ad, Style style, String name, String adType, long duration, String reason, String adUnitID, String resultMessage) {
        // With no banner object passed, the action is always the style name; the event is sent
        // before the method returns, so the caller can add nothing to it.
        String action = getBannerOrStyleName(style, null);
        Event event = AdEventFactory.createEvent(com.support.ads.StringDecoder.decode(""));
        event.put(com.support.ads.StringDecoder.decode(""), ad.getChannelId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getVersionCode());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getSlotId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getPlacementId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getPlacementId());
        event.put(com.support.ads.StringDecoder.decode(""), name);
        event.put(com.support.ads.StringDecoder.decode(""), action);
        event.put(com.support.ads.StringDecoder.decode(""), style.getSourceId());
        event.put(com.support.ads.StringDecoder.decode(""), reason);

        if (duration > 0) {
            event.put(com.support.ads.StringDecoder.decode(""), duration);
        }
        event.send();
    }

    // Backs buildBannerEvent; latency is put only when it is positive.
    private static Event createEventWithDetails(AdRequest ad, Style style, String name, String action, long latency, String errorDescription, String adUnitID) {
        Event event = AdEventFactory.createEvent(com.support.ads.StringDecoder.decode(""));
        event.put(com.support.ads.StringDecoder.decode(""), ad.getChannelId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getVersionCode());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getSlotId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getPlacementId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getPlacementId());
        event.put(com.support.ads.StringDecoder.decode(""), name);
        event.put(com.support.ads.StringDecoder.decode(""), action);
        event.put(com.support.ads.StringDecoder.decode(""), style.getSourceId());
        event.put(com.support.ads.StringDecoder.decode(""), errorDescription);
        event.put(com.support.ads.StringDecoder.decode(""), adUnitID);

        if (latency > 0) {
            event.put(com.support.ads.StringDecoder.decode(""), latency);
        }
        return event;
    }

    public static Event createEventWithDuration(AdRequest ad, Style style, String name, String reason, long duration, String adUnitID) {
        // The action is always the style name; no reason field is put, and duration only when it
        // is positive.
        String action = getBannerOrStyleName(style, null);

        Event event = AdEventFactory.createEvent(com.support.ads.StringDecoder.decode(""));
        event.put(com.support.ads.StringDecoder.decode(""), ad.getChannelId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getVersionCode());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getSlotId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getPlacementId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getPlacementId());
        event.put(com.support.ads.StringDecoder.decode(""), name);
        event.put(com.support.ads.StringDecoder.decode(""), action);
        event.put(com.support.ads.StringDecoder.decode(""), style.getSourceId());
        event.put(com.support.ads.StringDecoder.decode(""), adUnitID);

        if (duration > 0) {
            event.put(com.support.ads.StringDecoder.decode(""), duration);
        }
        return event;
    }

    @SuppressWarnings("SameParameterValue")
    public static Event createEventAt(AdRequest ad, Style style, String name, long duration, String adUnitID, String reason) {

        // The request is counted before the event is built, so each call counts one request.
        // AdController.load calls this with duration 0, so its request events carry no duration.
        AdManager.getInstance().getStats().recordRequest(style, ad);
        Event event = AdEventFactory.createEvent(com.support.ads.StringDecoder.decode(""));
        event.put(com.support.ads.StringDecoder.decode(""), ad.getChannelId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getVersionCode());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getSlotId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getPlacementId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getRequestId());
        event.put(com.support.ads.StringDecoder.decode(""), name);
        event.put(com.support.ads.StringDecoder.decode(""), style.getName());
        event.put(com.support.ads.StringDecoder.decode(""), style.getSourceId());
        event.put(com.support.ads.StringDecoder.decode(""), adUnitID);
        event.put(com.support.ads.StringDecoder.decode(""), reason);

        if (duration > 0) {
            event.put(com.support.ads.StringDecoder.decode(""), duration);
        }

        return event;
    }

    // Backs createEventForStyle: only the shared fields, name, action and source id, with no
    // duration, reason or ad unit.
    private static Event createEventWithName(AdRequest ad, Style style, String name, String action) {

        Event event = AdEventFactory.createEvent(com.support.ads.StringDecoder.decode(""));
        event.put(com.support.ads.StringDecoder.decode(""), ad.getChannelId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getVersionCode());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getSlotId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getPlacementId());
        event.put(com.support.ads.StringDecoder.decode(""), ad.getPlacementId());
        event.put(com.support.ads.StringDecoder.decode(""), name);
        event.put(com.support.ads.StringDecoder.decode(""), action);
        event.put(com.support.ads.StringDecoder.decode(""), style.getSourceId());

        return event;
    }

    public static synchronized void notifyAdEventListener(AdRequest ad, AdEvent event, AdEventListener listener) {
    }

    public static synchronized void notifyAdEvent(AdRequest ad, AdEvent event, AdListener adEventListener) {
    }
}
