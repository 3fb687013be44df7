/*
 * Single entry point that the game calls for ads, sharing, A/B content, statistics, time, links
 * and device queries. It also receives Activity lifecycle hooks. setActivity must run first: it
 * stores the activity, the ad container and the application context that most methods read. Ad
 * calls look up a per-position AdController from AdManager, bind the activity, and sometimes a
 * listener and container, before loading or showing. Many methods only queue work on TaskRunner
 * and return before that work runs. Show and page-show calls run on the caller's thread.
 */
package com.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.gyf.immersionbar.NotchUtils;
import com.ironsource.mediationsdk.IronSource;
import com.sdk.impl.ABListenerImpl;
import com.sdk.impl.FissionListenerImpl;
import com.sdk.interf.ISdkAbCallback;
import com.sdk.interf.ISdkAd;
import com.sdk.interf.ISdkAdCallback;
import com.sdk.interf.ISdkCallback;
import com.sdk.interf.ISdkClient;
import com.sdk.interf.ISdkFissionCallback;
import com.sdk.interf.ISdkFwk;
import com.sdk.utils.SdkParseUtils;
import com.sdk.utils.SdkUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AdController;
import unnamed.AdManager;
import unnamed.AdPreloader;
import unnamed.AdTimesStore;
import unnamed.Connectivity;
import unnamed.Event;
import unnamed.EventFactory;
import unnamed.FeatureSwitch;
import unnamed.GameInitializer;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.NtpTime;
import unnamed.ShareManager;
import unnamed.TaskRunner;
import unnamed.UserUpdateChecker;

public class SdkCenter implements ISdkAd, ISdkFwk, ISdkClient {
    /**
     * Eager singleton built at class load. The private constructor keeps this the only instance.
     */
    public static SdkCenter sInstance= new SdkCenter();


    private SdkCenter() {
    }

    ISdkCenterOption sdkCenterOption;

    /**
     * Stays null until setActivity runs. Any ad or notch call made earlier passes null along.
     */
    Activity activity;

    private Context context;
    private ViewGroup openAdContainer;
    private ISdkCallback sdkCallback;

    public static final String TAG = "SdkManager_Android";

    /**
     * Set by onStop when the task looked like it was being left. onStart clears it.
     */
    private boolean isCall2Game = false;




    /**
     * Builds an intent for the activity's own class and continues only if it resolves. It then
     * reads up to 10 running tasks and reports true when the first entry holds exactly one
     * activity. Any throwable, such as an empty task list, is swallowed and yields false.
     */
    private boolean isHomeOutActivity(Activity activity) {
        boolean isHomeout = false;
        try {
            Intent intent = new Intent(activity, activity.getClass());
            ComponentName cn = intent.resolveActivity(activity.getPackageManager());
            if (cn != null) {
                ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> rti = manager.getRunningTasks(10);
                if (rti.get(0).numActivities == 1) {
                    isHomeout = true;
                }

            }
        } catch (Throwable e) {

        }
        return isHomeout;
    }

    @Override
    public boolean HadCache(int position) {
        // This expects getController to return a controller for every position queried.
        // ShowRewardAd uses the result to decide whether to rebind its listener.
        boolean cached = AdManager.getInstance().getController(position).isCached();
        Logger.info(TAG, "HadCache: " + position+" "+cached);
        return cached;
    }

    @Override
    public void OnGameInit() {
        // Both initialisations run on TaskRunner, preloader first and then game initializer, so
        // the call returns before either finishes.
        TaskRunner.execute(() -> {
            Logger.info(TAG, "OnGameInit: ");
            AdPreloader.getInstance().init(activity);
            GameInitializer.getInstance().init(activity);
        });
    }

    @Override
    public void StartShareScene() {
        TaskRunner.execute(() -> {
            Logger.info(TAG, "StartShareScene: ");
            ShareManager.getInstance().startShareScene(activity);
        });
    }

    @Override
    public void EnterShare(int startType) {
        TaskRunner.execute(() -> {
            Logger.info(TAG, "EnterShare: ");
            // The first argument is always 1. Only startType comes from the caller.
            ShareManager.getInstance().enterShare(1,startType);
        });
    }

    @Override
    public void SetShareListener(ISdkFissionCallback callback) {
        TaskRunner.execute(() -> {
            Logger.info(TAG, "SetShareListener: ");
            // The share callback is wrapped together with an option whose showAd reuses
            // Load2ShowAd with an empty statistics string. onClose runs when the ad reports either
            // failure or close, so the share flow resumes on both paths. Clicks and rewards are
            // ignored.
            ShareManager.getInstance().setListener(FissionListenerImpl.create(callback,
                    new FissionListenerImpl.IOption() {
                        @Override
                        public void showAd(int type, Runnable onClose) {
                            Load2ShowAd(type, "", new ISdkAdCallback() {
                                @Override
                                public void OnAdFail(int position) {
                                    if(onClose!=null){
                                        onClose.run();
                                    }
                                }

                                @Override
                                public void OnAdClosed(int position) {
                                    if(onClose!=null){
                                        onClose.run();
                                    }
                                }

                                @Override
                                public void OnAdClick(int position) {

                                }

                                @Override
                                public void OnRewarded(int position) {
                                }
                            });
                        }
                    }));
        });
        // This queues a share check on the caller's thread right after the task that registers the
        // listener has been queued.
        CheckShare();
    }

    @Override
    public void CheckShare() {
        TaskRunner.execute(() -> {
            Logger.info(TAG, "CheckShare: ");
            ShareManager.getInstance().checkShare();
        });
    }

    @Override
    public void SetShareAppSwitch(boolean state) {
        TaskRunner.execute(() -> {
            Logger.info(TAG, "SetShareAppSwitch: ");
            ShareManager.getInstance().setSwitch(state,"赚赚");
        });
    }

    @Override
    public void LoadRewardAd(int position) {
        // Loads the controller for this position with no listener change and no caller callback.
        // Exceptions are only printed.
        TaskRunner.execute(() -> {
            Logger.debug(TAG, "loadRewardAd: " + position);
            try {
                AdController controller = AdManager.getInstance().getController(position);
                controller.setActivity(activity);
                controller.load();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Load happens on TaskRunner with this call's listener bound first. If anything throws, the
     * callback hears OnAdFail for this position.
     */
    @Override
    public void Load2ShowRewardAd(int position, String staticsStr, ISdkAdCallback sdkCallback) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG, "Load2ShowRewardAd: " + position);
                try {
                    LoadAdListenerImpl callback = LoadAdListenerImpl.create(sdkCallback, position);
                    AdController controller = AdManager.getInstance().getController(position);
                    // Any listener an earlier call bound is cleared before this call's wrapper is
                    // attached. The statistics string is parsed to a map and passed to
                    // loadWithParams.
                    controller.resetListener();
                    controller.setListener(callback);
                    controller.setActivity(activity);
                    controller.loadWithParams(SdkParseUtils.str2Map(staticsStr));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != sdkCallback) {
                        sdkCallback.OnAdFail(position);
                    }
                }
            }
        });

    }

    @Override
    public boolean ShowRewardAd(int position, String staticsStr, ISdkAdCallback sdkCallback) {
        Logger.debug(TAG, "loadRewardAd: " + position);
        // Unlike Load2ShowRewardAd, this runs on the caller's thread. The listener is replaced
        // only when HadCache reports a cached ad. Otherwise the previously bound listener stays in
        // place and showAd is still attempted. Any exception returns false.
        LoadAdListenerImpl callback = LoadAdListenerImpl.create(sdkCallback, position);
        try {
            AdController controller = AdManager.getInstance().getController(position);
            controller.setActivity(activity);
            if (HadCache(position)) {
                controller.resetListener();
                controller.setListener(callback);
            }
            return controller.showAd(SdkParseUtils.str2Map(staticsStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean ShowAd(int position, String staticsStr, ISdkAdCallback sdkCallback) {
        Logger.debug(TAG, "ShowAd: " + position);
        try {
            AdController controller = AdManager.getInstance().getController(position);
            controller.setActivity(activity);
            controller.setContainer(openAdContainer, 0);
            boolean showSuccess = controller.showAd(SdkParseUtils.str2Map(staticsStr));
            Logger.debug(TAG, "showSuccess:" + showSuccess);
            return showSuccess;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void LoadAd(int position) {
        TaskRunner.execute(() -> {
            Log.d(TAG, "loadAd:" + position);
            try {
                AdController controller = AdManager.getInstance().getController(position);
                controller.setActivity(activity);
                controller.load();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean Load2ShowAd(int position, String staticsStr, ISdkAdCallback sdkCallback) {
        Logger.debug(TAG, "Load2ShowAd: " + position);
        try {
            LoadAdListenerImpl callback = LoadAdListenerImpl.create(sdkCallback, position);
            AdController controller = AdManager.getInstance().getController(position);
            controller.setActivity(activity);
            controller.setListener(callback);
            controller.setContainer(openAdContainer, 0);
            boolean showSuccess = controller.showAd(SdkParseUtils.str2Map(staticsStr));
            Logger.debug(TAG, "showSuccess:" + showSuccess);
            if (!showSuccess) {
                LoadAd(position);
            }
            return showSuccess;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean Load2ShowAd(int position, String staticsStr) {
        Logger.debug(TAG, "Load2ShowAd: " + position);
        try {
            AdController controller = AdManager.getInstance().getController(position);
            controller.setActivity(activity);
            controller.setContainer(openAdContainer, 0);
            boolean showSuccess = controller.showAd(SdkParseUtils.str2Map(staticsStr));
            Logger.debug(TAG, "showSuccess:" + showSuccess);
            if (!showSuccess) {
                LoadAd(position);
            }
            return showSuccess;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean HadInitNtpTime() {
        return Connectivity.getInstance().getNtpTime().hasInitTime();
    }

    @Override
    public void AddAbListener(String cmdType, ISdkAbCallback callback) {
        // Registers a wrapper keyed by cmdType, with the third argument fixed to true.
        Connectivity.getInstance().addListener(cmdType,ABListenerImpl.create(callback,cmdType),true);
    }

    @Override
    public void RemoveAbListener(String cmdType, ISdkAbCallback callback) {
    }

    @Override
    public void PostAbRequest(String body) {
        TaskRunner.execute(() -> {
            // The int returned by createRequest identifies the request that sendRequest then
            // dispatches. Both calls run together on TaskRunner.
            int reqType = Connectivity.getInstance().createRequest(body);
            Connectivity.getInstance().sendRequest(reqType);
        });
    }

    @Override
    public long GetCurrentNtpTime() {
        // When the "local" feature switch is on, the device clock is returned.
        if(FeatureSwitch.isEnabled("local")){
            Logger.info(TAG, "GetCurrentNtpTime:本地时间 ");
            return System.currentTimeMillis();
        }
        // Otherwise the NtpTime value is returned even when hasInitTime is false; the log only
        // records that flag.
        NtpTime t = Connectivity.getInstance().getNtpTime();
        long time = t.getTime();
        Logger.info(TAG, "GetCurrentNtpTime:服务器时间 "+ time+" hasInitTime "+t.hasInitTime());
        return time;
    }

    @Override
    public void Jump2PrivacyCenter() {
        TaskRunner.execute(() -> SdkUtils.Jump2PrivacyCenter(context));
    }

    @Override
    public void Jump2FbPage() {
        TaskRunner.execute(() -> {

        });
    }

    @Override
    public void Jump2GpMark(){
        TaskRunner.execute(() -> SdkUtils.Jump2GpMark(context));
    }

    @Override
    public String GetAbContent(String abKey) {
        // A missing key gives an empty string. Otherwise the JSON object's text is returned.
        JSONObject res = Connectivity.getInstance().getContent(abKey);
        return res == null ? "" : res.toString();
    }

    @Override
    public void Jump2Email() {
        TaskRunner.execute(() -> SdkUtils.sendEmail(context));
    }

    @Override
    public void Jump2EmailForReal() {
        TaskRunner.execute(() -> SdkUtils.sendEmailForReal(context));
    }

    @Override
    public String GetEmail() {
        return SdkUtils.GetEmail(context);
    }

    @Override
    public void Statics513(String eventType, String staticsStr) {
        // If no shared factory exists, one is created from the application context. If that still
        // yields null, the event is dropped silently.
        EventFactory factory = EventFactory.getInstance();
        if(factory==null){
            factory= EventFactory.create(context);
        }
        if (factory==null) {
            return;
        }
        Event event = factory.createStaticEvent(eventType);
        // The statistics string becomes event parameters. A null or empty map still sends the
        // event, just without parameters.
        Map<String, String> map = SdkParseUtils.str2Map(staticsStr);
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                event.addParam(entry.getKey(), entry.getValue());
            }
        }
        event.send();
    }

    @Override
    public void Statics512(String eventType, String staticsStr) {
        // Same flow as Statics513, except the event comes from createEvent rather than
        // createStaticEvent.
        EventFactory factory = EventFactory.getInstance();
        if(factory==null){
            factory= EventFactory.create(context);
        }
        if (factory==null) {
            return;
        }
        Event event = factory.createEvent(eventType);
        Map<String, String> map = SdkParseUtils.str2Map(staticsStr);
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                event.addParam(entry.getKey(), entry.getValue());
            }
        }
        event.send();
    }

    @Override
    public int GetAdTimes() {
        // The count is read from the store bound to the application context.
        return AdTimesStore.of(context).getTimes();
    }

    @Override
    public void Jump2TermsUseCenter() {
        TaskRunner.execute(() -> SdkUtils.Jump2TermsUseCenter(context));
    }

    @Override
    public int GetNotchScreen() {
        // Measured against the stored activity, so setActivity must have run.
        return  NotchUtils.getNotchHeight(activity);
    }

    @Override
    public void AdPageShow(int type, String staticsStr) {
        Logger.info(TAG, "AdPageShow: "+type);
        // Runs on the caller's thread, whereas AdPageClick is queued on TaskRunner.
        AdController controller = AdManager.getInstance().getController(type);
        controller.showPage(SdkParseUtils.str2Map(staticsStr));
    }

    @Override
    public void AdPageClick(int type, String staticsStr) {
        TaskRunner.execute(() -> {
            Logger.info(TAG, "AdPageClick: "+type);
            AdController controller = AdManager.getInstance().getController(type);
            controller.click(SdkParseUtils.str2Map(staticsStr));
        });

    }

    @Override
    public boolean IsAbTest() {
        return FeatureSwitch.isEnabled("abtest");
    }

    @Override
    public boolean IsUpdateUser() {
        return UserUpdateChecker.isUserUpdated(context);
    }

    @Override
    public boolean IsNetworkOk() {
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public boolean IsLoadingReady() {
        return AdPreloader.getInstance().isReady();
    }

    @Override
    public boolean NeedLog() {
        Logger.info(TAG, "NeedLog: "+Logger.isEnabled());
        return Logger.isEnabled();
    }


    /**
     * Marks the game as left when isHomeOutActivity sees a single-activity task at stop.
     */
    public void onStop(Activity activity) {
        if(isHomeOutActivity(activity)){
            isCall2Game = true;
        }
    }



    public void onDestroy(Activity activity) {


        // Tears down the share manager on every destroy, whichever activity is passed in.
        ShareManager.getInstance().destroy();
    }

    public void onStart(Activity activity) {
        if(isCall2Game){
            isCall2Game = false;

        }
    }

    public void onResume(Activity activity) {
        // IronSource is told synchronously. The share check is queued, and CheckShare queues its
        // own task in turn.
        IronSource.onResume(activity);
        TaskRunner.execute(() -> {
            Logger.info(TAG, "onResume: ");
            CheckShare();
        });
    }

    public void onPause(Activity activity) {
        // Forwards the pause to IronSource on the caller's thread.
        IronSource.onPause(activity);
    }

    public void setActivity(Activity activity, ViewGroup openAdContainer, ISdkCenterOption sdkCenterOption) {
        this.activity = activity;
        this.openAdContainer = openAdContainer;
        this.sdkCenterOption = sdkCenterOption;

        // The application context is kept separately, so context-based helpers do not hold this
        // activity.
        context = activity.getApplicationContext();
    }

    @Override
    public void SetAppCallbak(ISdkCallback callback) {
        // Stored app-level callback, separate from the per-call ad callbacks wrapped by
        // LoadAdListenerImpl.
        sdkCallback = callback;
    }
}
