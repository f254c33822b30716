package com.valbetro.xqj.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The step indicator of a match row (minef_item). It is StepViews under the name the layout
 * uses: the same dots, dashed connectors, icons and two text lines, fed by setStepBeanList.
 */
public class StepView extends StepViews {

    public StepView(Context context) {
        super(context);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
