/*
 * Game-facing jumps and device queries; SdkUtils holds same-named static methods for some of them
 * that do the work given a Context.
 */
package com.sdk.interf;

public interface ISdkClient {
    void Jump2PrivacyCenter();

    void Jump2TermsUseCenter();

    void Jump2FbPage();

    void Jump2GpMark();

    void Jump2Email();

    void Jump2EmailForReal();

    String GetEmail();

    int GetNotchScreen();

    boolean IsUpdateUser();

    boolean IsNetworkOk();

    boolean NeedLog();
}
