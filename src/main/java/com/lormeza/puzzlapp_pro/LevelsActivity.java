/*
 * Shows every row of the game_list table as a level card in a two-column staggered grid and
 * scrolls to the level the player should continue from. That level comes from the "level_name2"
 * intent extra or, when the extra is absent, from the "CurrentLevel" preferences, and is saved
 * back there. A settings button expands or collapses a small menu of volume, rate and info
 * buttons, whose listeners are attached only when the menu opens. Each tap plays a click sound
 * when the "Volume" preference is on. The back button and the system back press both return to
 * MainActivity and finish this screen.
 */
package com.lormeza.puzzlapp_pro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.database.GameDatabaseHelper;
import app.game.core.level.Level;
import app.game.core.level.LevelAdapter;

import java.util.ArrayList;

public class LevelsActivity extends AppCompatActivity {

    // levels list
    public GameDatabaseHelper databaseHelper;
    public RecyclerView levelsList;
    public LevelAdapter levelsAdapter;
    public ArrayList<Level> levels;
    /**
     * Scratch fields that the copy loop in onCreate overwrites for each level, so afterwards they
     * hold only the last row's values.
     */
    public int levelId, puzzle, levelName, degree, completed;
    public String imageName, holderName, image1, image2, image3, image4, image5, image6, image7, image8, image9;

    // butonlar
    public ImageView settingsButton, backButton, volumeButton, starButton, infoButton;

    // animasyonlar için
    public Animation collapseAnimation, expandAnimation;
    public Animation showAnimation, hideAnimation;
    /**
     * Starts false and is flipped by each settings tap; it decides whether the next tap plays the
     * expand or the collapse animations.
     */
    public boolean menuExpanded = false;
    public SharedPreferences volumePrefs;
    public SharedPreferences.Editor volumeEditor;
    /**
     * Kept as the string "true" or "false" under the "volumeSettings" key, not as a boolean
     * preference.
     */
    public String volumeSetting;
    public SharedPreferences currentLevelPrefs;
    public SharedPreferences.Editor currentLevelEditor;
    public boolean soundEnabled;
    /**
     * A 1-based level number; the list scrolls to position selectedLevel - 1.
     */
    public int selectedLevel;

    @Override
    public void onBackPressed() {

            // BackPressHandler.handle runs before MainActivity is started, and this activity then
            // finishes so it does not stay on the back stack.
            BackPressHandler.handle();
            Intent backToAnasayfa = new Intent(this, MainActivity.class);
            startActivity(backToAnasayfa);
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode and keep-screen-on are set on the window so the level list covers the
        // whole display and does not dim while shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_levels);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // Below KitKat the navigation bar is hidden; from KitKat on, the sticky immersive mode
        // hides it.
        if (currentapiVersion < android.os.Build.VERSION_CODES.KITKAT){
            getWindow().getDecorView()
                   .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT){
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        volumePrefs = getSharedPreferences("Volume" , Context.MODE_PRIVATE);
        volumeEditor = volumePrefs.edit();
        // With no stored value the default is "true", so sound starts enabled on a fresh install.
        volumeSetting = volumePrefs.getString("volumeSettings", String.valueOf(true));

       // 0 stands for "no level passed in", and an explicit 0 in the extra is treated the same
       // way.
       selectedLevel =  getIntent().getIntExtra("level_name2", 0);

        currentLevelPrefs = getSharedPreferences("CurrentLevel", Context.MODE_PRIVATE);
        currentLevelEditor = currentLevelPrefs.edit();
        // With no extra and a saved level of 5, selectedLevel becomes 5; with nothing saved it
        // becomes 1.
        if (selectedLevel == 0){
            selectedLevel = currentLevelPrefs.getInt("Level", 1);
        }

        // Boolean.parseBoolean returns true only for "true" in any letter case, so any other
        // stored text turns sound off.
        soundEnabled = Boolean.parseBoolean(volumeSetting);
        if (soundEnabled){
            // The volume icon is set here, before the menu is ever opened, so it already matches
            // the saved sound setting.
            volumeButton = (ImageView) findViewById(R.id.fabVolumeLevel);
            volumeButton.setImageResource(R.drawable.volume_on_button);
        } else if (!soundEnabled){
            volumeButton = (ImageView) findViewById(R.id.fabVolumeLevel);
            volumeButton.setImageResource(R.drawable.volume_off_button);
        }

        // Reading the extra again falls back to the value chosen above, so with no extra the saved
        // level stays. Only values other than 1 are saved, so level 1 is never written here.
        selectedLevel =  getIntent().getIntExtra("level_name2", selectedLevel);
        if (selectedLevel != 1){
            currentLevelEditor.putInt("Level", selectedLevel);
            currentLevelEditor.commit();
        }

        // Each animation is loaded once and reused on every tap; the same show or hide instance
        // runs on three buttons at once.
        expandAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_ileri_don);
        collapseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_geri_don);

        showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_acik);
        hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_kapali);

        backButton = (ImageView) findViewById(R.id.fabBackLevel);
        settingsButton = (ImageView) findViewById(R.id.fabSettingsLevel);
        volumeButton = (ImageView) findViewById(R.id.fabVolumeLevel);
        starButton = (ImageView) findViewById(R.id.fabStarLevel);
        infoButton = (ImageView) findViewById(R.id.fabInfoLevel);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundEnabled){
                    // A new MediaPlayer is made for every click and released on the main thread
                    // 200 ms later, which frees it without keeping any player field in this class.
                    final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);
                    mp.start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mp.release();
                        }

                    }, 200);
                }

                // Unlike onBackPressed, this path does not call BackPressHandler.handle before
                // returning to MainActivity.
                Intent backToMain = new Intent(LevelsActivity.this, MainActivity.class);
                startActivity(backToMain);
                finish();
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (soundEnabled){
                    final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);
                    mp.start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mp.release();
                        }

                    }, 200);
                }
                // The menu state decides which set of animations runs and whether the three menu
                // buttons accept taps.
                if (menuExpanded){
                    // Collapse animation
                    settingsButton.startAnimation(collapseAnimation);
                    starButton.startAnimation(hideAnimation);
                    volumeButton.startAnimation(hideAnimation);
                    infoButton.startAnimation(hideAnimation);
                    // make other fabs unclickable
                    starButton.setClickable(false);
                    volumeButton.setClickable(false);
                    infoButton.setClickable(false);
                    menuExpanded = false;
                } else {
                    // Expand animation
                    settingsButton.startAnimation(expandAnimation);
                    starButton.startAnimation(showAnimation);
                    volumeButton.startAnimation(showAnimation);
                    infoButton.startAnimation(showAnimation);
                    // make other fabs clickable
                    starButton.setClickable(true);
                    volumeButton.setClickable(true);
                    infoButton.setClickable(true);
                    menuExpanded = true;

                    // These listeners are attached again on every expand, each replacing the
                    // previous one. The volume button therefore does nothing on tap until the menu
                    // has been opened once.
                    volumeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Turning sound off writes "false" and plays no click. Turning it on
                            // writes "true" first and then plays the click, so the sound itself
                            // confirms the change.
                            if (soundEnabled){
                                soundEnabled = false;
                                // findViewById returns the same view already held in volumeButton;
                                // only its icon is swapped.
                                volumeButton = (ImageView) findViewById(R.id.fabVolumeLevel);
                                volumeButton.setImageResource(R.drawable.volume_off_button);
                                volumeEditor.putString("volumeSettings", String.valueOf(soundEnabled));
                                volumeEditor.commit();
                            } else {
                                soundEnabled = true;
                                volumeButton = (ImageView) findViewById(R.id.fabVolumeLevel);
                                volumeButton.setImageResource(R.drawable.volume_on_button);
                                volumeEditor.putString("volumeSettings", String.valueOf(soundEnabled));
                                volumeEditor.commit();
                                final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);
                                mp.start();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mp.release();
                                    }

                                }, 200);
                            }
                        }
                    });
                    starButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (soundEnabled){
                                final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);
                                mp.start();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mp.release();
                                    }

                                }, 200);
                            }
                            // The layout is inflated with no parent because AlertDialog places it
                            // as the dialog's custom view.
                            View alert_rate_design = getLayoutInflater().inflate(R.layout.alert_rate_design, null);

                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(LevelsActivity.this);
                            alertDialog.setTitle("Rate us on Play Store ?");
                            alertDialog.setView(alert_rate_design);
                            // Both buttons get empty text and are labelled only by the icons set
                            // further down.
                            alertDialog.setPositiveButton("", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // switch to google play to let user rate your game
                                    if (soundEnabled){
                                        final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);
                                        mp.start();
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mp.release();
                                            }

                                        }, 200);
                                    }
                                    // The market: scheme opens the store app. If no installed app
                                    // handles that scheme, ActivityNotFoundException is caught and
                                    // the same listing is opened as a web page.
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                                    }

                                }
                            });

                            // Cancel only plays the click; the dialog closes through AlertDialog's
                            // own handling of button taps.
                            alertDialog.setNegativeButton("", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (soundEnabled){
                                        final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);
                                        mp.start();
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mp.release();
                                            }

                                        }, 200);
                                    }
                                }
                            });

                            Drawable positivedrawable = getResources().getDrawable(R.drawable.check_button);

                            alertDialog.setPositiveButtonIcon(positivedrawable);

                            Drawable negativedrawable = getResources().getDrawable(R.drawable.cancel_button);

                            alertDialog.setNegativeButtonIcon(negativedrawable);

                            AlertDialog alert = alertDialog.create();
                            alert.show();

                        }
                    });
                    infoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (soundEnabled){
                                final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);
                                mp.start();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mp.release();
                                    }

                                }, 200);
                            }
                            // This screen is finished when Info opens, so returning from Info does
                            // not bring this list back from the back stack.
                            Intent goToInfo = new Intent(LevelsActivity.this, InfoActivity.class);
                            startActivity(goToInfo);
                            finish();
                        }
                    });
                }
            }
        });

        // getting level list
        databaseHelper = new GameDatabaseHelper(this);
        // There is no ORDER BY, so list positions follow whatever order SQLite returns the rows
        // in. The scroll at the end relies on position selectedLevel - 1 being that level.
        final ArrayList<Level> leveller = new ArrayList<>();
        // Opening the database runs GameDatabaseHelper.onCreate if pap.db has no tables yet. In
        // that case game_list is empty and the list shows no cards.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM game_list", null);
        while (cursor.moveToNext()) {
            // Columns are looked up by name, and the values are passed in the order the Level
            // constructor takes them: id, puzzle, level_name, degree, completed, image, holder,
            // then img1 to img9.
            leveller.add(new Level(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("puzzle")), cursor.getInt(cursor.getColumnIndex("level_name")),
                    cursor.getInt(cursor.getColumnIndex("degree")), cursor.getInt(cursor.getColumnIndex("completed")),
                    cursor.getString(cursor.getColumnIndex("image")), cursor.getString(cursor.getColumnIndex("holder")),
                    cursor.getString(cursor.getColumnIndex("img1")), cursor.getString(cursor.getColumnIndex("img2")),
                    cursor.getString(cursor.getColumnIndex("img3")), cursor.getString(cursor.getColumnIndex("img4")),
                    cursor.getString(cursor.getColumnIndex("img5")), cursor.getString(cursor.getColumnIndex("img6")),
                    cursor.getString(cursor.getColumnIndex("img7")), cursor.getString(cursor.getColumnIndex("img8")),
                    cursor.getString(cursor.getColumnIndex("img9"))));
        }
        // All rows have already been copied into Level objects, so the cursor and the database
        // are closed here.
        cursor.close();
        db.close();
        // levels refers to the same list that was filled above; no copy is made.
        levels = leveller;

        // Each Level is rebuilt field by field through the scratch fields into a new object, so
        // the adapter receives separate Level objects with the same values.
        final ArrayList<Level> levelsFromDB = new ArrayList<>();

        for (Level l : levels) {

            levelId = l.id;
            puzzle = l.puzzle;
            levelName = l.levelName;
            degree = l.degree;
            completed = l.completed;
            imageName = l.image;
            holderName = l.holder;
            image1 = l.img1;
            image2 = l.img2;
            image3 = l.img3;
            image4 = l.img4;
            image5 = l.img5;
            image6 = l.img6;
            image7 = l.img7;
            image8 = l.img8;
            image9 = l.img9;

            levelsFromDB.add(new Level(levelId, puzzle, levelName, degree, completed, imageName, holderName, image1, image2, image3, image4, image5, image6, image7, image8, image9));
        }

        levelsList = (RecyclerView) findViewById(R.id.levels_rv);
        // Fixed size tells RecyclerView that item changes do not alter its own size, so it can
        // skip a full relayout when the adapter data changes.
        levelsList.setHasFixedSize(true);
        StaggeredGridLayoutManager layoutManager;
        // Two columns stacked vertically; staggered layout lets cards of different heights sit
        // without aligned rows.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        levelsList.setLayoutManager(layoutManager);

        // The adapter is built from the copied list, not from levels.
        levelsAdapter = new LevelAdapter(this, levelsFromDB);
        levelsList.setAdapter(levelsAdapter);

        // The scroll is posted so that it runs after the current onCreate work has finished and
        // the adapter is attached. For example, level 5 scrolls to index 4, the fifth card.
        levelsList.post(new Runnable() {
            @Override
            public void run() {

                // go to after completed level!
                levelsList.scrollToPosition(selectedLevel - 1);

            }
        });

    }

    /**
     * The lifecycle overrides below only call through to the superclass and add no behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

}
