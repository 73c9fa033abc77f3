/*
 * Stand-in for the Aliyun VOD player SDK's com.aliyun.player.source.VidAuth (not served by Maven
 * Central): a VOD source given by video id and play auth.
 */
package com.aliyun.player.source;

public class VidAuth {
    private String vid;
    private String playAuth;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getPlayAuth() {
        return playAuth;
    }
}
