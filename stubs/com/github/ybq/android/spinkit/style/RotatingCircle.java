package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for Android-SpinKit's RotatingCircle style: a plain Sprite.
 */
public class RotatingCircle extends Sprite
{
}
