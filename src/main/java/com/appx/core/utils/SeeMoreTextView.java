package com.appx.core.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of a long description.
 */
public class SeeMoreTextView extends AppCompatTextView {

    /**
     * The only constructor takes attributes, so this view is built by inflating a layout.
     */
    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
