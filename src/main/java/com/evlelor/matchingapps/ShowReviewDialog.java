/*
 * Decides when to ask for a store review and shows the asking dialog, keeping its state in the
 * private apprater preferences. app_launched is meant to run once per launch: it counts launches,
 * records the first launch time, and opens the dialog from the second counted launch once ten days
 * have passed, unless dontshowagain is set. The dialog's buttons then either stop the prompts for
 * good or zero both stored values so the wait starts over.
 */
package com.evlelor.matchingapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

public class ShowReviewDialog {

    /**
     * Multiplied in int arithmetic in app_launched before joining the long, so it must stay at 24
     * or below: 24 days is 2,073,600,000 ms, while 25 days would exceed Integer.MAX_VALUE and
     * wrap.
     */
    private static final int DAYS_UNTIL_PROMPT = 10;//Min number of days
    private static final int LAUNCHES_UNTIL_PROMPT = 2;//Min number of launches

    public void showRatingDialogBox(final Context mContext, final SharedPreferences.Editor editor, final Activity mActivity) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        final View dialogView = inflater.inflate(R.layout.review_toast, null); // Create dialog box

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final AlertDialog reviewDialog = builder.create();
        reviewDialog.setView(dialogView);

        View rateButton = dialogView.findViewById(R.id.button3);
        View laterButton = dialogView.findViewById(R.id.button2);
        View noThanksButton = dialogView.findViewById(R.id.button1);

        //Yes Button
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // button3 opens the store page and sets dontshowagain, which ends the prompts.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evlelor.learnspelling")));
                SharedPreferences.Editor editor = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
                editor.putBoolean("dontshowagain", true);
                editor.commit();
                reviewDialog.dismiss();
            }
        });
        //Later button
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Zeroing both values makes the next app_launched count from 1 and take that
                // launch's time as the new start, so the prompt can return two launches and ten
                // days later.
                SharedPreferences.Editor editor = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
                editor.putLong("launch_count", 0);
                editor.putLong("date_firstlaunch", 0);
                editor.commit();
                reviewDialog.dismiss();
            }
        });

        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same reset as the later button; declining leaves dontshowagain unset.
                SharedPreferences.Editor editor = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
                editor.putLong("launch_count", 0);
                editor.putLong("date_firstlaunch", 0);
                editor.commit();
                reviewDialog.dismiss();
            }
        });
        reviewDialog.show();
    }

    //Call this from activity from which to show ratings
    public void app_launched(Context mContext, Activity mActivity) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) { return; }
        SharedPreferences.Editor editor = prefs.edit();
        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        // Get date of first launch
        long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // The dialog returns at once, so the commit below runs before any button can be
                // pressed and a button's later reset is not overwritten by it.
                showRatingDialogBox(mContext,editor, mActivity);
            }
        }
        editor.commit();
    }
}
