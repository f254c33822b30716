/*
 * Data holder for one step: label and time text, their colors, a line color, a flag for drawing an
 * icon, and the icon resource, each with a plain getter and setter.
 */
package com.valbetro.xqj.entity;

/**
 * One step of a StepViews progress line.
 */
public class StepBean {

    private String name;
    /**
     * The int and boolean fields start as 0 and false, while name and time start null, so a fresh
     * bean has no color and no icon until they are set.
     */
    private int nameColor;
    private int lineColor;
    private boolean img;  // 是否画图标
    private int icon;  // 图标资源
    private String time;
    private int timeColor;

    public StepBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNameColor() {
        return nameColor;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public boolean isImg() {
        return img;
    }

    public void setImg(boolean img) {
        this.img = img;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTimeColor() {
        return timeColor;
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }
}
