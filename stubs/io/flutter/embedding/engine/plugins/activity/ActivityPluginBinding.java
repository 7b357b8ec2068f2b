/*
 * Has only getActivity, so a lambda can implement it; Flutter's interface has more methods.
 */
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/**
 * Stand-in for the Flutter engine's ActivityPluginBinding: hands the plugin its activity.
 */
public interface ActivityPluginBinding
{
    Activity getActivity();
}
