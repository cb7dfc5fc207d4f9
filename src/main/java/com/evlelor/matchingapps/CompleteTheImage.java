/*
 * Runs a drag-and-drop matching round. Four image pieces are picked at random and shown in sorted
 * order as draggable options, while their blank halves fill four drop targets in another order.
 * Each view's tag holds a drawable name of the form comp_<key>_f or comp_<key>_s, and a drop is
 * correct when both tags share the same key. A correct drop paints the full image onto the target,
 * detaches its drag listener and raises resultCount. When all four land, a non-cancelable dialog
 * offers another round through clickNext, which clears state, restores the listeners and rebuilds
 * the views. Speech and two sound clips give feedback, and banner ads load on start and with each
 * dialog.
 */
package com.evlelor.matchingapps;

import android.app.Dialog;
import android.content.ClipData;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.DragEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class CompleteTheImage extends AppCompatActivity implements TextToSpeech.OnInitListener {

    private TextView option1,option2,option3,option4,option5,choice1,choice2,choice3,choice4,choice5;
    private TextView backImg1,backImg2,backImg3,backImg4;
    private LinearLayout dragLay1, dragLay2, dragLay3, dragLay4;
    private LinearLayout dropLay1, dropLay2, dropLay3, dropLay4, dragLay5, dropLay5;
    /**
     * Holds four distinct indices into randomImages for the current round. uniqueNumber replaces
     * it with a new set each time it runs.
     */
    Set<Integer> arrSet;
    /**
     * Holds the indices copied from arrSet, then sorted. makeUIShapeToShape appends to it, so it
     * must be empty before each round.
     */
    List<Integer> arrList;
    int SET_SIZE_REQUIRED = 4;
    /**
     * Starts at 1, so it reaches 5 after the four correct drops of one round.
     */
    int resultCount = 1;
    int adCount;
    ImageView imageView;
    static final String smallAlphaSet = "abcdefghijklmnopqrstuvwxyz";
    /**
     * Each entry is the key between "comp_" and the "_f" or "_s" suffix of a drawable name. The 34
     * entries set the range of indices that uniqueNumber draws from.
     */
    static final String[] randomImages = {
            "a", "b", "c", "d", "e",
            "f", "g", "h", "i", "j",
            "k", "l", "m", "n", "o",
            "p", "q", "r", "s", "t",
            "u", "v", "w", "x", "y",
            "z", "aa", "ab", "ac", "ad",
            "ae", "af", "ag", "ah"
    };
    TextToSpeech tts;
    public HashMap<String, String[]> arrObjectsMap;
    String appType;
    MediaPlayer mpSuccess, mpFail;
    private AdView mAdView, mAdView1;
    public int[] colorCode = {R.color.color1, R.color.color3, R.color.color4, R.color.color5, R.color.color6, R.color.color7};
    public int colorCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_the_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle("Complete the images");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        arrObjectsMap = new HashMap<>();
        arrSet = new HashSet<>();
        arrList = new ArrayList<>();
        tts = new TextToSpeech(this, this);

        // The launching intent must carry an extras bundle; getExtras returns null otherwise and
        // this call throws.
        appType = getIntent().getExtras().getString("appType");

        // Both players are released in onDestroy.
        mpSuccess = MediaPlayer.create(this, R.raw.applause2);
        mpFail = MediaPlayer.create(this, R.raw.fail);

        //find dragged views by id
        option1 = (TextView)findViewById(R.id.dragImg1);
        option2 = (TextView)findViewById(R.id.dragImg2);
        option3 = (TextView)findViewById(R.id.dragImg3);
        option4 = (TextView)findViewById(R.id.dragImg4);

        //set the touch listeners
        option1.setOnTouchListener(new ChoiceTouchListener());
        option2.setOnTouchListener(new ChoiceTouchListener());
        option3.setOnTouchListener(new ChoiceTouchListener());
        option4.setOnTouchListener(new ChoiceTouchListener());

        //find the drop view by id
        choice1 = (TextView)findViewById(R.id.dropImg1);
        choice2 = (TextView)findViewById(R.id.dropImg2);
        choice3 = (TextView)findViewById(R.id.dropImg3);
        choice4 = (TextView)findViewById(R.id.dropImg4);

        //set the drag listener
        choice1.setOnDragListener(new ChoiceDragListener());
        choice2.setOnDragListener(new ChoiceDragListener());
        choice3.setOnDragListener(new ChoiceDragListener());
        choice4.setOnDragListener(new ChoiceDragListener());

        // Draws from all 34 keys. choice1 to choice4 must already be found above, since this
        // method sets their tags.
        makeUIShapeToShape("completeImg", randomImages.length);

        // Initialize the Google AdMob SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts a platform drag as soon as a finger goes down on an option, passing the option view
     * itself as local state so the drop handler can read its tag. The clip data is empty because
     * only that local state is used. Only ACTION_DOWN is consumed; other touch events are passed
     * on.
     */
    private final class ChoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                //create drag shadow builder
                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
                //start the drag
                view.startDrag(ClipData.newPlainText("","")
                        , dragShadowBuilder, view, 0);
                return true;
            } else  {
                return false;
            }
        }
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, which is what keeps the target
     * receiving the later ACTION_DROP.
     */
    private class ChoiceDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            //handle the drag
            if (event.getAction() == DragEvent.ACTION_DROP) {
                // Any exception in this block is swallowed and the drop is ignored, for example a
                // view with no tag or a tag with no underscore.
                try {
                    TextView dropTarget = (TextView) v;                                  // current view
                    TextView dropped = (TextView) event.getLocalState();                 // dragged view
                    String dropTargetTag = dropTarget.getTag().toString();
                    // Only the dragged tag is lowercased. The key is the second
                    // underscore-separated part, so "comp_ab_f" and "comp_ab_s" both yield "ab"
                    // and match.
                    String droppedTag = dropped.getTag().toString().toLowerCase();
                    if (!(dropTargetTag.split("_")[1]).equals(droppedTag.split("_")[1])) {
                        tts.speak("Wrong", TextToSpeech.QUEUE_FLUSH, null);
                        mpFail.start();
                    } else {
                        // Builds the full-image drawable name from the shared key; for example,
                        // key "c" gives comp_c_f, so the blank target now shows the completed
                        // picture.
                        int nbDropped = getResources().getIdentifier("comp_" + (droppedTag.split("_")[1]) + "_f", "drawable", getPackageName());
                        dropTarget.setBackgroundResource(nbDropped);
                        // Removing the target's listener stops it from taking further drops. The
                        // four keys in a round are distinct, so each option matches exactly one
                        // target, and the count can rise at most four times per round.
                        dropTarget.setOnDragListener(null);
                        dropped.setOnDragListener(null);
                        tts.speak("Correct", TextToSpeech.QUEUE_FLUSH, null);
                        mpSuccess.start();
                        resultCount = resultCount + 1;
                    }
                }
                catch (Exception e){

                }
            }
            // Checked on every drag event, not only on drops. Resetting to 1 keeps the dialog from
            // reappearing until four more correct drops are made.
            if(resultCount == 5){
                showRatingDialogBox();
                resultCount = 1;
            }
            return true;
        }
    }

    /**
     * Fills one round by drawing four distinct indices. The blanks keep the set's order, while a
     * sorted copy orders the options, so an image and its blank need not sit at the same position.
     * For example, with indices {2, 27, 5, 30} the options read comp_c_f, comp_f_f, comp_ab_f and
     * comp_ae_f from first to last.
     */
    public void makeUIShapeToShape(String imageType, int numbers) {
        uniqueNumber(numbers);
        // Appends to the list, so a list left over from an earlier round would keep its old
        // indices at positions 0 to 3.
        arrList.addAll(arrSet);
      // keep the unsorted order for the blank images
      List<Integer> blankOrder = new ArrayList<Integer>(arrList);
      // Sorting the list
      Collections.sort(arrList);

        // Dragged options
        option1 = (TextView) findViewById(R.id.dragImg1);
        option2 = (TextView) findViewById(R.id.dragImg2);
        option3 = (TextView) findViewById(R.id.dragImg3);
        option4 = (TextView) findViewById(R.id.dragImg4);

        String nb = getShapeImageToDisplay(arrList.get(0), imageType);
        String nb1 = getShapeImageToDisplay(arrList.get(1), imageType);
        String nb2 = getShapeImageToDisplay(arrList.get(2), imageType);
        String nb3 = getShapeImageToDisplay(arrList.get(3), imageType);
        option1.setTag(nb);
        option2.setTag(nb1);
        option3.setTag(nb2);
        option4.setTag(nb3);

        // If no drawable has that name, getIdentifier returns 0 and the view is left without a
        // background.
        option1.setBackgroundResource(getResources().getIdentifier(nb, "drawable", getPackageName()));
        option2.setBackgroundResource(getResources().getIdentifier(nb1, "drawable", getPackageName()));
        option3.setBackgroundResource(getResources().getIdentifier(nb2, "drawable", getPackageName()));
        option4.setBackgroundResource(getResources().getIdentifier(nb3, "drawable", getPackageName()));

        backImg1 = (TextView) findViewById(R.id.backImg1);
        backImg2 = (TextView) findViewById(R.id.backImg2);
        backImg3 = (TextView) findViewById(R.id.backImg3);
        backImg4 = (TextView) findViewById(R.id.backImg4);
        String nbBlank = getShapeBlankImageToDisplay(blankOrder.get(0), imageType);
        String nbBlank1 = getShapeBlankImageToDisplay(blankOrder.get(1), imageType);
        String nbBlank2 = getShapeBlankImageToDisplay(blankOrder.get(2), imageType);
        String nbBlank3 = getShapeBlankImageToDisplay(blankOrder.get(3), imageType);
        backImg1.setTag(nbBlank);
        backImg2.setTag(nbBlank1);
        backImg3.setTag(nbBlank2);
        backImg4.setTag(nbBlank3);

        //drop option
        choice1.setTag(nbBlank);
        choice2.setTag(nbBlank1);
        choice3.setTag(nbBlank2);
        choice4.setTag(nbBlank3);

        //blank image for complete
        backImg1.setBackgroundResource(getResources().getIdentifier(nbBlank, "drawable", getPackageName()));
        backImg2.setBackgroundResource(getResources().getIdentifier(nbBlank1, "drawable", getPackageName()));
        backImg3.setBackgroundResource(getResources().getIdentifier(nbBlank2, "drawable", getPackageName()));
        backImg4.setBackgroundResource(getResources().getIdentifier(nbBlank3, "drawable", getPackageName()));
        // The surrounding layouts carry the same tags as their drop targets.
        dropLay1 = (LinearLayout)findViewById(R.id.dropLayout1);
        dropLay1.setTag(nbBlank);
        dropLay2 = (LinearLayout)findViewById(R.id.dropLayout2);
        dropLay2.setTag(nbBlank1);
        dropLay3 = (LinearLayout)findViewById(R.id.dropLayout3);
        dropLay3.setTag(nbBlank2);
        dropLay4 = (LinearLayout)findViewById(R.id.dropLayout4);
        dropLay4.setTag(nbBlank3);
    }

    /**
     * Maps an index to a full-image drawable name; for example, 27 becomes comp_ab_f. An index
     * outside 0 to 33 throws ArrayIndexOutOfBoundsException.
     */
    public String getShapeImageToDisplay(int numbers, String imageType){
        return "comp_" + (randomImages[numbers] + "_f");
    }

    /**
     * Works like the method above but uses the _s suffix of the blank half; for example, 27
     * becomes comp_ab_s.
     */
    public String getShapeBlankImageToDisplay(int numbers, String imageType){
        return "comp_" + (randomImages[numbers] + "_s");
    }

    // get random unique number from required set size
    public void uniqueNumber( int maxLength) {
        // maxLength must be at least 4, or the loop never ends, and a value of 0 or less makes
        // nextInt throw. The inner loop draws until an index not yet in the set is added, so each
        // pass of the outer loop grows the set by one.
        Random random = new Random();

        // Replaces the set rather than clearing it, so callers must read arrSet after this call
        // instead of keeping a reference taken before it.
        arrSet = new HashSet<Integer>(SET_SIZE_REQUIRED);
        while (arrSet.size() < SET_SIZE_REQUIRED) {
            while (!arrSet.add(random.nextInt(maxLength)));
        }
    }

    /**
     * Shown once four drops are correct. "No" finishes the activity, while "Yes" dismisses the
     * dialog and builds a fresh round. It also loads a new request into the activity's banner ad.
     */
    public void showRatingDialogBox(){
        final Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.alertlayout_new);
        // Only "Yes" or "No" closes it, since a solved round has no drop targets left.
        myDialog.setCancelable(false);
        TextView txtResult = (TextView) myDialog.findViewById(R.id.txtResult);
        ImageView resImg = (ImageView) myDialog.findViewById(R.id.resImage);
        final Button clickYes = myDialog.findViewById(R.id.button3);
        final Button clickNo = (Button) myDialog.findViewById(R.id.button2);
        txtResult.setText("Excellent.. Want to continue ?");

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Refers to the same view as mAdView, found again and given a new request.
        mAdView1 = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest);

        clickNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish only schedules the end of the activity, so the dismiss call after it
                // still runs.
                finish();
                myDialog.dismiss();
            }
        });
        clickYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                clickNext();
            }
        });
        myDialog.show();
    }

    /**
     * Fresh collections are needed because makeUIShapeToShape appends to arrList and reads its
     * first four entries. resetView then restores the question-mark targets and the listeners that
     * correct drops removed, before a new round is built.
     */
    public void clickNext(){
        arrSet = new HashSet<Integer>();
        arrList = new ArrayList<>();
        resetView();
        makeUIShapeToShape("completeImg", randomImages.length);
    }

    public void resetView(){
        colorCount = 0;
        //find the drop view by id
        choice1 = (TextView)findViewById(R.id.dropImg1);
        choice2 = (TextView)findViewById(R.id.dropImg2);
        choice3 = (TextView)findViewById(R.id.dropImg3);
        choice4 = (TextView)findViewById(R.id.dropImg4);
        //find dragged views by id
        option1 = (TextView)findViewById(R.id.dragImg1);
        option2 = (TextView)findViewById(R.id.dragImg2);
        option3 = (TextView)findViewById(R.id.dragImg3);
        option4 = (TextView)findViewById(R.id.dragImg4);

        // Each target goes back to the question-mark drawable, replacing the full image painted on
        // a correct drop.
        choice1.setBackgroundResource(getResources().getIdentifier("questionmark", "drawable", getPackageName()));
        choice2.setBackgroundResource(getResources().getIdentifier("questionmark", "drawable", getPackageName()));
        choice3.setBackgroundResource(getResources().getIdentifier("questionmark", "drawable", getPackageName()));
        choice4.setBackgroundResource(getResources().getIdentifier("questionmark", "drawable", getPackageName()));

        //set the touch listeners
        option1.setOnTouchListener(new ChoiceTouchListener());
        option2.setOnTouchListener(new ChoiceTouchListener());
        option3.setOnTouchListener(new ChoiceTouchListener());
        option4.setOnTouchListener(new ChoiceTouchListener());

        //set the drag listener
        choice1.setOnDragListener(new ChoiceDragListener());
        choice2.setOnDragListener(new ChoiceDragListener());
        choice3.setOnDragListener(new ChoiceDragListener());
        choice4.setOnDragListener(new ChoiceDragListener());
    }

    @Override
    public void onInit(int status) {

    }

    @Override
    protected void onDestroy() {
        // Stops and shuts down the speech engine and releases both players before super.onDestroy.
        // None of them can be used afterwards, so nothing may speak or play after this point.
        tts.stop();
        tts.shutdown();
        mpSuccess.release();
        mpFail.release();
        super.onDestroy();
    }
}
