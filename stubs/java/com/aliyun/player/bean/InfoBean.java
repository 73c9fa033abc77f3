/*
 * Stand-in for the Aliyun VOD player SDK's com.aliyun.player.bean.InfoBean (not served by Maven
 * Central): one info event, its code and value (a position in milliseconds for the two codes).
 */
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode code;
    private long extraValue;

    public InfoCode getCode() {
        return code;
    }

    public void setCode(InfoCode code) {
        this.code = code;
    }

    public long getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(long extraValue) {
        this.extraValue = extraValue;
    }
}
