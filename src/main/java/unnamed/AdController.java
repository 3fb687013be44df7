/*
 * Drives one ad position through IronSource. load sends a request event and asks IronSource for
 * the placement, showAd shows a cached ad into the optional container, and IronSource calls back
 * into this object. Those callbacks count shows, send show and click events and inform the
 * AdCallbackListener. The params given to the last showAd travel with the show and click events.
 * setActivity must come before load or any show, because the version code and the show count both
 * read the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.common.enum2.Style;
import com.ironsource.mediationsdk.IronSource;

import java.util.Map;

/**
 * Loads and shows the ads of one position through the ad network, tells its listener what became
 * of them, counts each shown ad and reports request, show, click and page events.
 */
public class AdController implements AdEventListener, AdListener, IronSource.AdListener {
    private static final String TAG = "AdController";
    private static final String CHANNEL = "ironsource";

    private final int position;
    private final String placement;
    private Activity activity;
    private AdCallbackListener listener;
    private ViewGroup container;
    private int containerIndex;
    private AdRequest request;
    private Map<String, String> showParams;
    private Map<String, String> showOnLoad;

    AdController(int position) {
        this.position = position;
        // Position 3 uses "position_3" for loading, the readiness check, showing and events.
        placement = "position_" + position;
        // This first request carries version code 0; every load replaces it.
        request = new AdRequest(CHANNEL, 0, position, placement);
    }

    /**
     * Also makes the event factory from the activity, if none was made yet.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        EventFactory.create(activity);
    }

    public void setListener(AdCallbackListener listener) {
        this.listener = listener;
    }

    public void resetListener() {
        listener = null;
    }

    public void setContainer(ViewGroup container, int index) {
        // A non-null container makes style() return banner and is passed with its index to every
        // show; null means video.
        this.container = container;
        containerIndex = index;
    }

    public boolean isCached() {
        return IronSource.isAdReady(placement);
    }

    public void load() {
        // Each load builds a fresh AdRequest, which gets its own request id and the current
        // version code. The request event is sent, and counted in AdManager's stats, before
        // IronSource is asked to load.
        request = new AdRequest(CHANNEL, versionCode(), position, placement);
        // createEventAt takes the ad unit before the reason, so placement fills the ad unit field
        // and the reason stays empty.
        AdEventFactory.createEventAt(request, style(), "request", 0, placement, "").send();
        IronSource.loadAd(placement, this);
    }

    /**
     * Loads, then shows with params once filled.
     */
    public void loadWithParams(Map<String, String> params) {
        // The next onAdLoaded reads this once, whichever load it answers.
        showOnLoad = params;
        load();
    }

    /**
     * Shows the cached ad; false, with the listener told of the failure, when none can be shown.
     */
    public boolean showAd(Map<String, String> params) {
        // Stored for the show and click events that the callbacks send later for this ad.
        showParams = params;
        if (IronSource.showAd(placement, container, containerIndex, this)) {
            return true;
        }
        Logger.debug(TAG, "nothing to show at " + placement);
        if (listener != null) {
            listener.onAdFail(this);
        }
        return false;
    }

    public void showPage(Map<String, String> params) {
        send(AdEventFactory.createEventForStyle(request, style(), "page_show"), params);
    }

    public void click(Map<String, String> params) {
        send(AdEventFactory.buildAndLogEvent(request, style(), "click", null, 0, "", placement), params);
    }

    @Override
    public void onAdLoaded(boolean filled) {
        Map<String, String> params = showOnLoad;
        // Taken and cleared first, so one loadWithParams shows at most once and later loads only
        // cache.
        showOnLoad = null;
        if (params == null) {
            return;
        }
        if (filled) {
            // A filled load can still fail to show; showAd then informs the listener itself.
            showAd(params);
        } else if (listener != null) {
            listener.onAdFail(this);
        }
    }

    @Override
    public void onAdShown() {
        // The stored show count rises once per shown ad before the show event goes out, and
        // createBannerEvent also counts a show in AdManager's stats.
        AdTimesStore.of(activity).addTime();
        send(AdEventFactory.createBannerEvent(request, style(), "show", null, 0, "", placement), showParams);
    }

    @Override
    public void onAdRewarded() {
        if (listener != null) {
            listener.onRewarded(this, new RewardItem());
        }
    }

    @Override
    public void onAdClicked() {
        // The click event counts a click in AdManager's stats and carries the params of the last
        // showAd.
        click(showParams);
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    private Style style() {
        // The style fixes the style name and source id of every event this controller sends.
        return container == null ? Style.video : Style.banner;
    }

    private int versionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static void send(Event event, Map<String, String> params) {
        // Each param is added to the event before it is sent; null params send the event as built.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                event.addParam(entry.getKey(), entry.getValue());
            }
        }
        event.send();
    }
}
