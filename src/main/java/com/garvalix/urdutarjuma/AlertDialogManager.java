/*
 * Shows a modal alert with a caller-given title and message, an optional icon and a single OK
 * button that only closes it.
 */
package com.garvalix.urdutarjuma;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogManager {

    /**
     * The setButton form used below, which takes a plain String label, is deprecated; the
     * annotation silences that warning.
     */
    @SuppressWarnings("deprecation")
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        // A null status leaves the dialog without an icon. True and false both set ic_launcher.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(message);
        // Setting alert dialog icon
        if (status != null)
            alertDialog.setIcon((status) ? R.drawable.ic_launcher : R.drawable.ic_launcher);
        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            // The empty handler is enough because a button added through setButton closes the
            // dialog after onClick returns.
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }
}
