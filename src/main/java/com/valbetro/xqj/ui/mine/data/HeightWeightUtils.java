/*
 * Builds the option lists for height and weight pickers on first request. The user's own value
 * comes in 1 cm or 1 kg steps with open-ended entries at both ends; the partner preference uses
 * coarser ranges led by a no-limit entry. Each list is a static cache filled once and returned by
 * reference, so every caller shares the same instance.
 */
package com.valbetro.xqj.ui.mine.data;

import java.util.ArrayList;

public class HeightWeightUtils {
    static ArrayList<String> listH = new ArrayList<>();
    static ArrayList<String> listTaH = new ArrayList<>();
    static ArrayList<String> listW = new ArrayList<>();
    static ArrayList<String> listTaW = new ArrayList<>();

    /**
     * Yields 123 entries: a below-120 entry, the 121 values from 120 to 240 inclusive, and an
     * above-240 entry.
     */
    public static ArrayList<String> getHeight() {
        if (listH.size() != 0)
            return listH;
        listH.add("120cm以下");
        for (int i = 120; i <= 240; i++) {
            listH.add(i + "cm");
        }
        listH.add("240cm以上");
        return listH;
    }

    public static ArrayList<String> getTaHeight() {
        if (listTaH.size() != 0)
            return listTaH;
        listTaH.add("不限");
        listTaH.add("120~150cm");
        listTaH.add("150~160cm");
        listTaH.add("160~170cm");
        listTaH.add("170~180cm");
        listTaH.add("180~200cm");
        listTaH.add("200cm以上");
        return listTaH;
    }

    /**
     * Yields 68 entries: the 66 values from 35 to 100 kg inclusive, plus the two open-ended
     * entries.
     */
    public static ArrayList<String> getWeight() {
        if (listW.size() != 0)
            return listW;
        listW.add("35kg以下");
        for (int i = 35; i <= 100; i++) {
            listW.add(i + "kg");
        }
        listW.add("100kg以上");
        return listW;
    }

    /**
     * The ranges start after the no-limit entry, so index 0 always means no preference.
     */
    public static ArrayList<String> getTaWeight() {
        if (listTaW.size() != 0)
            return listTaW;
        listTaW.add("不限");
        listTaW.add("35kg以下");
        listTaW.add("35~40kg");
        listTaW.add("40~50kg");
        listTaW.add("50~60kg");
        listTaW.add("60~70kg");
        listTaW.add("70~80kg");
        listTaW.add("80kg以上");
        return listTaW;
    }
}
