/*
 * Shows the result of a finished puzzle. It reads the star count and a scoreboard drawable name
 * from the launching intent, then loads the level's rows from game_list and every row of
 * level_progress. Stars and shine appear on staggered Handler timers, and the points text and
 * navigation buttons follow. The running total is the sum of all stored level points, with this
 * level's old points swapped for the new ones; that figure is shown, set on the progress bar and
 * written back to level_progress. The next button opens a game screen picked by the puzzle number
 * loaded in onCreate and passes it the Level built there.
 */
package com.lormeza.puzzlapp_pro;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.game.core.level.Level;
import app.model.LevelProgress;

import app.database.GameDatabaseHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class ResultActivity extends AppCompatActivity {
    /**
     * Built with the activity as context at field setup. It is used only through
     * getWritableDatabase in onCreate, and each of those connections is closed before the next one
     * opens.
     */
    public GameDatabaseHelper database = new GameDatabaseHelper(this);

    public TextView pointsText, totalPointsText;

    public Animation pointsAnim, starsAnim, shineAnim, scoreRotateAnim, resultButtonAnim;

    public ImageView star1View, star2View, star3View, shine1View, shine2View, shine3View, homeButton, nextButton, scoreBoardImage;
    public ConstraintLayout scoreBoard;

    /**
     * Holds every game_list row whose level_name matches selectedLevel. currentPuzzle is a copy of
     * the last row in this list and stays null when no row matched.
     */
    public ArrayList<Level> puzzles;
    public Level currentPuzzle;


    /**
     * earnedPoints starts at 0 and only the star branches in onCreate change it, to 10, 30 or 50
     * for 1, 2 or 3 stars. Any other star count leaves it at 0.
     */
    public int recordId, puzzleNumber, levelNumber, difficulty, completedFlag, starCount, earnedPoints = 0, selectedLevel, progressLevel, progressPoints, totalPoints, userLevel, currentLevelPoints;

    public String  imageName, holderName,image1, image2, image3, image4, image5, image6, image7, image8, image9, holderExtra, volumeSetting;

    public ProgressBar resultProgressBar;

    public ArrayList<LevelProgress> levelProgressList;

    public AdView adView;

    /**
     * Both ad flags default to true. The banner is loaded only while adRemoved is true.
     */
    public boolean adRemoved = true, adRemovedSaved = true, soundOn = true;
    public SharedPreferences adPrefs, volumePrefs;

    /**
     * Goes to LevelsActivity with the current level under "level_name2", the same target the home
     * button uses. finish() keeps the result screen off the back stack.
     */
    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
        Intent intent = new Intent(ResultActivity.this, LevelsActivity.class);
        intent.putExtra("level_name2", selectedLevel);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_result);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Before KitKat the navigation bar is hidden. From KitKat on, sticky immersive mode
        // hides it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            // Hide the navigation bar in sticky immersive mode.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);

        }


        // The ad flag is read under key "RemoveAdValue2" and defaults to true when it was never
        // saved, so the banner loads on first run.
        adPrefs = getSharedPreferences("RemoveAdValue", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor1 = adPrefs.edit();
        adRemovedSaved = adPrefs.getBoolean("RemoveAdValue2", true);
        adRemoved = adRemovedSaved;

        if (adRemoved){
            // Runs only when the stored flag is true. The listener's callbacks are all empty, so
            // load failures and clicks have no effect here.
            MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
            this.adView = (AdView) findViewById(R.id.bannerAd);
            AdRequest adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
            this.adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClicked() {
                }
            });
        }

        // Volume is stored as a string. Boolean.parseBoolean yields true only for "true" (case
        // ignored), and the default String.valueOf(true) means sound is on when nothing was saved.
        volumePrefs = getSharedPreferences("Volume", MODE_PRIVATE);
        volumeSetting = volumePrefs.getString("volumeSettings", String.valueOf(true));
        soundOn = Boolean.parseBoolean(volumeSetting);

        pointsText = (TextView) findViewById(R.id.textViewPoints);
        totalPointsText = (TextView) findViewById(R.id.totalPointsResult);

        resultProgressBar = (ProgressBar) findViewById(R.id.progressBarResult);

        pointsAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.points_anim);

        star1View = (ImageView) findViewById(R.id.imgStar1);
        star2View = (ImageView) findViewById(R.id.imgStar2);
        star3View = (ImageView) findViewById(R.id.imgStar3);

        shine1View = (ImageView) findViewById(R.id.imgShine1);
        shine2View = (ImageView) findViewById(R.id.imgShine2);
        shine3View = (ImageView) findViewById(R.id.imgShine3);

        scoreBoard = (ConstraintLayout) findViewById(R.id.scoreBoard);

        starsAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.stars_anim);
        shineAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shine_anim);
        scoreRotateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.score_rotate_anim);
        resultButtonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.result_button_anim);

        // Without extras the level defaults to 1 and the star count to 0. With 0 stars no star
        // branch runs, so earnedPoints stays 0 and showResultButtons is never called, which leaves
        // the screen without home or next buttons.
        selectedLevel = getIntent().getIntExtra("level_name", 1);
        starCount = getIntent().getIntExtra("degree", 0);

        holderExtra = getIntent().getStringExtra("holder");

        scoreBoardImage = (ImageView) findViewById(R.id.scoreBoardImage);
        // The holder extra is a drawable name resolved at runtime, so it must match a resource
        // name in this package.
        int resourceID = getResources().getIdentifier(holderExtra, "drawable", getPackageName());
        scoreBoardImage.setImageResource(resourceID);

        Log.e("degree2", String.valueOf(starCount));



        int level_name = selectedLevel;

        ArrayList<Level> gameList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = database.getWritableDatabase();
        // Selects every game_list row for the selected level. Its columns are read by name below,
        // so a renamed column makes getColumnIndex fail.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM game_list WHERE level_name='" + level_name + "'", null);

        Level puzzle = null;

        // Each row becomes a Level built from its sixteen columns in constructor order: id,
        // puzzle, level_name, degree, completed, image, holder and img1 to img9.
        while (cursor.moveToNext()) {
            puzzle = new Level(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("puzzle")),
                    cursor.getInt(cursor.getColumnIndex("level_name")),
                    cursor.getInt(cursor.getColumnIndex("degree")),
                    cursor.getInt(cursor.getColumnIndex("completed")),
                    cursor.getString(cursor.getColumnIndex("image")),
                    cursor.getString(cursor.getColumnIndex("holder")),
                    cursor.getString(cursor.getColumnIndex("img1")),
                    cursor.getString(cursor.getColumnIndex("img2")),
                    cursor.getString(cursor.getColumnIndex("img3")),
                    cursor.getString(cursor.getColumnIndex("img4")),
                    cursor.getString(cursor.getColumnIndex("img5")),
                    cursor.getString(cursor.getColumnIndex("img6")),
                    cursor.getString(cursor.getColumnIndex("img7")),
                    cursor.getString(cursor.getColumnIndex("img8")),
                    cursor.getString(cursor.getColumnIndex("img9")));



            gameList.add(puzzle);
        }
        cursor.close();
        sqLiteDatabase.close();
        puzzles = gameList;


        // Each pass overwrites the activity fields, so after the loop they hold the last row's
        // values. currentPuzzle is rebuilt from them. If the list is empty, puzzleNumber keeps 0
        // and the next button does nothing.
        for (Level puzzle1 : puzzles){
            recordId = puzzle1.id;
            puzzleNumber = puzzle1.puzzle;
            levelNumber = puzzle1.levelName;
            difficulty = puzzle1.degree;
            completedFlag = puzzle1.completed;
            imageName = puzzle1.image;
            holderName = puzzle1.holder;
            image1 = puzzle1.img1;
            image2 = puzzle1.img2;
            image3 = puzzle1.img3;
            image4 = puzzle1.img4;
            image5 = puzzle1.img5;
            image6 = puzzle1.img6;
            image7 = puzzle1.img7;
            image8 = puzzle1.img8;
            image9 = puzzle1.img9;

            currentPuzzle = new Level(recordId, puzzleNumber, levelNumber, difficulty, completedFlag, imageName, holderName,
                    image1, image2, image3, image4, image5, image6, image7, image8, image9);
        }



        // level_progress rows are keyed one below the selected level. For example, selected level
        // 5 reads and updates the row with user_level 4.
        userLevel = selectedLevel - 1;
        Log.e("User Level", String.valueOf(userLevel));

        // Both are reset so that the sum below starts from zero.
        totalPoints = 0;
        currentLevelPoints = 0;


        ArrayList<LevelProgress> levelProgressesList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase2 = database.getWritableDatabase();
        Cursor cursor2 = sqLiteDatabase2.rawQuery("SELECT * FROM level_progress", null);

        LevelProgress levelProgress = null;
        while (cursor2.moveToNext()) {
            levelProgress = new LevelProgress(
                    cursor2.getInt(cursor2.getColumnIndex("id")),
                    cursor2.getInt(cursor2.getColumnIndex("user_level")),
                    cursor2.getInt(cursor2.getColumnIndex("user_points")),
                    cursor2.getString(cursor2.getColumnIndex("user_name")));

            levelProgressesList.add(levelProgress);
        }
        cursor2.close();
        sqLiteDatabase2.close();
        levelProgressList = levelProgressesList;



        // Adds user_points over all rows into totalPoints and remembers this level's stored points
        // in currentLevelPoints. If several rows share the level, the last one wins.
        for (LevelProgress levelProgress1 : levelProgressList) {
            progressLevel = levelProgress1.userLevel;
            if (userLevel == progressLevel) {
                currentLevelPoints = levelProgress1.userPoints;
            }
            progressPoints = levelProgress1.userPoints;

            totalPoints += progressPoints;
            Log.e("User Points 2 1111", String.valueOf(totalPoints));


        }

        // Shows the old total first. The delayed runnable below replaces it with the updated
        // figure.
        totalPointsText.setText(String.valueOf(totalPoints));



        // All three star branches share one timeline. The stars animate at once, after 2300 ms the
        // sound and shine start, and 1000 ms later the points text and buttons appear. Only one
        // branch can match, since starCount holds a single value.
        if (starCount == 1) {

            earnedPoints = 10;
            star1View.setVisibility(View.VISIBLE);
            star1View.startAnimation(starsAnim);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The player is created whatever the sound setting is. When sound is on, it
                    // plays and is released in the inner runnable 1000 ms later.
                    final MediaPlayer aji_ding = MediaPlayer.create(getApplicationContext(), R.raw.aji_ding);
                    if (soundOn) {
                        aji_ding.start();
                    }
                    else
                    {
                        aji_ding.release();
                    }
                    shine1View.setVisibility(View.VISIBLE);
                    shine1View.startAnimation(shineAnim);


                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            aji_ding.release();
                            pointsText.setVisibility(View.VISIBLE);
                            // Shows the points for this branch, for example "+10" for one star.
                            pointsText.setText("+" + earnedPoints);
                            pointsText.startAnimation(pointsAnim);

                            showResultButtons();

                        }
                    }, 1000);

                }
            }, 2300);

        }
        // Same sequence as one star, with two stars and two shines, worth 30 points.
        if (starCount == 2) {

            earnedPoints = 30;
            star1View.setVisibility(View.VISIBLE);
            star1View.startAnimation(starsAnim);
            star2View.setVisibility(View.VISIBLE);
            star2View.startAnimation(starsAnim);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    final MediaPlayer aji_ding = MediaPlayer.create(getApplicationContext(), R.raw.aji_ding);

                    if (soundOn) {
                        aji_ding.start();
                    }
                    else
                    {
                        aji_ding.release();
                    }
                    shine1View.setVisibility(View.VISIBLE);
                    shine1View.startAnimation(shineAnim);
                    shine2View.setVisibility(View.VISIBLE);
                    shine2View.startAnimation(shineAnim);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            aji_ding.release();
                            pointsText.setVisibility(View.VISIBLE);
                            pointsText.setText("+" + earnedPoints);
                            pointsText.startAnimation(pointsAnim);
                            showResultButtons();

                        }
                    }, 1000);

                }
            }, 2300);

        }
        // Same sequence again with all three stars and shines, worth 50 points.
        if (starCount == 3) {

            earnedPoints = 50;
            star1View.setVisibility(View.VISIBLE);
            star1View.startAnimation(starsAnim);
            star2View.setVisibility(View.VISIBLE);
            star2View.startAnimation(starsAnim);
            star3View.setVisibility(View.VISIBLE);
            star3View.startAnimation(starsAnim);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    final MediaPlayer aji_ding = MediaPlayer.create(getApplicationContext(), R.raw.aji_ding);
                    if (soundOn) {
                        aji_ding.start();
                    }
                    else
                    {
                        aji_ding.release();
                    }
                    shine1View.setVisibility(View.VISIBLE);
                    shine1View.startAnimation(shineAnim);
                    shine2View.setVisibility(View.VISIBLE);
                    shine2View.startAnimation(shineAnim);
                    shine3View.setVisibility(View.VISIBLE);
                    shine3View.startAnimation(shineAnim);


                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            aji_ding.release();
                                pointsText.setVisibility(View.VISIBLE);
                                pointsText.setText("+" + earnedPoints);
                                pointsText.startAnimation(pointsAnim);
                                showResultButtons();

                        }
                    }, 1000);

                }
            }, 2300);

        }

        Log.e("Points User", String.valueOf(earnedPoints));




        // Replaces this level's earlier points instead of adding to them, so replaying a level
        // does not count it twice. Example: stored total 120 with 30 for this level, and a new
        // 3-star result gives 120 + 50 - 30 = 140.
        totalPoints += earnedPoints - currentLevelPoints;
        Log.e("User Points2222", String.valueOf(totalPoints));



        // 4000 ms falls after the points reveal at 2300 + 1000 = 3300 ms, so the new total shows
        // up after the "+N" text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                totalPointsText.setText(String.valueOf(totalPoints));
            }
        }, 4000);

        // The progress bar gets the updated total at once, without waiting for the text.
        resultProgressBar.setProgress(totalPoints);

        SQLiteDatabase sqLiteDatabase3 = database.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        // Only user_points changes. The update matches rows by user_level, and if no row exists
        // for this level, nothing is written and no row is inserted.
        contentValues.put("user_points", earnedPoints);


        // Store the points earned now for this level, replacing the previous ones
        sqLiteDatabase3.update("level_progress", contentValues, "user_level=?", new String[]{String.valueOf(userLevel)});
        sqLiteDatabase3.close();

        // setAnimation attaches the rotation to the scoreboard so it runs when the view is next
        // drawn, rather than being started explicitly.
        scoreBoard.setAnimation(scoreRotateAnim);



    }

    /**
     * Called from the delayed runnable of whichever star branch ran. It looks up both buttons,
     * shows and animates them, and attaches their click listeners. Until this runs, neither button
     * is visible or clickable.
     */
    public void showResultButtons(){

        homeButton = (ImageView) findViewById(R.id.imageViewHome);
        nextButton = (ImageView) findViewById(R.id.imageViewNext);

        homeButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        homeButton.startAnimation(resultButtonAnim);
        nextButton.startAnimation(resultButtonAnim);

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click sound is created only when sound is on and is released after 200 ms.
                // Navigation does not wait for it.
                if (soundOn) {
                    final MediaPlayer nln_button = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);
                    nln_button.start();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nln_button.release();
                        }
                    }, 200);

                }

                // Returns to LevelsActivity with the current level, the same as onBackPressed.
                Intent intent = new Intent(ResultActivity.this, LevelsActivity.class);
                intent.putExtra("level_name2", selectedLevel);
                startActivity(intent);
                finish();

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (soundOn) {
                    final MediaPlayer nln_button = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);
                    nln_button.start();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nln_button.release();
                        }
                    }, 200);

                }
                Intent intent = null;
                // The puzzle number from the last loaded row picks the game screen: 4 opens
                // GameActivity4 and 9 opens GameActivity9. Any other value returns early, so the
                // click sound plays but the screen stays.
                switch (puzzleNumber) {
                    case 4:
                        intent = new Intent(ResultActivity.this, GameActivity4.class);
                        break;
                    case 9:
                        intent = new Intent(ResultActivity.this, GameActivity9.class);
                        break;
                    default:
                        return;
                }

                // Passes the Level built for the selected level under the key "nesne" and finishes
                // this screen.
                intent.putExtra("nesne", currentPuzzle);
                startActivity(intent);
                finish();

            }
        });

        // When userLevel is 360 (selected level 361), the next button is hidden again right after
        // it was made visible and animated. Its listener stays attached.
        if (userLevel == 360) {
            nextButton.setVisibility(View.INVISIBLE);
        }

    }

}
