// Stand-in for jaygoo's RangeSeekBar (not served by the registry): the view the layouts place.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RangeSeekBar extends View {

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
