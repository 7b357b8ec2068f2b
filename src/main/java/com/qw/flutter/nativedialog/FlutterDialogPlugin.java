/*
 * Bridges a Flutter method channel to DialogManager. The engine binding is stored on attach. Only
 * once an activity is also attached are the channel handler and a DialogManager for that activity
 * created. Detaching from the activity, including for a configuration change, removes the handler
 * and closes every dialog, and reattaching builds both again. Incoming calls are decoded with
 * defaults and routed to tagged or untagged show and hide operations, and a cancelled tagged
 * dialog is reported back to Flutter on the same channel.
 */
package com.qw.flutter.nativedialog;

import android.app.Activity;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterDialogPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware
{
    private static final String TAG = "FlutterDialogPlugin";

    /**
     * Method names exchanged over the channel; the first four arrive from Flutter and the last is
     * sent to it.
     */
    private final String SHOW_LOADING = "showLoading";
    private final String SHOW_HTTP_LOADING = "showHttpLoading";
    private final String HIDE_LOADING = "hideLoading";
    private final String HIDE_HTTP_LOADING = "hideHttpLoading";
    private final String BACK_BUTTON_CLOSE_DIALOG_EVENT = "backButtonCloseDialogEvent";

    /**
     * Argument keys read with call.argument.
     */
    private static final String FIELD_TAG = "tag";

    private static final String FIELD_MSG = "msg";

    private static final String FIELD_STYLE = "style";

    private static final String FIELD_CAN_CANCEL = "canCancel";

    //和flutter层通信的通道
    private MethodChannel channel;
    private DialogManager dialogManager;

    /**
     * Held between onAttachedToEngine and onDetachedFromEngine; its messenger is needed to open
     * the channel once an activity arrives.
     */
    private FlutterPlugin.FlutterPluginBinding flutterPluginBinding;

    public FlutterDialogPlugin()
    {

    }

    /**
     * Stops any previous listener first, so dialogs tied to the old activity are closed before a
     * new manager replaces it.
     */
    private void maybeStartListening(Activity activity, BinaryMessenger messenger)
    {

        Log.e(TAG, "maybeStartListening()");

        stopListening();

        // The channel name must equal the one the Dart side uses.
        channel = new MethodChannel(messenger, "flutter_nativedialog_plugin");
        channel.setMethodCallHandler(this);
        dialogManager = new DialogManager(activity, this);
    }

    /**
     * Unhooks the handler and dismisses all dialogs; both references are kept until
     * maybeStartListening replaces them.
     */
    private void stopListening()
    {

        if (channel != null)
        {
            channel.setMethodCallHandler(null);
        }
        if (dialogManager != null)
        {
            dialogManager.release();
        }
    }

    /**
     * Unboxes a nullable Boolean, returning the default for null instead of throwing on unboxing.
     */
    private boolean toBoolValue(Boolean v, boolean defaultValue)
    {
        return v == null ? defaultValue : v;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding)
    {
        Log.e(TAG, "onAttachedToActivity");
        // Without the engine binding there is no messenger, so nothing is set up and incoming
        // calls go unhandled.
        if (flutterPluginBinding != null)
        {
            maybeStartListening(binding.getActivity(), flutterPluginBinding.getBinaryMessenger());
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding)
    {
        Log.e(TAG, "onAttachedToEngine");
        this.flutterPluginBinding = flutterPluginBinding;
    }

    //dialog被手动关闭
    public void onBackButtonCloseDialogEvent(String tag)
    {
        // Called by DialogManager on a user cancel; sends the tag as the only argument and
        // requests no reply.
        if (channel != null)
        {
            channel.invokeMethod(BACK_BUTTON_CLOSE_DIALOG_EVENT, tag);
        }
    }

    @Override
    public void onDetachedFromActivity()
    {
        Log.e(TAG, "onDetachedFromActivity");
        stopListening();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges()
    {
        Log.e(TAG, "onDetachedFromActivityForConfigChanges");
        // Treated as a full detach: the manager is released and reattaching creates a fresh one,
        // so dialogs that were showing are not restored.
        onDetachedFromActivity();
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding)
    {
        Log.e(TAG, "onDetachedFromEngine");
        this.flutterPluginBinding = null;
    }

    /**
     * Every recognised method replies success with null after dispatch, even when a missing tag
     * made it a no-op; unknown methods get notImplemented.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result)
    {
        if (SHOW_HTTP_LOADING.equals(call.method))
        {
            // Defaults are an empty message, cancelable and ThreeBounce. An explicit null msg
            // stays null and is hidden like an empty one by LoadingDialog.
            String msg = "";
            if (call.hasArgument(FIELD_MSG))
            {
                msg = call.argument(FIELD_MSG);
            }
            String tag = null;
            if (call.hasArgument(FIELD_TAG))
            {
                tag = call.argument(FIELD_TAG);
            }
            boolean canCancel = true;
            if (call.hasArgument(FIELD_CAN_CANCEL))
            {
                // A key present with a null value also falls back to true.
                canCancel = toBoolValue(call.argument(FIELD_CAN_CANCEL), true);
            }
            String style = null;
            if (call.hasArgument(FIELD_STYLE))
            {
                style = call.argument(FIELD_STYLE);
            }
            // Covers both a missing style key and an explicit null, since SpinKitStyleFactory
            // cannot switch on null.
            if (style == null)
            {
                style = "ThreeBounce";
            }
            // A tagged show without a tag does nothing, yet still replies success below.
            if (tag != null)
            {
                dialogManager.showDialog(tag, msg, style, canCancel);
            }
        }
        else if (HIDE_HTTP_LOADING.equals(call.method))
        {
            String tag = null;
            if (call.hasArgument(FIELD_TAG))
            {
                tag = call.argument(FIELD_TAG);
            }
            //隐藏请求弹窗
            if (tag != null)
            {
                // Hides only that tag's dialog; the untagged loading dialog is left alone.
                dialogManager.dismissDialog(tag);
            }
        }
        else if (SHOW_LOADING.equals(call.method))
        {
            String msg = "";
            if (call.hasArgument(FIELD_MSG))
            {
                msg = call.argument(FIELD_MSG);
            }
            boolean canCancel = true;
            if (call.hasArgument(FIELD_CAN_CANCEL))
            {
                canCancel = toBoolValue(call.argument(FIELD_CAN_CANCEL), true);
            }
            String style = null;
            if (call.hasArgument(FIELD_STYLE))
            {
                style = call.argument(FIELD_STYLE);
            }
            if (style == null)
            {
                style = "ThreeBounce";
            }
            // Untagged requests always use the single shared loading dialog, apart from any tagged
            // one.
            dialogManager.showLoading(msg, style, canCancel);
        }
        else if (HIDE_LOADING.equals(call.method))
        {
            //隐藏加载弹窗
            dialogManager.hideLoading();
        }
        else
        {
            result.notImplemented();
            // Returning here keeps the call from also being answered with success, since a Result
            // may reply only once.
            return;
        }
        result.success(null);
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding)
    {
        Log.e(TAG, "onReattachedToActivityForConfigChanges");
        onAttachedToActivity(binding);
    }
}
