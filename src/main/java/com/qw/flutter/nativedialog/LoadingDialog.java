/*
 * Wraps one Android Dialog showing a SpinKit spinner and an optional message. The Dialog is
 * inflated on the first show and reused; each later show refreshes only the listener,
 * cancelability, spinner style and text. The tag and callback come from the latest show call, and
 * a user cancel hands that tag to the callback once.
 */
package com.qw.flutter.nativedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.sprite.Sprite;

class LoadingDialog implements DialogInterface.OnCancelListener
{
    private Context context;

    //用来标记是谁弹的dialog
    private String tag;
    private Dialog dialog;

    private CancelCallback callback;

    private TextView messageView;

    private SpinKitView spinKitView;

    /**
     * Last style applied; lets show skip rebuilding the spinner drawable when it is unchanged.
     */
    private String style;

    public LoadingDialog(Context context)
    {
        this.context = context;
    }

    public void dismiss()
    {
        if (dialog != null && dialog.isShowing())
        {

            dialog.dismiss();
        }
    }

    /**
     * Acts only if showing. With reset true the Dialog is dropped so the next show inflates a new
     * one; a hidden Dialog is left in place.
     */
    public void dismissAndReset(boolean reset)
    {
        if (dialog != null && dialog.isShowing())
        {

            dialog.dismiss();
            if (reset)
            {
                dialog = null;
            }
        }
    }

    public boolean isShowing()
    {
        return dialog != null && dialog.isShowing();
    }

    public void show(String tag, String msg, boolean canCancel, String style, CancelCallback callback)
    {

        if (context == null)
        {
            // With no context nothing can be built, so the call is ignored.
            return;
        }

        this.tag = tag;
        this.callback = callback;

        if (dialog == null)
        {
            dialog = new Dialog(context, R.style.loading_dialog_progress_style);
            dialog.setContentView(R.layout.layout_loading_dialog);
            // Touching outside never cancels, so cancelling is left to the back button and happens
            // only when canCancel is true.
            dialog.setCanceledOnTouchOutside(false);

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setWindowAnimations(R.style.loading_dialog_anim_style);

            messageView = dialog.findViewById(R.id.id_tv_loading_msg);

            spinKitView = dialog.findViewById(R.id.spin_kit);
        }

        // The listener is attached only for tagged shows; once set, it stays on this Dialog for
        // later untagged shows too.
        if (tag != null)
        {
            dialog.setOnCancelListener(this);
        }

        dialog.setCancelable(canCancel);

        // Example: showing "Wave" twice keeps the same drawable, while switching to "Pulse" builds
        // a new one. The style must be non-null here.
        if (!style.equals(this.style))
        {
            this.style = style;
            Sprite drawable = SpinKitStyleFactory.createStyle(style);
            spinKitView.setIndeterminateDrawable(drawable);
        }

        // isEmpty is true for both null and "", so a null message is hidden too.
        if (TextUtils.isEmpty(msg))
        {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        }
        else
        {
            messageView.setText(msg);
            messageView.setVisibility(View.VISIBLE);
        }

        dialog.show();
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        if (callback != null)
        {
            callback.onDialogCancel(tag);
            // Cleared after reporting, so a second cancel before the next show passes null, which
            // DialogManager ignores.
            tag = null;
        }
    }
}
