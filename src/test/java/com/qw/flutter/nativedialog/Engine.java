/*
 * Drives FlutterDialogPlugin in the engine's place. The constructor registers the Dart-side
 * handler and then attaches the plugin to the engine. attachActivity must follow before the plugin
 * handles calls; without it, replies are notImplemented. call builds a map from alternating keys
 * and values, delivers it through the messenger and runs the main looper so that posted work
 * settles before the reply is read. showing and screen read Robolectric's record of shown dialogs.
 */
package com.qw.flutter.nativedialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Plays the Flutter engine's part for the example and the tests: attaches FlutterDialogPlugin with
 * the stand-in messenger and Robolectric's activity, delivers Dart's calls on the channel and keeps
 * the calls that Dart receives from the plugin.
 */
class Engine
{
    static final String CHANNEL = "flutter_nativedialog_plugin";

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    final FlutterDialogPlugin plugin = new FlutterDialogPlugin();

    // The calls Dart received, as "backButtonCloseDialogEvent(tag)"
    final List<String> receivedByDart = new ArrayList<>();

    private final BinaryMessenger messenger = new BinaryMessenger();

    Engine()
    {
        // Registered before attaching, because sendToDart drops calls on a channel that has no
        // Dart handler; the Result it is given is null and is never used.
        messenger.setDartHandler(CHANNEL, (call, result) -> receivedByDart.add(call.method + "(" + call.arguments + ")"));
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(messenger));
    }

    void attachActivity()
    {
        // Each binding returns the one activity built above, so after a reattach the dialogs show
        // on that same activity.
        plugin.onAttachedToActivity(() -> activity);
    }

    /**
     * Sends Dart's call, its arguments given as key and value in turn, and returns the reply.
     */
    String call(String method, Object... keysAndValues)
    {
        HashMap<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
        {
            // Values go in as given, so a null value still makes hasArgument true; an odd count
            // throws ArrayIndexOutOfBoundsException at the last key.
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // An array, so that the anonymous Result can write to it; it keeps "no reply" if the
        // handler answers neither way.
        String[] reply = {"no reply"};
        messenger.callFromDart(CHANNEL, new MethodCall(method, arguments), new MethodChannel.Result()
        {
            @Override
            public void success(Object result)
            {
                reply[0] = "success(" + result + ")";
            }

            @Override
            public void notImplemented()
            {
                reply[0] = "notImplemented";
            }
        });
        // Runs whatever was posted to the main looper, so the dialogs and received calls are up to
        // date on return.
        shadowOf(Looper.getMainLooper()).idle();
        return reply[0];
    }

    // Presses and releases the back key on the dialog.
    void pressBack(Dialog dialog)
    {
        // Android's Dialog acts on back at an up event that follows a tracked down, so both events
        // are sent.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The dialogs showing now, in the order they were first shown.
     */
    List<Dialog> showing()
    {
        // distinct drops repeated entries and keeps each dialog where it was first shown;
        // isShowing drops dismissed ones.
        return ShadowDialog.getShownDialogs().stream().distinct().filter(Dialog::isShowing).collect(Collectors.toList());
    }

    /**
     * What each dialog showing now shows: message, sprite and whether back cancels it.
     */
    List<String> screen()
    {
        return showing().stream().map(dialog ->
        {
            TextView message = dialog.findViewById(R.id.id_tv_loading_msg);
            Drawable sprite = ((ProgressBar) dialog.findViewById(R.id.spin_kit)).getIndeterminateDrawable();
            // Builds, for example, "L", Wave, not cancelable: the text is quoted only while the
            // message view is visible, followed by the drawable's class name.
            return (message.getVisibility() == View.VISIBLE ? "\"" + message.getText() + "\"" : "no message")
                    + ", " + (sprite == null ? "no sprite" : sprite.getClass().getSimpleName())
                    + ", " + (shadowOf(dialog).isCancelable() ? "cancelable" : "not cancelable");
        }).collect(Collectors.toList());
    }
}
