/*
 * Checks FlutterDialogPlugin through Engine: each test sends calls as Dart would, then asserts the
 * reply, the screen descriptions and the calls sent back to Dart. setUp gives every test a fresh
 * Engine with the activity attached, so shown dialogs never carry over between tests. The asserted
 * rules are these: showLoading has one shared dialog; the first showHttpLoading tag takes that
 * dialog and later tags get their own; missing or null arguments take defaults; back reports only
 * cancelable tagged dialogs; and detaching dismisses everything.
 */
package com.qw.flutter.nativedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlutterDialogPluginTest
{
    /**
     * The reply given when the plugin's handler calls success with null.
     */
    private static final String SUCCESS = "success(null)";

    private Engine engine;

    @Before
    public void setUp()
    {
        engine = new Engine();
        engine.attachActivity();
    }

    @Test
    public void handlesCallsOnlyWhileAnActivityIsAttached()
    {
        // This engine was never attached to an activity, so the call is not handled and nothing is
        // shown.
        Engine noActivity = new Engine();
        assertEquals("notImplemented", noActivity.call("showLoading"));
        assertTrue(noActivity.showing().isEmpty());

        engine.call("showLoading", "msg", "L");
        engine.call("showHttpLoading", "tag", "g");
        engine.call("showHttpLoading", "tag", "i");
        assertEquals(3, engine.showing().size());
        // Detaching dismisses all three dialogs, the shared one and both tagged ones, and later
        // calls are not handled.
        engine.plugin.onDetachedFromActivity();
        assertTrue(engine.showing().isEmpty());
        assertEquals("notImplemented", engine.call("showLoading"));

        engine.attachActivity();
        engine.call("showHttpLoading", "tag", "g", "msg", "G");
        // A config-change detach also dismisses the dialogs; after reattaching, the same tag shows
        // again with the default ThreeBounce style and cancelable.
        engine.plugin.onDetachedFromActivityForConfigChanges();
        assertTrue(engine.showing().isEmpty());
        engine.plugin.onReattachedToActivityForConfigChanges(() -> engine.activity);
        assertEquals(SUCCESS, engine.call("showHttpLoading", "tag", "g", "msg", "G"));
        assertEquals(List.of("\"G\", ThreeBounce, cancelable"), engine.screen());
        // Dialogs dismissed by a detach send no back event to Dart.
        assertTrue(engine.receivedByDart.isEmpty());
    }

    @Test
    public void showLoadingShowsTheOneSharedDialog()
    {
        assertEquals(SUCCESS, engine.call("showLoading", "msg", "L", "style", "Wave", "canCancel", false));
        assertEquals(List.of("\"L\", Wave, not cancelable"), engine.screen());
        // A second showLoading updates the one dialog's message, style and cancelable flag instead
        // of adding another dialog.
        engine.call("showLoading", "msg", "M", "style", "Pulse", "canCancel", true);
        assertEquals(List.of("\"M\", Pulse, cancelable"), engine.screen());
    }

    @Test
    public void hideLoadingHidesIt()
    {
        engine.call("showLoading");
        assertEquals(SUCCESS, engine.call("hideLoading"));
        assertTrue(engine.showing().isEmpty());
    }

    @Test
    public void showHttpLoadingTakesTheGlobalDialogThenOneOfItsOwnPerTag()
    {
        assertEquals(SUCCESS, engine.call("showHttpLoading", "tag", "a", "msg", "A"));
        engine.call("showHttpLoading", "tag", "b", "msg", "B");
        engine.call("showHttpLoading", "tag", "b", "msg", "B2");
        engine.call("showHttpLoading", "tag", "a", "msg", "A2");
        // Tag a took the shared dialog and b got its own; repeating a tag updates its dialog in
        // place, so a's still comes first.
        assertEquals(List.of("\"A2\", ThreeBounce, cancelable", "\"B2\", ThreeBounce, cancelable"), engine.screen());
    }

    @Test
    public void hideHttpLoadingDismissesTheTagsDialog()
    {
        engine.call("showHttpLoading", "tag", "a", "msg", "A");
        engine.call("showHttpLoading", "tag", "b", "msg", "B");
        assertEquals(SUCCESS, engine.call("hideHttpLoading", "tag", "b"));
        // Hiding b leaves a's dialog untouched.
        assertEquals(List.of("\"A\", ThreeBounce, cancelable"), engine.screen());
        engine.call("hideHttpLoading", "tag", "a");
        assertTrue(engine.showing().isEmpty());

        engine.call("showHttpLoading", "tag", "a", "msg", "A");
        engine.call("showHttpLoading", "tag", "b", "msg", "B");
        // Hiding a, which holds the shared dialog, leaves b's own dialog; showing b again updates
        // that dialog rather than taking the freed shared one.
        engine.call("hideHttpLoading", "tag", "a");
        engine.call("showHttpLoading", "tag", "b", "msg", "B2");
        assertEquals(List.of("\"B2\", ThreeBounce, cancelable"), engine.screen());
        engine.call("hideHttpLoading", "tag", "b");
        assertTrue(engine.showing().isEmpty());
    }

    @Test
    public void backClosesATaggedDialogAndTellsDart()
    {
        engine.call("showHttpLoading", "tag", "a");
        engine.call("showHttpLoading", "tag", "b");
        // Back on b and then on a, which is the order the events reach Dart.
        engine.pressBack(engine.showing().get(1));
        engine.pressBack(engine.showing().get(0));
        assertTrue(engine.showing().isEmpty());
        assertEquals(List.of("backButtonCloseDialogEvent(b)", "backButtonCloseDialogEvent(a)"), engine.receivedByDart);
    }

    @Test
    public void otherMethodsAreNotImplemented()
    {
        // A name the plugin does not know gets notImplemented and shows nothing.
        assertEquals("notImplemented", engine.call("showToast", "msg", "T"));
        assertTrue(engine.showing().isEmpty());
    }

    @Test
    public void missingOrNullArgumentsTakeTheDefaults()
    {
        engine.call("showHttpLoading", "tag", "a");
        // Without msg, the message view is hidden.
        assertEquals(List.of("no message, ThreeBounce, cancelable"), engine.screen());
        engine.call("hideHttpLoading", "tag", "a");

        engine.call("showLoading", "msg", "L", "style", "Wave", "canCancel", false);
        // An empty msg and a null style or canCancel fall back just as missing ones do, overriding
        // the earlier Wave and not-cancelable settings.
        engine.call("showLoading", "msg", "", "style", null, "canCancel", null);
        assertEquals(List.of("no message, ThreeBounce, cancelable"), engine.screen());
    }

    @Test
    public void callsWithoutATagDoNothing()
    {
        engine.call("showHttpLoading", "tag", "a", "msg", "A");
        // Without a tag, both calls still reply success but leave a's dialog alone.
        assertEquals(SUCCESS, engine.call("showHttpLoading", "msg", "B"));
        assertEquals(SUCCESS, engine.call("hideHttpLoading"));
        assertEquals(List.of("\"A\", ThreeBounce, cancelable"), engine.screen());
    }

    @Test
    public void backReportsOnlyCancelableTaggedDialogs()
    {
        engine.call("showHttpLoading", "tag", "a", "canCancel", false);
        // A non-cancelable dialog stays showing after back and reports nothing.
        engine.pressBack(engine.showing().get(0));
        assertEquals(1, engine.showing().size());
        engine.call("hideHttpLoading", "tag", "a");

        engine.call("showLoading");
        // Back closes the untagged shared dialog but sends no event, so neither dialog reached
        // Dart.
        engine.pressBack(engine.showing().get(0));
        assertTrue(engine.showing().isEmpty());
        assertTrue(engine.receivedByDart.isEmpty());
    }

    @Test
    public void styleNamesAreTheSpriteClassNames()
    {
        for (String name : new String[]{"RotatingPlane", "DoubleBounce", "Wave", "WanderingCubes", "Pulse", "ChasingDots", "ThreeBounce", "Circle", "CubeGrid", "FadingCircle", "FoldingCube", "RotatingCircle", "MultiplePulse", "PulseRing", "MultiplePulseRing"})
        {
            // Each style name yields the sprite whose simple class name is that same name.
            assertEquals(name, SpinKitStyleFactory.createStyle(name).getClass().getSimpleName());
        }
        // Matching is case-sensitive: lowercase wave gives null.
        assertNull(SpinKitStyleFactory.createStyle("wave"));
        engine.call("showLoading", "style", "Spinner");
        // An unknown style leaves the view with no sprite instead of the ThreeBounce default.
        assertEquals(List.of("no message, no sprite, cancelable"), engine.screen());
    }
}
