/*
 * Stand-in for the Aliyun VOD player SDK's com.aliyun.player.AliPlayerFactory (not served by Maven
 * Central). createAliPlayer gives the stand-in player (StandInPlayer), which plays by its own clock
 * and draws nothing.
 */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer(context);
    }
}
