/*
 * Stand-in for the Aliyun VOD player SDK's com.aliyun.player.AliPlayer (not served by Maven
 * Central): the VOD player, an IPlayer whose source is a VidAuth (video id + play auth). Only the
 * members the app calls. Made by AliPlayerFactory; the stand-in behind it is StandInPlayer.
 */
package com.aliyun.player;

import com.aliyun.player.source.VidAuth;

public interface AliPlayer extends IPlayer {

    void enableLog(boolean enable);

    void setDataSource(VidAuth vidAuth);
}
