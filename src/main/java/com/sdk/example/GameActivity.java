/*
 * Example host activity: onCreate makes an empty FrameLayout the whole content view and passes the
 * activity, as both host and ISdkCenterOption, to SdkCenter along with that layout. It then
 * reports that the game has started, and forwards every lifecycle callback to SdkCenter.sInstance
 * together with itself.
 */
package com.sdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.sdk.ISdkCenterOption;
import com.sdk.SdkCenter;

/**
 * The example host: the game's part and no more. It hands itself and its ad container to the SDK,
 * forwards its lifecycle and tells the SDK the game has started.
 */
public class GameActivity extends Activity implements ISdkCenterOption {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // setActivity runs before OnGameInit, so the SDK already holds the activity and the
        // container when it hears that the game has started.
        SdkCenter.sInstance.setActivity(this, container, this);
        SdkCenter.sInstance.OnGameInit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkCenter.sInstance.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkCenter.sInstance.onResume(this);
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy reach the SDK before super runs; start and resume reach it
        // after.
        SdkCenter.sInstance.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        SdkCenter.sInstance.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        SdkCenter.sInstance.onDestroy(this);
        super.onDestroy();
    }
}
