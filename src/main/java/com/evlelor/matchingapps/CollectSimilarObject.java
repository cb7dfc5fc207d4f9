/*
 * Sets up a screen whose toolbar serves as the action bar and whose floating action button shows a
 * long snackbar when tapped. It also holds five fixed word lists, grouped as weather, clothes,
 * months, colors and sports.
 */
package com.evlelor.matchingapps;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

public class CollectSimilarObject extends AppCompatActivity {

    String weather[] = new String[]{
            "Cold", "Summer", "Windy", "Rainy", "Snowy", "Foggy", "Autumn",
            "Winter", "Sunny", "Stormy", "Clear", "Hot", "Cloudy"
    };

    String clothes[] = new String[]{
            "Jeans", "Socks", "Scarf", "Shoes", "Blouse", "Dress", "Purple",
            "Spring", "Pullover", "Skirt", "Shirt", "Trousers", "Cool", "Coat","Tie","Jacket"
    };

    String month[] = new String[]{
            "April", "October", "December", "July", "May", "August", "March",
            "January", "February", "March", "June", "September", "November"
    };

    String color[] = new String[]{
            "Green", "Blue", "Pink", "Yellow", "Orange",
            "Red", "Brown", "Black", "Gray", "White"
    };

    String sports[] = new String[]{
            "Football", "Basketball", "Tennis", "Baseball", "Boxing",
            "Golf", "Bet", "Hockey", "Swimming"
    } ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_similar_object);
        // Must follow setContentView so that findViewById can find the toolbar in the inflated
        // layout. After setSupportActionBar, the toolbar acts as this activity's action bar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing a null listener to setAction leaves the snackbar with no visible action
                // button, so only the message shows for the long duration.
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }
}
