/*
 * The game's receiver of A/B answers; ABListenerImpl calls it with the cmd type it was created
 * for.
 */
package com.sdk.interf;

public interface ISdkAbCallback {
    /**
     * The server's answer to a request of cmdType: its content as JSON text.
     */
    void OnAbResult(String cmdType, String content);
}
