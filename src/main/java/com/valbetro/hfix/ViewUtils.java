/*
 * Applies resource changes to the views of a running activity. It looks up the activity's class
 * name in pagdata, then walks the content view tree depth-first, numbering views from 1. For each
 * LinearLayout, TextView or ImageView it builds a key such as "4-TextView" and looks up a list of
 * "attr@resourceId" entries to apply.
 */
package com.valbetro.hfix;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewUtils {

	//获取页面根布局
	public static View getActivityRoot(Activity context) {
	    View mContextView = null;  
	    // Returns the content frame, so decor views such as the window frame are not walked.
	    mContextView = context.getWindow().getDecorView().findViewById(android.R.id.content);  
	    return mContextView;  
		 
	}
	
	
	/** 
     * 返回该parent下的所有子View 
     */  
    public static List<View> getAllViews(View parent)  
    {  
        // Preorder with the root excluded. For a root with children A (which has child A1) and B,
        // the result is [A, A1, B].
        List<View> eachView = new ArrayList<View>();  
        if (parent instanceof ViewGroup)  
        {  
            ViewGroup vg = (ViewGroup) parent;  
            for (int i = 0; i < vg.getChildCount(); i++)  
            {  
                View vchild = vg.getChildAt(i);  
                eachView.add(vchild);
                eachView.addAll(getAllViews(vchild));
            }  
        }  
        return eachView;  
    } 
	
	
    
    /**
     * 修改页面Xml资源
     * @param mcontext  :  页面上下文
     * @param mresources :  页面Resources资源
     * @param pagdata ：热更新信息
     */
	public static void updateXmlView(Activity mcontext,Resources mresources,Map<String, Map<String, List<String>>> pagdata) {
		System.out.println("===xxxxxx===="+mcontext.getClass().getName());
		Map<String,List<String>> mapdata = pagdata.get(mcontext.getClass().getName());
		
		System.out.println("==mapdata===="+mapdata);
		if(mapdata!=null && mapdata.size() != 0){
			List<View> allviews = getAllViews(getActivityRoot(mcontext));
			// The counter advances for every view, matched type or not, so keys depend on the full
			// tree order.
			Integer midx = 0;
			for(int m=0;m<allviews.size();m++){
				View view = allviews.get(m);
				System.out.println("===view=="+view);
				midx ++;
				// LinearLayout is tested first. Any TextView subclass, such as Button, falls into
				// the TextView branch.
				if(view instanceof LinearLayout){
					upView(mresources, mapdata, view,midx+"-LinearLayout");
				}else if(view instanceof TextView){
					upView(mresources, mapdata, view,midx+"-TextView");
				}else if(view instanceof ImageView){
					upView(mresources, mapdata, view,midx+"-ImageView");
				}
			}
		}
	}
	
	/**
	 * 
	 * @param mresources : 当前Resources
	 * @param mapdata : 当前界面更新内容
	 * @param view : 当前控件
	 * @param key : 当前控件序号与类型
	 */
	public static void upView(Resources mresources,Map<String,List<String>> mapdata ,View view, String key){
		
		List<String> lursview = mapdata.get(key);
		if(lursview != null && lursview.size() > 0){
			for(String sru : lursview){
				// Each entry must look like "text@123": a missing '@' throws
				// ArrayIndexOutOfBoundsException, and a non-numeric id throws
				// NumberFormatException.
				String ru[] = sru.split("@");
				String key1 = ru[0];
				Integer value1 = Integer.parseInt(ru[1]);
				switch (key1) {
				
				case "background":
					view.setBackgroundResource(value1
							);
					break;
				case "src":
					System.out.println("====srcsrc======="+value1);
					// "src" is only printed and changes nothing.
					break;
				case "text":
					System.out.println("=====DDFFFF===="+mresources.getString(value1));
					((TextView)view).setText(mresources.getString(value1));
					break;
				}
			}
		}
		
	}

	public static Object replaceResid(Object resStr) {
		if (resStr.toString().startsWith("@")){
			int icon = Integer.parseInt(resStr.toString().replace("@",""));
			return icon;
		}
		return resStr;
	}
}
