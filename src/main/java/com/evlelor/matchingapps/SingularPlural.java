/*
 * An Android quiz screen that loads question and answer pairs from an XML resource, shows a random
 * question, and checks each tapped answer view against the stored answer. Each attempt marks one
 * of eleven star images green or red. After the eleventh attempt a result dialog either closes the
 * activity or resets the stars through clickNext. onCreate must run readXml before
 * readQuestionFromXml because the second indexes into the list the first fills. The counters right
 * and wrong are shared by checkAnswer, the dialog and clickNext.
 */
package com.evlelor.matchingapps;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

public class SingularPlural extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Text of the question on screen; it is replaced on every call to readQuestionFromXml.
     */
    String question = "";
    /**
     * Expected answer for the current question, compared case-insensitively with the text of the
     * tapped view.
     */
    String answer = "";
    int score = 0;
    TextToSpeech tts;
    private ImageView centerImg;
    /**
     * Filled once by readXml and then only read by index.
     */
    private List<Questions> questionsLst = new ArrayList<>();
    MediaPlayer mpSuccess, mpFail, mpClapping;
    /**
     * Correct and wrong attempts in the current round; their sum picks which star image is marked.
     */
    int right;
    int wrong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singular_plural);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just been called with the toolbar, so getSupportActionBar
        // returns that bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Has - Have");

        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The engine reports readiness later through onInit, which may set tts to null on failure.
        tts = new TextToSpeech(this, this);
        mpSuccess = MediaPlayer.create(this, R.raw.applause2);
        mpFail = MediaPlayer.create(this, R.raw.fail);
        mpClapping = MediaPlayer.create(this, R.raw.applause);

        centerImg = (ImageView) findViewById(R.id.centerImg);
        // Stays hidden until checkAnswer shows it at the end of a round.
        centerImg.setVisibility(View.INVISIBLE);
        readXml();
        readQuestionFromXml();

    }

    /**
     * Picks an index from 0 to 59 inclusive, so the list needs at least 60 items or get throws;
     * each pick is independent, so a question can repeat.
     */
    public void readQuestionFromXml() {
        int rndVal = getRandomNumber(0, 59);
        question = this.questionsLst.get(rndVal).getQuestion();
        answer = this.questionsLst.get(rndVal).getAnswer();
        TextView qsn = (TextView) findViewById(R.id.question);
        qsn.setText(question);
    }


    /**
     * nextInt(n) returns 0 to n-1, so adding min gives an inclusive range; for (0, 59) that is
     * nextInt(60), which yields 0 to 59.
     */
    public int getRandomNumber(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Returns an index from 0 to length-1; an empty array makes the bound 0 and nextInt throws
     * IllegalArgumentException.
     */
    public int getRandomImageNumber(String words[]) {
        return getRandomNumber(0, words.length - 1);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.getDefault());
        } else {
            tts = null;
            Toast.makeText(this, "Failed to initialize TTS engine.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // tts can be null here if onInit reported a failed start.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        mpSuccess.release();
        mpFail.release();
        mpClapping.release();
        super.onDestroy();
    }

    /**
     * Walks the parser's events once. A singularquestion start tag creates a new item, and text
     * events store the latest text in data. Question and answer end tags copy data into the
     * current item, and the singularquestion end tag appends the item. For example, a
     * singularquestion element holding a question element with text Q and an answer element with
     * text A adds one item with question Q and answer A. Any exception ends parsing and keeps the
     * items already added.
     */
    public void readXml() {
        try {
            Questions items = null;
            XmlPullParser parser = getResources().getXml(R.xml.singular);
            String data = "";

            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                // getName is null for text events, and equalsIgnoreCase(null) returns false, so
                // only tag events can match below.
                String eltName = parser.getName();

                switch (parser.getEventType()) {

                    case XmlPullParser.START_TAG:

                        if ("singularquestion".equalsIgnoreCase(eltName)) {
                            items = new Questions();
                        }
                        break;
                    case XmlPullParser.TEXT:
                        // Holds the last text seen, which an end tag right after its text reads as
                        // that element's content.
                        data = parser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        if ("singularquestion".equalsIgnoreCase(eltName)) {
                            questionsLst.add(items);
                        } else if ("question".equalsIgnoreCase(eltName)) {
                            items.setQuestion(data);
                        } else if ("answer".equalsIgnoreCase(eltName)) {
                            items.setAnswer(data);
                        }
                        break;
                }
                // Advances to the next event; the loop stops at END_DOCUMENT.
                parser.next();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The tapped view is cast to TextView, and its label is the chosen answer.
     */
    public void checkAnswer(View view) {
        TextView btnHas = (TextView) findViewById(R.id.btnHas);
        TextView btnHave = (TextView) findViewById(R.id.btnHave);
        TextView txtAnswer = (TextView) view;
        String selectedAnswer = txtAnswer.getText().toString();
        if (selectedAnswer.equalsIgnoreCase(answer)) {
            right++;
            mpSuccess.start();
        } else {
            wrong++;
            mpFail.start();
        }

        // Within a round this runs from 1 to 11; for example, 3 right and 1 wrong give 4, which
        // selects imageView24.
        int totalQuestion = right + wrong;
        // Kept as the star for any total outside 1 to 11.
        ImageView starImage = (ImageView) findViewById(R.id.imageView15);

        if(totalQuestion==1) {
            starImage = (ImageView) findViewById(R.id.imageView15);
        } else if(totalQuestion==2) {
            starImage = (ImageView) findViewById(R.id.imageView22);
        } else if(totalQuestion==3) {
            starImage = (ImageView) findViewById(R.id.imageView23);
        } else if(totalQuestion==4) {
            starImage = (ImageView) findViewById(R.id.imageView24);
        } else if(totalQuestion==5) {
            starImage = (ImageView) findViewById(R.id.imageView25);
        }else if(totalQuestion==6) {
            starImage = (ImageView) findViewById(R.id.imageView26);
        } else if(totalQuestion==7) {
            starImage = (ImageView) findViewById(R.id.imageView27);
        } else if(totalQuestion==8) {
            starImage = (ImageView) findViewById(R.id.imageView28);
        } else if(totalQuestion==9) {
            starImage = (ImageView) findViewById(R.id.imageView29);
        } else if(totalQuestion==10) {
            starImage = (ImageView) findViewById(R.id.imageView30);
        }else if(totalQuestion==11) {
            starImage = (ImageView) findViewById(R.id.imageView31);
        }
        starImage.setVisibility(View.INVISIBLE);
        if (selectedAnswer.equalsIgnoreCase(answer)) {
            starImage.setImageResource(R.drawable.star_green);

        } else {
            starImage.setImageResource(R.drawable.star_red);
        }

        starImage.setVisibility(View.VISIBLE);

        // After the eleventh attempt the counts go to the dialog and then both reset, so the next
        // attempt marks imageView15 again; no new question is loaded on this path.
        if (totalQuestion == 11) {
            centerImg.setVisibility(View.VISIBLE);
            showRatingDialogBox(right, wrong);
            right = 0;
            wrong = 0;
        } else {
            readQuestionFromXml();
        }
    }

    /**
     * The counts arrive before checkAnswer zeroes the fields, because show does not wait for the
     * user. With 11 attempts a tie cannot occur: 6 right and 5 wrong picks the good result, and 5
     * right and 6 wrong picks the sad one.
     */
    public void showRatingDialogBox(int right, int wrong) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.alertlayout_new);
        TextView txtResult = (TextView) dialog.findViewById(R.id.txtResult);
        ImageView goodJob = (ImageView) dialog.findViewById(R.id.resImage);
        if (right >= wrong) {
            goodJob.setImageResource(R.drawable.goodjob2);
            txtResult.setText("Excellent. Want to continue?");
            mpClapping.start();
        } else {
            goodJob.setImageResource(R.drawable.sad);
            txtResult.setText("Well Tried! Want to continue?");
            mpFail.start();
        }
        Button dialogButton = (Button) dialog.findViewById(R.id.button3);
        Button dialogExitButton = (Button) dialog.findViewById(R.id.button2);
        // The exit button closes the activity and then dismisses the dialog.
        dialogExitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        // The continue button dismisses the dialog and resets the stars through clickNext, passing
        // the button as the view.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clickNext(v);
            }
        });
        dialog.show();
    }

    /**
     * Puts all eleven star images back to the plain star drawable and zeroes score and wrong.
     * right is not touched here, but checkAnswer has already zeroed both counters before either
     * dialog button can be tapped.
     */
    public void clickNext(View view) {
        // Clear old values
        ImageView starImage = (ImageView) findViewById(R.id.imageView15);
        starImage.setVisibility(View.INVISIBLE);
        starImage.setImageResource(R.drawable.star);
        starImage.setVisibility(View.VISIBLE);
         starImage = (ImageView) findViewById(R.id.imageView22);
        starImage.setVisibility(View.INVISIBLE);
        starImage.setImageResource(R.drawable.star);
        starImage.setVisibility(View.VISIBLE);
         starImage = (ImageView) findViewById(R.id.imageView23);
        starImage.setVisibility(View.INVISIBLE);
        starImage.setImageResource(R.drawable.star);
        starImage.setVisibility(View.VISIBLE);
         starImage = (ImageView) findViewById(R.id.imageView24);
        starImage.setVisibility(View.INVISIBLE);
        starImage.setImageResource(R.drawable.star);
        starImage.setVisibility(View.VISIBLE);
         starImage = (ImageView) findViewById(R.id.imageView25);
        starImage.setVisibility(View.INVISIBLE);
        starImage.setImageResource(R.drawable.star);
        starImage.setVisibility(View.VISIBLE);
         starImage = (ImageView) findViewById(R.id.imageView26);
        starImage.setVisibility(View.INVISIBLE);
        starImage.setImageResource(R.drawable.star);
        starImage.setVisibility(View.VISIBLE);
         starImage = (ImageView) findViewById(R.id.imageView27);
        starImage.setVisibility(View.INVISIBLE);
        starImage.setImageResource(R.drawable.star);
        starImage.setVisibility(View.VISIBLE);
         starImage = (ImageView) findViewById(R.id.imageView28);
        starImage.setVisibility(View.INVISIBLE);
        starImage.setImageResource(R.drawable.star);
        starImage.setVisibility(View.VISIBLE);
         starImage = (ImageView) findViewById(R.id.imageView29);
        starImage.setVisibility(View.INVISIBLE);
        starImage.setImageResource(R.drawable.star);
        starImage.setVisibility(View.VISIBLE);
        starImage = (ImageView) findViewById(R.id.imageView30);
        starImage.setVisibility(View.INVISIBLE);
        starImage.setImageResource(R.drawable.star);
        starImage.setVisibility(View.VISIBLE);
        starImage = (ImageView) findViewById(R.id.imageView31);
        starImage.setVisibility(View.INVISIBLE);
        starImage.setImageResource(R.drawable.star);
        starImage.setVisibility(View.VISIBLE);
        score = 0;
        wrong = 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
