/*
 * A RecyclerView measured with an AT_MOST height that is effectively unbounded, so it takes the
 * full height of its content, as needed inside a scrolling parent.
 */
package com.zenlelia.powerinsight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerForScrollView extends RecyclerView {

    public RecyclerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The size is shifted right by 2 because MeasureSpec keeps the mode in the top two bits,
        // so the size must fit in the remaining 30.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));

    }
}
