/*
 * Stand-in for the Aliyun VOD player SDK's com.aliyun.player.bean.InfoCode (not served by Maven
 * Central): the kinds of info event the stand-in player reports.
 */
package com.aliyun.player.bean;

public enum InfoCode {
    BufferedPosition,
    CurrentPosition
}
