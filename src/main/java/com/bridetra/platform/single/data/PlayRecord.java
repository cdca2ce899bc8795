package com.bridetra.platform.single.data;

/** 游戏在线时长记录 */
public class PlayRecord {
    private String date;
    private String duration;
    private String version;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
