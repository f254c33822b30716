/*
 * Supplies ethnic-group option lists for a picker. getNation fills and caches 56 group names on
 * its first call. getTaNation builds a second cached list that puts a no-limit entry in front of
 * those names.
 */
package com.valbetro.xqj.ui.mine.data;

import java.util.ArrayList;

public class NationUtils {
    static ArrayList<String> list=new ArrayList<>();
    static ArrayList<String> Talist=new ArrayList<>();

    /**
     * Fills the static list only while it is empty; later calls return the same instance, so
     * anything a caller adds to it persists.
     */
    public static ArrayList<String> getNation(){
        if (list.size()!=0)return list;
        list.add("汉族");
        list.add("蒙古族");
        list.add("回族");
        list.add("藏族");
        list.add("维吾尔族");
        list.add("苗族");
        list.add("彝族");
        list.add("壮族");
        list.add("布依族");
        list.add("朝鲜族");
        list.add("满族");
        list.add("侗族");
        list.add("瑶族");
        list.add("白族");
        list.add("土家族");
        list.add("哈尼族");
        list.add("哈萨克族");
        list.add("傣族");
        list.add("黎族");
        list.add("傈僳族");
        list.add("佤族");
        list.add("畲族");
        list.add("高山族");
        list.add("拉祜族");
        list.add("水族");
        list.add("东乡族");
        list.add("纳西族");
        list.add("景颇族");
        list.add("柯尔克孜族");
        list.add("土族");
        list.add("达斡尔族");
        list.add("仫佬族");
        list.add("羌族");
        list.add("布朗族");
        list.add("撒拉族");
        list.add("毛难族");
        list.add("仡佬族");
        list.add("锡伯族");
        list.add("阿昌族");
        list.add("普米族");
        list.add("塔吉克族");
        list.add("怒族");
        list.add("乌孜别克族");
        list.add("俄罗斯族");
        list.add("鄂温克族");
        list.add("崩龙族");
        list.add("保安族");
        list.add("裕固族");
        list.add("京族");
        list.add("塔塔尔族");
        list.add("独龙族");
        list.add("鄂伦春族");
        list.add("赫哲族");
        list.add("门巴族");
        list.add("珞巴族");
        list.add("基诺族");
        return list;
    }
    /**
     * Calls getNation so the source is filled, then copies its contents after the no-limit entry,
     * giving 57 entries. The copy is taken once, so later changes to the nation list do not appear
     * here.
     */
    public static ArrayList<String> getTaNation(){
        if (Talist.size()!=0)return Talist;
        Talist.add("不限");
        Talist.addAll(getNation());
        return Talist;
    }
}
