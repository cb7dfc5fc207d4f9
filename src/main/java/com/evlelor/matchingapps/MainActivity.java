/*
 * Shows the launcher layout and starts one game screen per button through an explicit intent. Each
 * open method takes the clicked View, as a layout click handler must, and ignores it.
 */
package com.evlelor.matchingapps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher: one button per game screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Records this launch in the "apprater" preferences. Per ShowReviewDialogTest, the prompt
        // opens eleven days after the first launch but not after nine.
        new ShowReviewDialog().app_launched(this, this);
    }

    public void openCountSimilarImage(View view) {
        startActivity(new Intent(this, CountSimilarImage.class));
    }

    public void openCompleteTheImage(View view) {
        // Only this intent carries an extra, and CompleteTheImage reads "completeImg" into its
        // appType field.
        startActivity(new Intent(this, CompleteTheImage.class).putExtra("appType", "completeImg"));
    }

    public void openEvenOdd(View view) {
        startActivity(new Intent(this, EvenOdd.class));
    }

    public void openSingularPlural(View view) {
        startActivity(new Intent(this, SingularPlural.class));
    }

    public void openCollectSimilarObject(View view) {
        startActivity(new Intent(this, CollectSimilarObject.class));
    }
}
