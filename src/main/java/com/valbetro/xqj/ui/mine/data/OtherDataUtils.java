/*
 * Builds fixed lists of option labels (income, single time, marital status, habits, housing, car,
 * traits, hobbies, ages and jobs) and hands them out from static fields. Each getter fills its
 * list on the first call, while the list is still empty, and on every later call returns that same
 * list object, so each label set is built once per class load. Each partner variant (the getTa*
 * methods) adds "不限" first and then copies its base list through the base getter, which fills the
 * base list if needed. No call order is required. The lists are shared static state, so a change a
 * caller makes to a returned list is seen by every later caller.
 */
package com.valbetro.xqj.ui.mine.data;

import java.util.ArrayList;

public class OtherDataUtils {
    /**
     * Every list starts empty and is filled only by its getter. An empty list is the only sign
     * that it has not been built yet.
     */
    static ArrayList<String> incomeList=new ArrayList<>();
    /**
     * Each partner list holds "不限" at index 0 followed by a copy of its base list, so partner
     * index = base index + 1.
     */
    static ArrayList<String> partnerIncomeList=new ArrayList<>();

    static ArrayList<String> singlehoodList=new ArrayList<>();
    static ArrayList<String> partnerSinglehoodList=new ArrayList<>();

    static ArrayList<String> matrimonyList=new ArrayList<>();
    static ArrayList<String> partnerMatrimonyList=new ArrayList<>();

    /**
     * Married has no partner counterpart in this class.
     */
    static ArrayList<String> marriedList=new ArrayList<>();

    static ArrayList<String> childList=new ArrayList<>();
    static ArrayList<String> partnerChildList=new ArrayList<>();

    static ArrayList<String> smokingList=new ArrayList<>();
    static ArrayList<String> partnerSmokingList=new ArrayList<>();

    static ArrayList<String> takeDrinkList=new ArrayList<>();
    static ArrayList<String> partnerTakeDrinkList=new ArrayList<>();

    static ArrayList<String> roomList=new ArrayList<>();
    static ArrayList<String> partnerRoomList=new ArrayList<>();

    static ArrayList<String> carList=new ArrayList<>();
    static ArrayList<String> partnerCarList=new ArrayList<>();

    static ArrayList<String> characterList=new ArrayList<>();
    static ArrayList<String> beFondOfList=new ArrayList<>();

    static ArrayList<String> ageOneList=new ArrayList<>();
    static ArrayList<String> ageTwoList=new ArrayList<>();

    static ArrayList<String> professionList=new ArrayList<>();

    public static ArrayList<String> getIncome(){
        // A non-empty list counts as built, so the six labels are added only once. If a caller
        // empties the returned list, the next call adds them again.
        if (incomeList.size()>0)
            return incomeList;
        incomeList.add("3000以下");
        incomeList.add("3000~5000");
        incomeList.add("5000~8000");
        incomeList.add("8000~10000");
        incomeList.add("10000~15000");
        incomeList.add("15000以上");
        return incomeList;
    }
    public static ArrayList<String> getTaIncome() {
        if (partnerIncomeList.size()>0)
            return partnerIncomeList;
        // "不限" goes in first so it lands at index 0. getIncome() then fills incomeList if it is
        // still empty, and its 6 labels are copied in behind it, for 7 entries. For example, index
        // 1 is "3000以下". addAll copies the elements at this moment, so items added to incomeList
        // later do not appear here.
        partnerIncomeList.add("不限");
        partnerIncomeList.addAll(getIncome());
        return partnerIncomeList;
    }
    public static ArrayList<String> getSinglehood(){
        if (singlehoodList.size()>0)
            return singlehoodList;
        // Nine labels. getTaSinglehood shifts each of them one index later, giving 10 entries.
        singlehoodList.add("母胎单身");
        singlehoodList.add("单身1~5月");
        singlehoodList.add("单身5~12月");
        singlehoodList.add("单身1~1.5年");
        singlehoodList.add("单身1.5~2年");
        singlehoodList.add("单身2~3年");
        singlehoodList.add("单身3~4年");
        singlehoodList.add("单身4~5年");
        singlehoodList.add("单身5年以上");
        return singlehoodList;
    }
    public static ArrayList<String> getTaSinglehood(){
        if (partnerSinglehoodList.size()>0)
            return partnerSinglehoodList;
        partnerSinglehoodList.add("不限");
        partnerSinglehoodList.addAll(getSinglehood());
        return partnerSinglehoodList;
    }
    public static ArrayList<String> getMatrimony(){
        if (matrimonyList.size()>0)
            return matrimonyList;
        // Seven labels. The partner version has 8 entries, with "不限" at index 0.
        matrimonyList.add("未婚");
        matrimonyList.add("离异-未生育");
        matrimonyList.add("丧偶-未生育");
        matrimonyList.add("离异-不带孩子");
        matrimonyList.add("离异-带孩子");
        matrimonyList.add("丧偶-不带孩子");
        matrimonyList.add("丧偶-带孩子");
        return matrimonyList;
    }
    public static ArrayList<String> getTaMatrimony(){
        if (partnerMatrimonyList.size()>0)
            return partnerMatrimonyList;
        partnerMatrimonyList.add("不限");
        partnerMatrimonyList.addAll(getMatrimony());
        return partnerMatrimonyList;
    }
    public static ArrayList<String> getMarried(){
        if (marriedList.size()>0)
            return marriedList;
        // Six labels, with no "不限" variant.
        marriedList.add("1年内");
        marriedList.add("2年内");
        marriedList.add("3年内");
        marriedList.add("着急结婚");
        marriedList.add("合适就结");
        marriedList.add("商量一下");
        return marriedList;
    }
    public static ArrayList<String> getChild(){
        if (childList.size()>0)
            return childList;
        // Two labels. The partner version becomes ["不限", "想", "不想"].
        childList.add("想");
        childList.add("不想");
        return childList;
    }
    public static ArrayList<String> getTaChild(){
        if (partnerChildList.size()>0)
            return partnerChildList;
        partnerChildList.add("不限");
        partnerChildList.addAll(getChild());
        return partnerChildList;
    }
    public static ArrayList<String> getSmoking(){
        if (smokingList.size()>0)
            return smokingList;
        smokingList.add("不抽");
        smokingList.add("抽");
        smokingList.add("偶尔抽");
        return smokingList;
    }
    public static ArrayList<String> getTaSmoking(){
        if (partnerSmokingList.size()>0)
            return partnerSmokingList;
        partnerSmokingList.add("不限");
        partnerSmokingList.addAll(getSmoking());
        return partnerSmokingList;
    }
    public static ArrayList<String> getTakeDrink(){
        if (takeDrinkList.size()>0)
            return takeDrinkList;
        takeDrinkList.add("不喝");
        takeDrinkList.add("喝");
        takeDrinkList.add("偶尔喝");
        takeDrinkList.add("不怎么喝");
        return takeDrinkList;
    }
    public static ArrayList<String> getTaTakeDrink(){
        if (partnerTakeDrinkList.size()>0)
            return partnerTakeDrinkList;
        partnerTakeDrinkList.add("不限");
        partnerTakeDrinkList.addAll(getTakeDrink());
        return partnerTakeDrinkList;
    }
    public static ArrayList<String> getRoom(){
        if (roomList.size()>0)
            return roomList;
        // Room and car use identical labels but separate lists, so editing one returned list
        // leaves the other unchanged.
        roomList.add("有");
        roomList.add("无");
        return roomList;
    }

    public static ArrayList<String> getTaRoom() {
        if (partnerRoomList.size()>0)
            return partnerRoomList;
        partnerRoomList.add("不限");
        partnerRoomList.addAll(getRoom());
        return partnerRoomList;
    }

    public static ArrayList<String> getCar(){
        if (carList.size()>0)
            return carList;
        carList.add("有");
        carList.add("无");
        return carList;
    }
    public static ArrayList<String> getTaCar() {
        if (partnerCarList.size()>0)
            return partnerCarList;
        partnerCarList.add("不限");
        partnerCarList.addAll(getCar());
        return partnerCarList;
    }
    public static ArrayList<String> getCharacter(){
        if (characterList.size()>0)
            return characterList;
        // 31 trait labels, with no partner variant.
        characterList.add("专一");
        characterList.add("靠谱");
        characterList.add("阳光");
        characterList.add("吃货");
        characterList.add(  "幽默风趣");
        characterList.add(  "理性");
        characterList.add(  "宅");
        characterList.add(  "内向");
        characterList.add(  "文艺");
        characterList.add(  "热心");
        characterList.add( "强迫症");
        characterList.add(  "小清新");
        characterList.add(  "大方直爽");
        characterList.add(  "体贴");
        characterList.add(  "调皮可爱");
        characterList.add(  "温柔");
        characterList.add(  "粘人");
        characterList.add(  "乖巧");
        characterList.add(  "踏实可靠");
        characterList.add( "爱照顾人");
        characterList.add( "勤劳");
        characterList.add(  "好脾气");
        characterList.add(  "朴实");
        characterList.add( "斯文");
        characterList.add(  "随和");
        characterList.add(  "活泼");
        characterList.add(  "完美主义");
        characterList.add(  "女汉子");
        characterList.add( "乐观");
        characterList.add(  "呆");
        characterList.add(  "独立");





        return characterList;
    }
    public static ArrayList<String> getBeFondOf(){
        if (beFondOfList.size()>0)
            return beFondOfList;
        // 26 hobby labels, with no partner variant.
        beFondOfList.add("听歌");
        beFondOfList.add("看电影");
        beFondOfList.add("旅行");
        beFondOfList.add("运动");
        beFondOfList.add("玩游戏");
        beFondOfList.add("健身");
        beFondOfList.add("睡觉");
        beFondOfList.add("汽车");
        beFondOfList.add("爬山");
        beFondOfList.add("篮球");
        beFondOfList.add("小说");
        beFondOfList.add("羽毛球");
        beFondOfList.add("买买买");
        beFondOfList.add("逛街");
        beFondOfList.add("烹饪");
        beFondOfList.add("无辣不欢");
        beFondOfList.add("读书");
        beFondOfList.add("动漫");
        beFondOfList.add("摄影");
        beFondOfList.add("游泳");
        beFondOfList.add("骑行");
        beFondOfList.add("绘画");
        beFondOfList.add("舞蹈");
        beFondOfList.add("手工制作");
        beFondOfList.add("吉他");
        beFondOfList.add("汉服");
        return beFondOfList;
    }

    public static ArrayList<String> getAgeOne() {
        if (ageOneList.size()>0)
            return ageOneList;

        // Both loop bounds are inclusive, giving the 28 strings "18" through "45". ""+i turns each
        // int into its decimal text.
        for (int i=18;i<=45;i++){
            ageOneList.add(""+i);
        }
        return ageOneList;
    }

    public static ArrayList<String> getAgeTwo() {
        if (ageTwoList.size()>0)
            return ageTwoList;

        // This loop stops at 44 and "45以上" is appended instead of "45". The list therefore also
        // has 28 entries and matches getAgeOne index by index from 0 to 26; only index 27 differs
        // ("45" versus "45以上").
        for (int i=18;i<=44;i++){
            ageTwoList.add(""+i);
        }
        ageTwoList.add("45以上");
        return ageTwoList;
    }

    public static ArrayList<String> getProfession() {
        if (professionList.size()>0)
            return professionList;
        // Here "不限" is the last of 15 entries (index 14), not index 0 as in the partner lists, so
        // code that expects it at the front will not find it in this list.
        professionList.add("教师");
        professionList.add("医生护士");
        professionList.add("公务员");
        professionList.add("白领");
        professionList.add("上班族");
        professionList.add("创业者");
        professionList.add("老板");
        professionList.add("经理");
        professionList.add("刚毕业");
        professionList.add("农民工");
        professionList.add("自由职业");
        professionList.add("打工人");
        professionList.add("公司职员");
        professionList.add("专业技术人");
        professionList.add("不限");

        return professionList;
    }
}
