/*
 * Game-facing framework calls, grouped by concern: game start and the app callback, the share
 * flow, server time, A/B listeners, requests and content, and two statistics hooks that each take
 * an event type and a statistics string.
 */
package com.sdk.interf;

public interface ISdkFwk {
    void OnGameInit();

    void SetAppCallbak(ISdkCallback callback);

    void StartShareScene();

    void EnterShare(int startType);

    void SetShareListener(ISdkFissionCallback callback);

    void CheckShare();

    void SetShareAppSwitch(boolean state);

    boolean HadInitNtpTime();

    long GetCurrentNtpTime();

    void AddAbListener(String cmdType, ISdkAbCallback callback);

    void RemoveAbListener(String cmdType, ISdkAbCallback callback);

    void PostAbRequest(String body);

    String GetAbContent(String abKey);

    boolean IsAbTest();

    void Statics512(String eventType, String staticsStr);

    void Statics513(String eventType, String staticsStr);
}
