/*
 * Shows a dialog built from the resultdialog layout with the given message in its text view; both
 * buttons only dismiss it, and the method returns as soon as the dialog is shown, so the caller
 * gets no callback.
 */
package com.evlelor.matchingapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class ShowResultDialog {

    /**
     * Keeps the message view of the most recently built dialog; each call overwrites it.
     */
    TextView txtView;

    public void showRatingDialogBox(final Activity mContext, String resultText) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View dialogView = inflater.inflate(R.layout.resultdialog, null); // Create dialog box

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final AlertDialog resultDialog = builder.create();
        resultDialog.setView(dialogView);

        txtView = (TextView) dialogView.findViewById(R.id.textView2);
        txtView.setText(resultText);

        View positiveButton = dialogView.findViewById(R.id.button3);
        View negativeButton = dialogView.findViewById(R.id.button2);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });
        resultDialog.show();
    }
}
