/*
 * Keeps Flutter's tagged loading requests on screen as native dialogs, along with one untagged
 * loading dialog. One reusable global dialog serves a tag whenever it is idle. While it is
 * visible, each other tag gets a fresh dialog kept in a map keyed by tag. Dialogs report a user
 * cancel through onDialogCancel, which forgets the tag and tells the plugin so it can notify
 * Flutter.
 */
package com.qw.flutter.nativedialog;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

/**
 * 管理加载dialog：
 * 全局dialog未显示时，按tag的请求使用全局dialog；
 * 全局dialog正在显示时，按tag创建独立dialog并保存到HashMap中。
 */
class DialogManager implements CancelCallback
{

    //按tag保存的独立dialog（同一tag不会重复）
    private final HashMap<String, LoadingDialog> independentDialogs = new HashMap<>();

    //全局dialog
    private LoadingDialog globalDialog = null;
    //showLoading/hideLoading使用的dialog
    private LoadingDialog loadingDialog = null;
    //全局dialog当前的tag
    private String globalTag = null;

    /**
     * Context for every dialog this manager creates.
     */
    private final Activity activity;

    /**
     * Receives the tag of each cancelled tagged dialog so it can be forwarded to Flutter; when it
     * is null that step is skipped.
     */
    private final FlutterDialogPlugin plugin;

    public DialogManager(Activity activity, FlutterDialogPlugin plugin)
    {
        this.activity = activity;
        this.plugin = plugin;
    }

    /**
     * 取消Load后回调
     */
    public void onDialogCancel(String tag)
    {
        Log.e("DialogManager", "onCancel弹窗被手动关闭,tag：" + tag);
        // LoadingDialog clears its tag after the first cancel, so a repeat cancel before the next
        // show arrives as null and is ignored here.
        if (tag != null)
        {
            // The global dialog object is kept for reuse; only its tag binding is cleared.
            if (tag.equals(globalTag))
            {
                //全局dialog被取消，清除全局tag
                globalTag = null;
            }
            else
            {
                // Dropping the entry keeps the map to dialogs that may still be on screen.
                independentDialogs.remove(tag);
            }
            if (plugin != null)
            {
                // Flutter is told on every cancel of a tagged dialog, whether global or
                // independent.
                plugin.onBackButtonCloseDialogEvent(tag);
            }
        }
    }

    // Dismisses every dialog and drops what is tracked. Dismissing reports no cancel.
    public void release()
    {
        // The loading, global and independent dialogs are each dismissed only if showing, so
        // release is harmless when nothing is visible.
        hideLoading();
        if (globalDialog != null)
        {
            globalDialog.dismiss();
        }
        globalTag = null;
        for (LoadingDialog dialog : independentDialogs.values())
        {
            dialog.dismiss();
        }
        // Cleared after the loop so the map is not modified while it is being iterated.
        independentDialogs.clear();
    }

    //隐藏加载弹窗
    public void hideLoading()
    {
        // Only dismisses; the same object is reused by the next showLoading.
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
    }


    //直接移除单个dialog
    public void dismissDialog(String tag)
    {
        Log.i("DialogManager", "dismissDialog:" + tag);
        // The tag must be non-null; a tag that is neither global nor in the map does nothing apart
        // from logging.
        if (tag.equals(globalTag))
        {
            Log.i("DialogManager", "dismissDialog global");
            if (globalDialog != null)
            {
                globalDialog.dismiss();
            }
            globalTag = null;
        }
        else
        {
            LoadingDialog dialog = independentDialogs.remove(tag);

            Log.i("DialogManager", "dismissDialog dialog is null:" + (dialog == null));
            if (dialog != null)
            {
                // dismissAndReset(true) also drops the inner Android Dialog when it was showing.
                dialog.dismissAndReset(true);
            }
        }
    }

    public void showLoading(String msg, String style, boolean canCancel)
    {
        // Created lazily on first use; later calls just refresh the message, style and
        // cancelability.
        if (loadingDialog == null)
        {
            loadingDialog = new LoadingDialog(activity);
        }
        // With a null tag, LoadingDialog attaches no cancel listener, so a back-press cancel of
        // this dialog reaches neither onDialogCancel nor Flutter.
        loadingDialog.show(null, msg, canCancel, style, this);
    }

    /**
     * 按tag显示Dialog，根据全局dialog的状态决定使用全局dialog或独立dialog
     *
     * @param tag       标识
     * @param msg       提示文字
     * @param style     加载动画样式
     * @param canCancel 能否Cancel
     */
    public void showDialog(String tag, String msg, String style, boolean canCancel)
    {

        Log.i("DialogManager", "showDialog:" + tag + "  msg:" + msg + " canCancel:" + canCancel);

        // 显示tag相同的全局dialog

        if (tag.equals(globalTag))
        {
            // Same tag as the global binding: the global dialog is updated in place, and shown
            // again if it had been hidden, rather than a second dialog being stacked.
            if (globalDialog != null)
            {
                Log.i("DialogManager", "showDialog:当前tag显示的是正在显示的全局dialog");
                globalDialog.show(tag, msg, canCancel, style, this);
                return;
            }
            else
            {
                globalTag = null;
            }
        }

        //全局dialog正在显示时，以独立dialog显示
        if (globalDialog != null && globalDialog.isShowing())
        {

            //同一tag已有独立dialog时先关闭，再放入新的
            LoadingDialog dialog = independentDialogs.remove(tag);
            if (dialog != null)
            {
                dialog.dismissAndReset(true);
                Log.i("DialogManager", "showDialog:显示独立dialog，对应的tag已经显示，先dismiss");
            }

            // Example: the global dialog shows "a"; showDialog("b") lands here and stores a new
            // dialog under "b"; another showDialog("b") closes that one and replaces it instead of
            // updating it.
            dialog = new LoadingDialog(activity);

            independentDialogs.put(tag, dialog);
            dialog.show(tag, msg, canCancel, style, this);

            Log.i("DialogManager", "showDialog:显示独立dialog，dialogHashMap.size:" + independentDialogs.size());


        }
        else
        {
            // The global dialog is idle, so it takes this tag. Example: "b" had an independent
            // dialog and "a" was hidden; showDialog("b") closes b's independent dialog and reshows
            // the global one as "b".
            if (globalDialog == null)
            {
                globalDialog = new LoadingDialog(activity);
            }
            // The tag is not the global one here, so this drops only its own independent dialog.
            dismissDialog(tag);
            // Set before show so that a cancel arriving afterwards matches globalTag.
            globalTag = tag;
            globalDialog.show(tag, msg, canCancel, style, this);
            Log.i("DialogManager", "showDialog:显示全局dialog");
        }

    }


}
