/*
 * Stand-in for the Aliyun VOD player SDK's com.aliyun.player.bean.ErrorCode (not served by Maven
 * Central): the errors the stand-in player can report.
 */
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_SERVER_VOD_INVALIDATE_VID,
    ERROR_SERVER_VOD_INVALIDATE_AUTH
}
