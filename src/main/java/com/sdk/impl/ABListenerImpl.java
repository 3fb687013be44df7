/*
 * Adapter from Connectivity's answer listener to the game's ISdkAbCallback: create fixes the cmd
 * type, and each answer's content object reaches OnAbResult as JSON text, together with that cmd
 * type.
 */
package com.sdk.impl;

import com.sdk.interf.ISdkAbCallback;

import org.json.JSONObject;

import unnamed.Connectivity;

/**
 * Hands the server's A/B answers to the game, tagged with the cmd type given at creation. A null
 * callback drops them.
 */
public class ABListenerImpl implements Connectivity.Listener {
    private final ISdkAbCallback callback;
    private final String cmdType;

    private ABListenerImpl(ISdkAbCallback callback, String cmdType) {
        this.callback = callback;
        this.cmdType = cmdType;
    }

    public static ABListenerImpl create(ISdkAbCallback callback, String cmdType) {
        return new ABListenerImpl(callback, cmdType);
    }

    @Override
    public void onAnswer(JSONObject content) {
        if (callback != null) {
            // For a content of {"a":1} and a cmd type of "x", the game gets OnAbResult("x",
            // "{\"a\":1}").
            callback.OnAbResult(cmdType, content.toString());
        }
    }
}
