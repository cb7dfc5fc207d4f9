/*
 * Runs a counting quiz in which makeUI fills thirteen image slots so that one picture appears a
 * random number of times, five to eleven, and puts that count plus three wrong numbers on four
 * labels in random order. The shared arrSet holds slot indices while the grid is built and wrong
 * answers afterwards, and arrList copies it so the labels can read values by position. checkResult
 * compares the tapped label with answer and, on a match, starts a fresh round through clickNext,
 * which must replace both collections before makeUI runs again.
 */
package com.evlelor.matchingapps;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class CountSimilarImage extends AppCompatActivity implements TextToSpeech.OnInitListener{

    /**
     * Drawable names looked up by index through getIdentifier: entry j is what slot j shows when j
     * is a drawn index, and the entry at the drawn answer index is the picture to count.
     */
    static final String[] arrObject = new String[]{
            "banjo_s",
            "cycle_s",
            "drum_s",
            "flute_s",
            "guitar_s",
            "harmonica_s",

            "harp_s",

            "keyboard_s",
            "microphone_s",
            "piano_s",

            "sexophone_s",

            "ship_s",
            "trumpet_s",
            "violin_s",
            "hat_s"
    };

    private ImageView option1,option2,option3,option4,option5,option6,option7,option8,
    option9,option10,option11,option12,option0;

    TextToSpeech tts;
    /**
     * Number of wrong answers drawn per round; makeUI fills the set to this plus one with the
     * answer inside, then takes the answer out.
     */
    int SET_SIZE_REQUIRED = 4;
    /**
     * Count of image slots and the exclusive upper bound for every random slot index, so indices
     * run from 0 to 12.
     */
    int SET_MAX_RANGE = 13;

    int answer = 0;

    MediaPlayer mpSuccess, mpFail;

    Set<Integer> arrSet = new HashSet<>();
    List<Integer> arrList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_similar_image);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Count the simillar images");

        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        tts = new TextToSpeech(this, this);
        mpSuccess = MediaPlayer.create(this, R.raw.applause2);
        mpFail = MediaPlayer.create(this, R.raw.fail);
        makeUI();
    }

    public void makeUI(){
        option1 = (ImageView) findViewById(R.id.imageView);
        option2 = (ImageView) findViewById(R.id.imageView2);
        option3 = (ImageView) findViewById(R.id.imageView3);
        option4 = (ImageView) findViewById(R.id.imageView4);
        option5 = (ImageView) findViewById(R.id.imageView5);
        option6 = (ImageView) findViewById(R.id.imageView6);
        option7 = (ImageView) findViewById(R.id.imageView7);
        option8 = (ImageView) findViewById(R.id.imageView8);
        option9 = (ImageView) findViewById(R.id.imageView9);
        option10 = (ImageView) findViewById(R.id.imageView10);
        option11 = (ImageView) findViewById(R.id.imageView11);
        option12 = (ImageView) findViewById(R.id.imageView12);
        option0 = (ImageView) findViewById(R.id.imageView13);

        TextView option1Text, option2Text, option3Text, option4Text;
        option1Text = (TextView)findViewById(R.id.button1);
        option2Text = (TextView)findViewById(R.id.button2);
        option3Text = (TextView)findViewById(R.id.button3);
        option4Text = (TextView)findViewById(R.id.button4);

        ImageView imgArray[] = new ImageView[SET_MAX_RANGE];
        imgArray[0] = option1;
        imgArray[1] = option2;
        imgArray[2] = option3;
        imgArray[3] = option4;
        imgArray[4] = option5;
        imgArray[5] = option6;
        imgArray[6] = option7;
        imgArray[7] = option8;
        imgArray[8] = option9;
        imgArray[9] = option10;
        imgArray[10] = option11;
        imgArray[11] = option12;
        imgArray[12] = option0;

        //Randomise max 10 images
        int randomObject = randInt(4,10);
        // The drawn index seeds the set so that its own slot also shows the counted picture: in
        // the loop below it takes the set-member branch, but arrObject at that index is the answer
        // image.
        arrSet.add(randomObject);
        // Slots outside the set, 13 minus the set size, show the counted picture, plus the drawn
        // index's own slot; e.g. randomObject 6 gives a set of 7, so 6 + 1 = 7 copies and answer
        // 7.
        answer = randomObject + 1;

        //Min 4 and max 10 object will be dislpayed
        int totalDuplicate = SET_MAX_RANGE - randomObject;
        // Grows the set to totalDuplicate distinct indices, 9 down to 3, within the 13 values
        // uniqueNumber can draw.
        uniqueNumber(totalDuplicate);
        //Resource id of the image that has to be counted
        int resIdAnswerObj = getResources().getIdentifier(arrObject[randomObject], "drawable", getPackageName());
        //Generate duplicate items
        for(int j=0; j< SET_MAX_RANGE; j++){
            // Each member is removed once its slot is filled, so the set is empty after the loop.
            if(arrSet.contains(j)){
                int otherObjResId = getResources().getIdentifier(arrObject[j], "drawable", getPackageName());
                imgArray[j].setImageResource(otherObjResId);
                arrSet.remove(j);
            }
            else{
                //If this number is not from the set
                imgArray[j].setImageResource(resIdAnswerObj);
            }
        }
        // Always true here because the loop emptied the set; four distinct values from 0 to 12,
        // other than the answer, are drawn as wrong answers.
        if(arrSet.size()<SET_SIZE_REQUIRED){
            //Refill the set with values for the other answer buttons
            arrSet.add(answer);
            // Keeping the answer in the set while filling to five keeps it out of the four wrong
            // values; removing it afterwards leaves exactly four, which may include 0 and any
            // number up to 12 except the answer.
            uniqueNumber(SET_SIZE_REQUIRED + 1);
            arrSet.remove(answer);
        }
        // addAll appends, so this list holds only this round's four values because clickNext
        // replaced it; only indices 0 to 2 are read.
        arrList.addAll(arrSet); //Copy from hashset to arrayList
        //4 set ready, give these values to our buttons on screen, any one button will get correct answer
        int resAnswer = randInt(1, 4);
        switch (resAnswer){
            //Add buttons
            case 1:
                option1Text.setText(String.valueOf(answer));
                option2Text.setText(String.valueOf(arrList.get(0)));
                option3Text.setText(String.valueOf(arrList.get(1)));
                option4Text.setText(String.valueOf(arrList.get(2)));
                break;
            case 2:
                option2Text.setText(String.valueOf(answer));
                option1Text.setText(String.valueOf(arrList.get(0)));
                option3Text.setText(String.valueOf(arrList.get(1)));
                option4Text.setText(String.valueOf(arrList.get(2)));
                break;
            case 3:
                option3Text.setText(String.valueOf(answer));
                option2Text.setText(String.valueOf(arrList.get(0)));
                option1Text.setText(String.valueOf(arrList.get(1)));
                option4Text.setText(String.valueOf(arrList.get(2)));
                break;
            case 4:
                option4Text.setText(String.valueOf(answer));
                option2Text.setText(String.valueOf(arrList.get(0)));
                option3Text.setText(String.valueOf(arrList.get(1)));
                option1Text.setText(String.valueOf(arrList.get(2)));
                break;
        }
    }
    public void clickNext(View view){
        // Both are replaced because after a round the set still holds the four wrong answers and
        // the list still holds their copies, which makeUI would otherwise build on.
        arrSet = new HashSet<>();
        arrList = new ArrayList<>();
        makeUI();
    }
    //Generates random number between min and max (integer)
    public int randInt(int min, int max){
        Random rand = new Random();
        // Inclusive on both ends: randInt(4, 10) calls nextInt(7), giving 0 to 6, then adds 4.
        return rand.nextInt((max - min) + 1) + min;
    }
    //Check result of correct or wrong
    public void checkResult(View view){
        TextView resultText = (TextView)view;
        int selectedResult = Integer.valueOf(resultText.getText().toString());
        if(selectedResult == answer){
            mpSuccess.start();
            // A wrong tap only plays the fail sound and keeps the round, so the player can try
            // again.
            clickNext(view);
        }
        else{
            mpFail.start();
        }
    }
    //Adds random unique numbers below SET_MAX_RANGE until arrSet has the given size
    public void uniqueNumber(int arrListSize) {
        Random r = new Random();
        // Ends only while the requested size is at most 13, since values come from 0 to 12; a size
        // already reached adds nothing.
        while (arrSet.size() < arrListSize) {
            while (!arrSet.add(r.nextInt(SET_MAX_RANGE)));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onInit(int status) {

    }

    @Override
    protected void onDestroy() {
        tts.stop();
        tts.shutdown();
        mpSuccess.release();
        mpFail.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, closes this screen.
        if(itemID == android.R.id.home){
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
