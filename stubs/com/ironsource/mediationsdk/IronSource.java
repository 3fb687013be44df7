/*
 * Stand-in for the IronSource ad network SDK (not served by any registry here). It serves no real
 * ads: a load fills only once the network was started with an app key and while the device is
 * online, and is answered before loadAd returns. A filled ad shows once, only while an activity is
 * resumed: without a container it plays out at once (rewarded, then closed); with one, a plain
 * view stands in the container until it is clicked (clicked, then closed).
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class IronSource {
    public interface AdListener {
        void onAdLoaded(boolean filled);

        void onAdShown();

        void onAdRewarded();

        void onAdClicked();

        void onAdClosed();
    }

    private static volatile Context context;
    private static volatile String appKey;
    private static volatile Activity resumed;
    private static final Set<String> filled = ConcurrentHashMap.newKeySet();

    private IronSource() {}

    public static void init(Activity activity, String key) {
        context = activity.getApplicationContext();
        appKey = key;
    }

    public static void onResume(Activity activity) {
        resumed = activity;
    }

    public static void onPause(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    public static void loadAd(String placement, AdListener listener) {
        // Fill depends only on a non-empty app key and connectivity. The real IronSource SDK asks
        // its ad servers instead, which may return no fill even when both hold.
        boolean fill = appKey != null && !appKey.isEmpty() && isOnline();
        if (fill) {
            filled.add(placement);
        }
        listener.onAdLoaded(fill);
    }

    public static boolean isAdReady(String placement) {
        return filled.contains(placement);
    }

    public static boolean showAd(String placement, ViewGroup container, int index, AdListener listener) {
        if (resumed == null || !filled.remove(placement)) {
            return false;
        }
        listener.onAdShown();
        if (container == null) {
            listener.onAdRewarded();
            listener.onAdClosed();
            return true;
        }
        container.post(() -> {
            TextView ad = new TextView(container.getContext());
            ad.setText("Ad");
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(0, 90, 160));
            ad.setOnClickListener(v -> {
                container.removeView(ad);
                listener.onAdClicked();
                listener.onAdClosed();
            });
            container.addView(ad, index);
        });
        return true;
    }

    private static boolean isOnline() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
