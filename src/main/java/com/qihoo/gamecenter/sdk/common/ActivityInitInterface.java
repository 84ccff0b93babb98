/*
 * Lets the pay flow hand its final result string to the hosting activity.
 */
package com.qihoo.gamecenter.sdk.common;

/**
 * Implemented by the activity that hosts the pay flow: hands the pay result to the game.
 */
public interface ActivityInitInterface {
    void execCallback(String result);
}
