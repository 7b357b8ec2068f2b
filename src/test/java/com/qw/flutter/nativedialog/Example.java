/*
 * Runs a fixed script of channel calls on one Engine. It prints each reply and, after every step,
 * the dialogs on screen and the calls Dart received. It ends by detaching the activity and
 * printing what is left.
 */
package com.qw.flutter.nativedialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The start: plays the Flutter engine on Robolectric's activity and prints each of Dart's calls
 * with its reply, the dialogs then on screen and the calls that the plugin sends back to Dart.
 * Run it with: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
    private Engine engine;

    @Test
    public void run()
    {
        engine = new Engine();
        engine.attachActivity();
        send("showLoading", "msg", "Loading...", "style", "Wave");
        send("hideLoading");
        send("showHttpLoading", "tag", "user", "msg", "Fetching user");
        send("showHttpLoading", "tag", "orders", "msg", "Fetching orders", "style", "Pulse", "canCancel", false);
        System.out.println("back pressed on the dialog of tag user");
        // Index 0 is user's dialog, because it was shown before orders' and showing keeps
        // first-shown order.
        engine.pressBack(engine.showing().get(0));
        print();
        send("hideHttpLoading", "tag", "orders");
        send("showHttpLoading", "tag", "cart", "msg", "Fetching cart");
        send("showToast", "msg", "hello");
        System.out.println("activity detached");
        engine.plugin.onDetachedFromActivity();
        print();
    }

    private void send(String method, Object... arguments)
    {
        System.out.println(method + " " + Arrays.toString(arguments) + " -> " + engine.call(method, arguments));
        print();
    }

    private void print()
    {
        System.out.println("  on screen: " + engine.screen());
        for (String call : engine.receivedByDart)
        {
            System.out.println("  Dart received: " + call);
        }
        // Cleared so that each print lists only the calls made since the previous one.
        engine.receivedByDart.clear();
    }
}
