/*
 * Runs a sorting game: eight distinct numbers from 1 to 99, four even and four odd, go on
 * draggable buttons, and the player drops each onto an even box or an odd box. A touch starts a
 * drag carrying the button itself as local state; the drop handler reads the number back from the
 * button's tag, moves the button into the box when parity matches and counts it in totalDragged.
 * When the count shows all eight placed, a dialog offers to go on, and going on restarts the
 * activity with its own intent so that onCreate deals a new round.
 */
package com.evlelor.matchingapps;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.DragEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class EvenOdd extends AppCompatActivity implements TextToSpeech.OnInitListener {

    Button btnAns1,btnAns2,btnAns3,btnAns4,btnAns5,btnAns6,btnAns7,btnAns8;
    int numberStartFrom;
    /**
     * Starts at 1 and counts correct drops, so 9 means all eight are placed. Each activity
     * instance, the one resetView starts included, counts its own round from 1.
     */
    public int totalDragged = 1;

    MediaPlayer mpSuccess,mpFail;

    TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_even_odd);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Find even and odd numbers");

        mpSuccess = MediaPlayer.create(this, R.raw.applause2);
        mpFail = MediaPlayer.create(this, R.raw.fail);
        tts = new TextToSpeech(this, this);

        // Four even and four odd in the order drawn, so the two kinds mix across the eight
        // buttons.
        ArrayList<Integer> arrList = randInt(1,99);
        showTopView(arrList);

        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if(itemID == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInit(int status) {
        // On failure tts is set to null, which is why onDestroy checks it before stopping.
        if (status == TextToSpeech.SUCCESS){
            tts.setLanguage(Locale.ENGLISH);
        }
        else{
            tts = null;
            Toast.makeText(this, "Failed to initialize TTS engine.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        mpSuccess.release();
        mpFail.release();
        super.onDestroy();
    }

    //Picks 4 distinct even and 4 distinct odd numbers between min and max
    public ArrayList<Integer> randInt(int min, int max){
        Random r = new Random();
        ArrayList<Integer> randNumArray = new ArrayList<>();
        int evenCount = 0;
        int oddCount = 0;
        while(true){
            int number = r.nextInt(max-min+1) + min;
            if(number%2 == 0){
                // A number whose parity is already full, or a repeat, is dropped and the loop
                // draws again, so the range must hold at least four even and four odd values or
                // this never ends; 1 to 99 has 49 and 50.
                if(evenCount<4){
                    if(!randNumArray.contains(number)){
                        randNumArray.add(number);
                        evenCount++;
                    }
                }
            }
            else{
                if(oddCount<4){
                    if(!randNumArray.contains(number)){
                        randNumArray.add(number);
                        oddCount++;
                    }
                }
            }
            // Both counters cap at four, so the size reaches eight only when each kind has four.
            if(randNumArray.size()>=8){
                break;
            }
        }
        return randNumArray;
    }

    public void showTopView(final ArrayList<Integer> arrList){

        btnAns1 = (Button)findViewById(R.id.btn1);
        btnAns2 = (Button)findViewById(R.id.btn2);
        btnAns3 = (Button)findViewById(R.id.btn3);
        btnAns4 = (Button)findViewById(R.id.btn4);
        btnAns5 = (Button)findViewById(R.id.btn5);
        btnAns6 = (Button)findViewById(R.id.btn6);
        btnAns7 = (Button)findViewById(R.id.btn7);
        btnAns8 = (Button)findViewById(R.id.btn8);

        findViewById(R.id.btn1).setOnTouchListener(new MyTouchListener());
        findViewById(R.id.btn2).setOnTouchListener(new MyTouchListener());
        findViewById(R.id.btn3).setOnTouchListener(new MyTouchListener());
        findViewById(R.id.btn4).setOnTouchListener(new MyTouchListener());
        findViewById(R.id.btn5).setOnTouchListener(new MyTouchListener());
        findViewById(R.id.btn6).setOnTouchListener(new MyTouchListener());
        findViewById(R.id.btn7).setOnTouchListener(new MyTouchListener());
        findViewById(R.id.btn8).setOnTouchListener(new MyTouchListener());

        //Set numbers in button
        btnAns1.setText(String.valueOf(arrList.get(0)));
        btnAns2.setText(String.valueOf(arrList.get(1)));
        btnAns3.setText(String.valueOf(arrList.get(2)));
        btnAns4.setText(String.valueOf(arrList.get(3)));
        btnAns5.setText(String.valueOf(arrList.get(4)));
        btnAns6.setText(String.valueOf(arrList.get(5)));
        btnAns7.setText(String.valueOf(arrList.get(6)));
        btnAns8.setText(String.valueOf(arrList.get(7)));

        //Set tag for numbers in button
        btnAns1.setTag(String.valueOf(arrList.get(0)));
        // Tags like these, not the button text, are what the drop handler parses into the number,
        // so both are set from the same list entry.
        btnAns2.setTag(String.valueOf(arrList.get(1)));
        btnAns3.setTag(String.valueOf(arrList.get(2)));
        btnAns4.setTag(String.valueOf(arrList.get(3)));
        btnAns5.setTag(String.valueOf(arrList.get(4)));
        btnAns6.setTag(String.valueOf(arrList.get(5)));
        btnAns7.setTag(String.valueOf(arrList.get(6)));
        btnAns8.setTag(String.valueOf(arrList.get(7)));

        //Set drag on layout for number drop
        findViewById(R.id.layEven).setOnDragListener(new MyDragListener());
        // The three boxes each get a listener; since every onDrag returns true, all of them also
        // receive ACTION_DRAG_ENDED for each drag.
        findViewById(R.id.layOdd).setOnDragListener(new MyDragListener());
        // layEvenOdd gets no tag in this method; onDrag ignores a drop on a box whose tag is null.
        findViewById(R.id.layEvenOdd).setOnDragListener(new MyDragListener());

        //Set tag for number drop
        LinearLayout layEven = (LinearLayout)findViewById(R.id.layEven);
        // The drop handler matches these exact strings to decide which parity a box accepts.
        layEven.setTag("layEvenTag");

        LinearLayout layOdd = (LinearLayout)findViewById(R.id.layOdd);
        layOdd.setTag("layOddTag");

        LinearLayout layOddParent = (LinearLayout)findViewById(R.id.layOddParent);
        layOddParent.setTag("layOddParent");

        GridLayout gridLayout = (GridLayout)findViewById(R.id.gridLayout);
        gridLayout.setTag("glayOddParent");

    }
    public void showRatingDialogBox(){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.alertlayout_new);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);

        TextView resultText = (TextView)dialog.findViewById(R.id.txtResult);
        ImageView imgResult = (ImageView)dialog.findViewById(R.id.resImage);
        resultText.setText("Excellent.. Want to continue ?");

        Button positiveButton = (Button) dialog.findViewById(R.id.button3);
        Button negativeButton = (Button)dialog.findViewById(R.id.button2);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clickNext();
            }
        });
        dialog.show();
    }
    public void clickNext(){
        ArrayList<Integer> arrList = randInt(1,99);
        // The new round comes through resetView: finishing and restarting with the same intent
        // builds a fresh instance whose onCreate deals its own eight numbers and whose
        // totalDragged starts at 1.
        resetView();
        showTopView(arrList);
    }
    public void resetView(){
        Intent i = getIntent();
        finish();
        // getIntent returns the intent that launched this instance, so the restart opens the same
        // screen.
        startActivity(i);
    }

    private final class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only a press starts a drag; the view passed as local state is what getLocalState
            // returns on drop, and other touch actions return false.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // The clip carries no data; the number travels on the view's tag instead.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);
                return true;
            } else {
                return false;
            }
        }
    }
    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()){
                case DragEvent.ACTION_DRAG_ENTERED:

                    break;
                case DragEvent.ACTION_DROP:
                    try {
                        View btnView = (View)event.getLocalState(); //Get view instance
                        // The button's current parent, a box or its starting place, from which it
                        // is detached before being added to the target.
                        ViewGroup owner = (ViewGroup)btnView.getParent();  //get view owner
                        int numberValue = Integer.valueOf(btnView.getTag().toString()); //Get Tag as number

                        // The cast and tag checks run inside the try, so a drop on a view that is
                        // not a LinearLayout, or any other exception, leaves the button where it
                        // is without a sound.
                        LinearLayout targetLayout = (LinearLayout) v;
                        if(targetLayout.getTag() == null)
                            return true;
                        //Move the number into the target layout if it matches
                        if (targetLayout.getTag().equals("layEvenTag") && numberValue%2 == 0){
                            mpSuccess.start();
                            // The view must leave its old parent before addView, which throws for
                            // a view that already has one.
                            owner.removeView(btnView);
                            targetLayout.addView(btnView);
                            btnView.setVisibility(View.VISIBLE);
                            // A number dropped again on the box that already holds it counts once.
                            if (owner != v) totalDragged++;
                        }
                        else if (targetLayout.getTag().equals("layOddTag") && numberValue%2 != 0){
                            mpSuccess.start();
                            owner.removeView(btnView);
                            targetLayout.addView(btnView);
                            btnView.setVisibility(View.VISIBLE);
                            if (owner != v) totalDragged++;
                        }
                        else {
                            // A parity mismatch only plays the fail sound; the button keeps its
                            // parent.
                            mpFail.start();
                        }
                    }
                    catch (Exception ex){ }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Eight counted drops take the count from 1 to 9; resetting to 1 at once keeps
                    // the other boxes, which also receive this ended event, from opening the
                    // dialog again.
                    if(totalDragged == 9){
                        showRatingDialogBox();
                        totalDragged = 1;
                    }
                default:
                    break;
            }
            return true;
        }
    }
}
