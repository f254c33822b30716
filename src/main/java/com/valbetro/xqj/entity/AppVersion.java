/*
 * Holds the latest app version record: version string, release notes, download location and a
 * force flag. It only stores values, and every field starts null.
 */
package com.valbetro.xqj.entity;

/**
 * The latest app version, from version/version.
 */
public class AppVersion {

    private String version;
    private String content;  // 更新说明
    private String file;  // 下载地址
    /**
     * This is a boxed Long, so it stays null when the value is absent; compare it as a long only
     * after a null check.
     */
    private Long isforce;  // 1 强制更新

    public AppVersion() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public Long getIsforce() {
        return isforce;
    }

    public void setIsforce(Long isforce) {
        this.isforce = isforce;
    }
}
