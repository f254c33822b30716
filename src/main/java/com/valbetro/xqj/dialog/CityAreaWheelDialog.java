/*
 * Shows a bottom-anchored picker with three linked wheels for province, city and area, and reports
 * the chosen triple to a listener. initView loads the province list, preselects the first entry at
 * each level, and wires each wheel so that finishing a scroll reloads the wheels below it. The
 * three selection strings are shared state. They are written only by initView and the endSelect
 * callbacks, and read by the confirm button, which passes them to the listener without closing the
 * dialog. Only the cancel button dismisses it.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbetro.xqj.R;
import com.valbetro.xqj.ui.mine.data.CityAreaUtils;
import com.valbetro.xqj.view.WheelView;

import java.util.ArrayList;

public class CityAreaWheelDialog extends Dialog {

    private Context context;
    private ImageView cancel;
    TextView title;
    private ImageView confirm;
    /**
     * Optional; while it is null, the confirm button does nothing.
     */
    public CityAreaWheelDialog.OnClickBottomListener onClickBottomListener;
    private String type;

    /**
     * Current selection, updated when a wheel stops scrolling (endSelect), never while it is still
     * moving (selecting).
     */
    String provinceStr;
    String cityStr;
    String areaStr;
     /**
      * Each list is replaced by a fresh result from CityAreaUtils rather than edited in place.
      */
     ArrayList<String> listP=new ArrayList<>();
   ArrayList<String> listC=new ArrayList<>();
    ArrayList<String> listA=new ArrayList<>();
    String titleStr = "";

    public CityAreaWheelDialog(Context context, String titleStr, String type) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.titleStr = titleStr;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cityarea_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touches cannot close the sheet, so the cancel button is the only way out.
        setCanceledOnTouchOutside(false);
        // initView must run before initEvent because initEvent dereferences the confirm and cancel
        // views that initView finds.
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    // Passes the current triple and leaves the dialog open, so the caller decides
                    // when to dismiss.
                    onClickBottomListener.onPositiveClick(provinceStr, cityStr, areaStr);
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

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        cancel = findViewById(R.id.cancel);
        title = findViewById(R.id.title);
        confirm = findViewById(R.id.confirm);
        WheelView singlewh_province = findViewById(R.id.singlewh_province);
        WheelView singlewh_city = findViewById(R.id.singlewh_city);
        WheelView singlewh_area = findViewById(R.id.singlewh_area);

        singlewh_province.setCyclic(false);
        singlewh_city.setCyclic(false);
        singlewh_area.setCyclic(false);
        title.setText(titleStr);

        // type must be non-null; only the exact value "Ta" selects the alternate province source.
        if(type.equals("Ta")){
            listP = CityAreaUtils.getTaProvince();
        }else {
            listP = CityAreaUtils.getProvince();
        }
        // Each level defaults to its first entry, so the lists must be non-empty. For example,
        // provinces [P1, P2] give provinceStr P1, then the cities of P1 and their first city's
        // areas.
        provinceStr=listP.get(0);
        listC = CityAreaUtils.getCity(provinceStr);
        cityStr=listC.get(0);
        listA = CityAreaUtils.getArea(provinceStr,cityStr);
        areaStr=listA.get(0);
        singlewh_province.setData(listP);
        singlewh_city.setData(listC);
        singlewh_area.setData(listA);

        singlewh_province.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {
                //滑动ing
            }
            @Override
            public void endSelect(int id, String text) {
                // A new province resets the city to that province's first city and the area to
                // that city's first area, so a city from the old province never pairs with the new
                // one.
                provinceStr=text;
                listC = CityAreaUtils.getCity(provinceStr);
                cityStr=listC.get(0);
                singlewh_city.refreshData(listC);
                listA = CityAreaUtils.getArea(provinceStr,cityStr);
                areaStr=listA.get(0);
                singlewh_area.refreshData(listA);
            }
        });

        singlewh_city.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {
                //滑动ing
            }
            @Override
            public void endSelect(int id, String text) {
                // If the new city has no areas, areaStr is cleared while the area
                // wheel is refilled.
                cityStr=text;
                listA = CityAreaUtils.getArea(provinceStr,cityStr);
                // keep the selected area in line with the new city
                if (listA != null && !listA.isEmpty()) {
                    areaStr=listA.get(0);
                } else {
                    areaStr="";
                }
                singlewh_area.refreshData(listA);
            }
        });

        singlewh_area.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {
                //滑动ing
            }
            @Override
            public void endSelect(int id, String text) {
                // The area wheel is the last level, so its change only updates areaStr and reloads
                // nothing.
                areaStr=text;
            }
        });
    }

    /**
     * Returns this so construction and listener setup can be chained.
     */
    public CityAreaWheelDialog setOnClickBottomListener(CityAreaWheelDialog.OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    private void refreshView() {

    }

    public interface OnClickBottomListener {

        /**
         * Receives the three strings exactly as held when confirm was pressed; areaStr can be
         * empty after a city with no areas.
         */
        void onPositiveClick(String provinceStr,String cityStr, String areaStr);
    }

}
