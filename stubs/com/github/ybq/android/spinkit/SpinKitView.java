/*
 * A bare ProgressBar that, unlike SpinKit's view, builds no sprite from its style attribute.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for Android-SpinKit's SpinKitView: a plain ProgressBar that layouts inflate and that
 * shows the Sprite it is given as its indeterminate drawable.
 */
public class SpinKitView extends ProgressBar
{
    public SpinKitView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
