/*
 * Draws a still white circle, unlike SpinKit's Sprite, which animates through its subclasses.
 */
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Android-SpinKit's Sprite: a Drawable that draws one plain white circle in place of
 * the library's animated spinner.
 */
public abstract class Sprite extends Drawable
{
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Sprite()
    {
        paint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas)
    {
        Rect bounds = getBounds();
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }

    @Override
    public void setAlpha(int alpha)
    {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }
}
