/*
 * Lets a dialog report a user cancel back to its owner, identified by the dialog's tag.
 */
package com.qw.flutter.nativedialog;

interface CancelCallback {
    void onDialogCancel(String tag);
}
