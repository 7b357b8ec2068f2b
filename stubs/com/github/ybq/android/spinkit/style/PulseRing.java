package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for Android-SpinKit's PulseRing style: a plain Sprite.
 */
public class PulseRing extends Sprite
{
}
