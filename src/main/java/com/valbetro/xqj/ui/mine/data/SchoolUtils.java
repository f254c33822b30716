/*
 * Builds the education label list and a partner version that puts "不限" before it, using a
 * fill-on-first-call pattern: each getter returns its shared static list and fills it only while
 * it is empty.
 */
package com.valbetro.xqj.ui.mine.data;

import java.util.ArrayList;

public class SchoolUtils {
    static ArrayList<String> educationalList=new ArrayList<>();
    static ArrayList<String> partnerEducationalList=new ArrayList<>();
    public static ArrayList<String> getEducational() {
        if (educationalList.size() != 0) {
            return educationalList;
        }
        educationalList.add("博士");
        educationalList.add("硕士");
        educationalList.add("本科");
        educationalList.add("专科");
        educationalList.add("高中");
        educationalList.add("职高");
        educationalList.add("初中");
        educationalList.add("小学");

        educationalList.add("其他");

        return educationalList;
    }
    public static ArrayList<String> getTaEducational() {
        if (partnerEducationalList.size() != 0) {
            return partnerEducationalList;
        }
        // Ten entries: "不限" at index 0 and then the 9 education labels, so index 1 is "博士".
        partnerEducationalList.add("不限");
        partnerEducationalList.addAll(getEducational());

        return partnerEducationalList;
    }
}
