/*
 * Mutable bean for one location result, with a status plus address parts and coordinates that are
 * filled in alongside it. Callers read and write it only through plain getters and setters, and
 * none of them check or convert values.
 */
package com.valbetro.xqj.utils;

/**
 * 定位结果（LiveEventBus "Location"）：status 为 success / loading / fail，成功时带地址和经纬度
 */
public class LocationVo {

    private String status;
    private String country;
    private String province;
    private String city;
    private String area;
    private String details;
    /**
     * Boxed Double, so an unset coordinate stays null rather than reading as 0.0; code that
     * unboxes lat or lng must check for null first.
     */
    private Double lat;
    private Double lng;

    public LocationVo() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
