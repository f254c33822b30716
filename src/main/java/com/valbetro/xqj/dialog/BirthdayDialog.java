/*
 * Bottom-anchored picker for a birth year and month, built from two non-cyclic WheelViews. It can
 * be preset from a string such as "YYYY年3月". On confirm it hands the last year and month the
 * wheels reported to the listener and stays open, so the caller must dismiss it.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.DateUtils;
import com.valbetro.xqj.view.WheelView;

import io.netty.util.internal.StringUtil;

import java.util.ArrayList;

public class BirthdayDialog extends Dialog {

    private Context context;
    private ImageView cancel, confirm;
    public OnClickBottomListener onClickBottomListener;

    /**
     * Set only from the wheels' endSelect callbacks, so they stay null until a wheel reports a
     * selection.
     */
    String yearStr, monthStr;
    /**
     * Value to preselect; null, empty or "未填写" leaves both wheels at their first item.
     */
    private String cont;

    public BirthdayDialog(Context context, String cont) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.cont=cont;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthday_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.main_menu_animStyle);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick(yearStr, monthStr);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        super.show();
        refreshView();
    }

    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);

        WheelView birthYear = findViewById(R.id.birth_year);
        WheelView birthMonth = findViewById(R.id.birth_month);

        birthYear.setCyclic(false);
        birthMonth.setCyclic(false);


        // Years run downward from the current year minus 18 over 53 entries, each with the 年
        // suffix: if the base is N, the list goes from N年 down to (N-52)年.
        Integer year = Integer.parseInt(DateUtils.getDateYear()) - 18;
        ArrayList<String> years = new ArrayList<>();
        for (int i = 0; i < 3 + 50; i++) {
            years.add((year - i) + "年");
        }
        ArrayList<String> months = new ArrayList<>();
        // Months run from 1月 to 12月, so a month's index is the month number minus one.
        for (int i = 1; i < 13; i++) {
            months.add(i + "月");
        }
        birthYear.setData(years);
        birthMonth.setData(months);

        birthYear.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                yearStr = text;
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        birthMonth.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                monthStr = text;
            }

            @Override
            public void selecting(int id, String text) {
            }
        });

        // Parsing assumes a four-character year plus 年 in the first five characters. The month
        // runs up to and including the next 月, e.g. "YYYY年12月" gives "12月"; without 月, characters
        // 5-6 are taken. A year or month not in the lists falls back to index 0.
        if(!StringUtil.isNullOrEmpty(cont)&&!cont.equals("未填写")){
            String y=cont.substring(0,5);
            int monthEnd=cont.indexOf("月",5);
            String m=monthEnd<0?cont.substring(5,7):cont.substring(5,monthEnd+1);
            System.out.println("=======years======"+y+"==months=="+m);
            Integer indexy=years.indexOf(y);
            System.out.println("=====indexY======="+indexy+"====="+cont);
            birthYear.setDefault(indexy<0?0:indexy);
            Integer indexMonths=months.indexOf(m);
            System.out.println("=====indexM======="+indexMonths+"====="+cont);
            birthMonth.setDefault(indexMonths<0?0:indexMonths);
        }
    }

    /**
     * Receives the wheel texts as reported, e.g. "YYYY年" and "3月".
     */
    public interface OnClickBottomListener {
        void onPositiveClick(String yearStr, String monthStr);
    }

    public BirthdayDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    private void refreshView() {
    }

}
