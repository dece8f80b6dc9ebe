/*
 * Holds one table row in five private fields, whose getters and setters pass values through
 * unchanged, with no checks or conversion.
 */
package com.dradenix.media.ui.local_video.sqlites;

/**
 * 表 apppackage 的一行
 */
public class SqUtils {
    private int id;
    private String name;
    /**
     * number and times are stored as strings, so callers must convert them if they need numeric
     * values.
     */
    private String number;
    private String url;
    private String times;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
