// Stand-in for MZCretin's ExpandableTextView (not served by the registry): a text view that shows its content.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the text shown (the library's content setter). */
    public void setContent(String content) {
        setText(content);
    }
}
