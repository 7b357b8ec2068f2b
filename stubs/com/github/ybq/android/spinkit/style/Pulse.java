package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for Android-SpinKit's Pulse style: a plain Sprite.
 */
public class Pulse extends Sprite
{
}
