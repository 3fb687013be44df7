/*
 * The game's side of the share flow; FissionListenerImpl forwards its share notices here and drops
 * them when no callback was set.
 */
package com.sdk.interf;

public interface ISdkFissionCallback {
    /**
     * EnterShare went on: the ad asked for was closed or failed.
     */
    void OnEnterShare(int startType);

    /**
     * The player came back from a share; shareCount is how many shares came back so far.
     */
    void OnShareBack(int shareCount);
}
