/*
 * Runs a nine-piece drag-and-drop matching puzzle for one Level read from the launching intent. It
 * then stores the result in the database and opens a result screen. onCreate tags nine drop rows
 * with the level's image names in order, and gives nine draggable images the same names in
 * shuffled order. onTouch starts a drag that carries an image's tag, and onDrag compares that tag
 * with the target row's tag. A match moves the image into the row and stops it being dragged
 * again; a mismatch puts it back, plays wrongAnim and counts an error. After the ninth correct
 * drop, the error count becomes a degree of 1 to 3, which is written with a completion flag to
 * this level's game_list row before ResultActivity starts.
 */
package com.lormeza.puzzlapp_pro;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.database.GameDatabaseHelper;
import app.game.core.level.Level;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the touch listener for all nine images and the drag listener for all nine rows, so a
 * single onTouch and a single onDrag handle every piece and every target.
 */
public class GameActivity9 extends AppCompatActivity implements View.OnTouchListener, View.OnDragListener {

    /**
     * image1 to image9 are the draggable pieces, and each carries as its tag the drawable name it
     * shows; frameImage shows the level's holder drawable.
     */
    public ImageView image1, image2, image3, image4, image5, image6, image7, image8, image9, frameImage;
    public ImageView volumeButton;
    /**
     * Set at every drag start in onTouch and read back in onDrag on some API levels instead of the
     * event's local state; it holds the last image a drag was started from.
     */
    public ImageView draggedView;
    public ImageView settingsButton, backButton;

    public LinearLayout mainLayout;
    /**
     * These are the drop targets. Each row's tag is the drawable name of the piece that belongs in
     * it, and rowN holds optionN.
     */
    public LinearLayout row1, row2, row3, row4, row5, row6, row7, row8, row9;
    public ConstraintLayout frameLayout, gameLayout;

    public Animation wrongAnim, expandAnim, collapseAnim, showAnim, hideAnim, refreshAnim;

    public GameDatabaseHelper databaseHelper = new GameDatabaseHelper(this);

    public String option1, option2, option3, option4, option5, option6, option7, option8, option9;
    public String holderName;

    /**
     * correctCount rises once per correct drop and ends the level at 9; wrongCount rises on every
     * mismatched drop and decides the degree.
     */
    public int correctCount = 0;
    public int wrongCount = 0;
    /**
     * puzzleId selects the game_list row updated on success; levelName is incremented once on
     * success before it is handed to ResultActivity.
     */
    public int puzzleId; public int levelName;
    /**
     * degree stays 0 until a win and is then 1, 2 or 3; completed is set to 1 on a win.
     */
    public int degree, completed;
    /**
     * menuExpanded records whether the volume button is shown; frameLarge is true while the frame
     * is at normal size, so the next click enlarges it.
     */
    public boolean menuExpanded = false;
    public boolean frameLarge = true;
    /**
     * soundOn is read by every playback path at the moment of playing; volumeSetting keeps the
     * stored string it was parsed from.
     */
    public boolean soundOn;
    public String volumeSetting;
    /**
     * Held in a field because two separately delayed runnables start and release this same player.
     */
    public MediaPlayer winPlayer;

    public Level level;

    /**
     * volumeEditor writes to the same "Volume" file that onCreate reads at start.
     */
    public SharedPreferences volumePrefs;
    public SharedPreferences.Editor volumeEditor;

    /**
     * Leaves the puzzle for the level list without passing "level_name2", unlike the on-screen
     * back button. While that button is hidden before the result screen, it does nothing.
     */
    @Override
    public void onBackPressed() {

        if (backButton.getVisibility() == View.INVISIBLE) {
            return;
        }
        BackPressHandler.handle();
        Intent intent = new Intent(GameActivity9.this, LevelsActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_9);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        int uiOptions;
        // Immersive sticky mode only exists from API 19, so older devices only hide the
        // navigation bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }

        // The setting is stored as the string "true" or "false" under "volumeSettings". With no
        // stored value it defaults to "true", and Boolean.parseBoolean turns any other text into
        // false.
        volumePrefs = getSharedPreferences("Volume", MODE_PRIVATE);
        volumeEditor = volumePrefs.edit();
        volumeSetting = volumePrefs.getString("volumeSettings", String.valueOf(true));
        soundOn = Boolean.parseBoolean(volumeSetting);

        // Only the icon depends on the setting here; the same view is looked up in both branches
        // and again below.
        if (soundOn == true) {
            volumeButton = findViewById(R.id.a9_fabVolume);
            volumeButton.setImageResource(R.drawable.volume_on_button);

        } else {
            volumeButton = findViewById(R.id.a9_fabVolume);
            volumeButton.setImageResource(R.drawable.volume_off_button);
        }

        // wrongAnim runs on a piece after a mismatched drop; the other four drive the settings
        // menu opening and closing.
        wrongAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wrong_anim);
        expandAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_ileri_don);
        collapseAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_geri_don);
        showAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_acik);
        hideAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_kapali);

        settingsButton = findViewById(R.id.a9_fabSettings);
        volumeButton = findViewById(R.id.a9_fabVolume);
        backButton = findViewById(R.id.a9_fabBack);

        // Each press plays a click first if sound is on, then flips the menu. Collapsing makes the
        // volume button unclickable, and expanding makes it clickable and installs its click
        // listener.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (soundOn == true) {
                    // Each click sound gets its own player, which is released 200 ms later through
                    // a Handler on the main thread.
                    final MediaPlayer click = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);
                    click.start();
                    Handler handler = new Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            click.release();
                        }
                    }, 200);

                }

                if (menuExpanded) {
                    settingsButton.startAnimation(collapseAnim);
                    volumeButton.startAnimation(hideAnim);
                    volumeButton.setClickable(false);
                    menuExpanded = false;
                } else {
                    settingsButton.startAnimation(expandAnim);
                    volumeButton.startAnimation(showAnim);
                    volumeButton.setClickable(true);
                    menuExpanded = true;

                    // The listener is set again on every expansion and replaces the earlier one.
                    // Before the first expansion the volume button has no listener, so pressing it
                    // does nothing.
                    volumeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Turning sound off plays nothing, while turning it on plays the click
                            // after the flag is set. commit writes the change synchronously before
                            // returning.
                            if (soundOn == true) {
                                soundOn = false;
                                volumeButton = findViewById(R.id.a9_fabVolume);
                                volumeButton.setImageResource(R.drawable.volume_off_button);
                                volumeEditor.putString("volumeSettings", String.valueOf(soundOn));
                                volumeEditor.commit();

                            } else {
                                soundOn = true;
                                volumeButton = findViewById(R.id.a9_fabVolume);
                                volumeButton.setImageResource(R.drawable.volume_on_button);
                                volumeEditor.putString("volumeSettings", String.valueOf(soundOn));
                                volumeEditor.commit();

                                final MediaPlayer click = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);
                                click.start();
                                Handler handler = new Handler();

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        click.release();
                                    }
                                }, 200);


                            }
                        }
                    });
                }
            }
        });


        // A Level must arrive as a serializable extra under "nesne"; its fields are read straight
        // away, so this line fails if the extra is absent.
        level = (Level) getIntent().getSerializableExtra("nesne");
        puzzleId = level.id;
        levelName = level.levelName;

        // Plays the click if sound is on, then opens LevelsActivity and finishes this activity so
        // it does not stay on the back stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (soundOn == true) {
                    final MediaPlayer click = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);
                    click.start();
                    Handler handler = new Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            click.release();
                        }
                    }, 200);

                }

                Intent intent = new Intent(GameActivity9.this, LevelsActivity.class);
                intent.putExtra("level_name2", levelName);
                startActivity(intent);
                finish();
            }
        });

        refreshAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_refresh_anim);

        mainLayout = findViewById(R.id.ll_main9);

        row1 = findViewById(R.id.a9_ll_1);
        row2 = findViewById(R.id.a9_ll_2);
        row3 = findViewById(R.id.a9_ll_3);
        row4 = findViewById(R.id.a9_ll_4);
        row5 = findViewById(R.id.a9_ll_5);
        row6 = findViewById(R.id.a9_ll_6);
        row7 = findViewById(R.id.a9_ll_7);
        row8 = findViewById(R.id.a9_ll_8);
        row9 = findViewById(R.id.a9_ll_9);

        // Every row shares this activity's onDrag, which tells rows apart only by their tags.
        row1.setOnDragListener(this);
        row2.setOnDragListener(this);
        row3.setOnDragListener(this);
        row4.setOnDragListener(this);
        row5.setOnDragListener(this);
        row6.setOnDragListener(this);
        row7.setOnDragListener(this);
        row8.setOnDragListener(this);
        row9.setOnDragListener(this);

        image1 = findViewById(R.id.a9_img1);
        image2 = findViewById(R.id.a9_img2);
        image3 = findViewById(R.id.a9_img3);
        image4 = findViewById(R.id.a9_img4);
        image5 = findViewById(R.id.a9_img5);
        image6 = findViewById(R.id.a9_img6);
        image7 = findViewById(R.id.a9_img7);
        image8 = findViewById(R.id.a9_img8);
        image9 = findViewById(R.id.a9_img9);

        option1 = level.img1; option2 = level.img2; option3 = level.img3; option4 = level.img4; option5 = level.img5;
        option6 = level.img6; option7 = level.img7; option8 = level.img8; option9 = level.img9;

        // Row N is tagged with level.imgN, so the correct placement comes from the level data and
        // not from the shuffle below.
        row1.setTag(option1); row2.setTag(option2); row3.setTag(option3); row4.setTag(option4);
        row5.setTag(option5); row6.setTag(option6); row7.setTag(option7); row8.setTag(option8);
        row9.setTag(option9);

        // Arrays.asList gives a fixed-size list over the nine names, which Collections.shuffle
        // reorders in place; image K then shows the name at index K-1 and is tagged with it. For
        // example, if the shuffle puts level.img4 first, image1 shows that drawable and matches
        // only row4, unless another option has the same name.
        List<String> secenekler = Arrays.asList(option1, option2, option3, option4, option5, option6, option7, option8, option9);
        Collections.shuffle(secenekler);

        // getIdentifier looks each name up among the drawables at run time and returns 0 when no
        // drawable has that name.
        image1.setImageResource(getResources().getIdentifier(secenekler.get(0), "drawable", getPackageName()));
        image2.setImageResource(getResources().getIdentifier(secenekler.get(1), "drawable", getPackageName()));
        image3.setImageResource(getResources().getIdentifier(secenekler.get(2), "drawable", getPackageName()));
        image4.setImageResource(getResources().getIdentifier(secenekler.get(3), "drawable", getPackageName()));
        image5.setImageResource(getResources().getIdentifier(secenekler.get(4), "drawable", getPackageName()));
        image6.setImageResource(getResources().getIdentifier(secenekler.get(5), "drawable", getPackageName()));
        image7.setImageResource(getResources().getIdentifier(secenekler.get(6), "drawable", getPackageName()));
        image8.setImageResource(getResources().getIdentifier(secenekler.get(7), "drawable", getPackageName()));
        image9.setImageResource(getResources().getIdentifier(secenekler.get(8), "drawable", getPackageName()));

        // Each tag must equal the name on display, because onDrag compares it with the row tag.
        image1.setTag(secenekler.get(0)); image2.setTag(secenekler.get(1)); image3.setTag(secenekler.get(2));
        image4.setTag(secenekler.get(3)); image5.setTag(secenekler.get(4)); image6.setTag(secenekler.get(5));
        image7.setTag(secenekler.get(6)); image8.setTag(secenekler.get(7)); image9.setTag(secenekler.get(8));

        image1.setOnTouchListener(this); image2.setOnTouchListener(this); image3.setOnTouchListener(this);
        image4.setOnTouchListener(this); image5.setOnTouchListener(this); image6.setOnTouchListener(this);
        image7.setOnTouchListener(this); image8.setOnTouchListener(this); image9.setOnTouchListener(this);

        frameImage = findViewById(R.id.a9_imageViewFrame);

        // The holder drawable is also resolved by name, and holderName keeps that name for
        // ResultActivity.
        frameImage.setImageResource(getResources().getIdentifier(level.holder, "drawable", getPackageName()));
        holderName = level.holder;
        frameLayout = findViewById(R.id.a9_cl_frame);
        gameLayout = findViewById(R.id.a9_cl);
        // Each click switches the frame between a large size centered in gameLayout and the normal
        // size anchored at the top end, below the settings button.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frameLarge) {
                    int width = (int) getResources().getDimension(R.dimen.imageview_width_large);
                    int height = (int) getResources().getDimension(R.dimen.imageview_height_large);
                    v.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(gameLayout);
                    // Connecting all four sides to the parent with zero margin centers the frame
                    // in gameLayout.
                    constraintSet.connect(R.id.a9_cl_frame, ConstraintSet.RIGHT, R.id.a9_cl, ConstraintSet.RIGHT, 0);
                    constraintSet.connect(R.id.a9_cl_frame, ConstraintSet.TOP, R.id.a9_cl, ConstraintSet.TOP, 0);
                    constraintSet.connect(R.id.a9_cl_frame, ConstraintSet.BOTTOM, R.id.a9_cl, ConstraintSet.BOTTOM, 0);
                    constraintSet.connect(R.id.a9_cl_frame, ConstraintSet.LEFT, R.id.a9_cl, ConstraintSet.LEFT, 0);
                    constraintSet.applyTo(gameLayout);
                    frameLarge = false;
                } else {
                    int width = (int) getResources().getDimension(R.dimen.imageview_width);
                    int height = (int) getResources().getDimension(R.dimen.imageview_height);
                    v.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(gameLayout);
                    // TOP is connected twice. ConstraintSet keeps only the last connection for an
                    // anchor, so the frame ends up 8 px below the settings button rather than
                    // below the parent's top.
                    constraintSet.connect(R.id.a9_cl_frame, ConstraintSet.END, R.id.a9_cl, ConstraintSet.END, 8);
                    constraintSet.connect(R.id.a9_cl_frame, ConstraintSet.TOP, R.id.a9_cl, ConstraintSet.TOP, 8);
                    constraintSet.connect(R.id.a9_cl_frame, ConstraintSet.TOP, R.id.a9_fabSettings, ConstraintSet.BOTTOM, 8);
                    constraintSet.applyTo(gameLayout);
                    frameLarge = true;
                }
            }
        });

    }

    /**
     * A drag starts on ACTION_MOVE rather than ACTION_DOWN, so a tap alone never lifts a piece,
     * and every event returns true and is consumed. The piece is hidden once the drag starts, and
     * onDrag makes it visible again on a drop or at drag end.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_MOVE:
                draggedView = (ImageView) view;

                // The tag set in onCreate is a String, so the CharSequence cast holds; the same
                // name labels the clip and is its only item.
                ClipData.Item item = new ClipData.Item((CharSequence) (view.getTag()));

                String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                ClipData dragData = new ClipData(view.getTag().toString(), clipDescription, item);

                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

                // The view itself is passed as local state, which onDrag reads back on API levels
                // that do not use draggedView.
                view.startDrag(dragData, shadowBuilder, view, 0);

                view.setVisibility(View.INVISIBLE);

                return true;
        }

        return true;
    }

    /**
     * Returning true to ACTION_DRAG_STARTED lets each row receive the rest of the drag's events.
     * Entering a row tints it; leaving it or dropping on it clears the tint, and ACTION_DROP
     * decides the match. Unhandled actions return false.
     */
    @Override
    public boolean onDrag(View row, DragEvent dragEvent) {

        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                // The background color is set first so that getBackground returns a drawable the
                // filter can tint; the filter is cleared again on exit, drop and drag end.
                row.setBackgroundColor(Color.parseColor("#AAffeb3b"));
                row.getBackground().setColorFilter(Color.parseColor("#ffeb3b"), PorterDuff.Mode.SRC_IN);
                row.invalidate();
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                row.setBackgroundColor(Color.parseColor("#008D6E63"));
                row.getBackground().clearColorFilter();
                row.invalidate();
                return true;
            case DragEvent.ACTION_DROP: {
                row.setBackgroundColor(Color.parseColor("#008D6E63"));
                row.getBackground().clearColorFilter();
                row.invalidate();

                ImageView view;
                ViewGroup owner;

                // on API 28 and up the dragged view is taken from the field set in onTouch
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    view = draggedView;
                    owner = (ViewGroup) view.getParent();

                    // The piece is detached from its parent before the check. Both branches
                    // reattach it: to the row on a match, or back to its original parent on a
                    // mismatch.
                    String selection = String.valueOf(view.getTag());
                    Log.e("choice", selection);

                    owner.removeView(view);
                    LinearLayout container = (LinearLayout) row;

                    String answer = String.valueOf(container.getTag());
                    Log.e("answer", answer);

                    // The match is exact string equality of drawable names, so if two options
                    // share a name, a piece matches every row carrying it.
                    if (selection.equals(answer)) {

                        if (soundOn) {
                            final MediaPlayer clickPlayer = MediaPlayer.create(this, R.raw.nln_click);
                            clickPlayer.start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    clickPlayer.release();
                                }
                            }, 500);
                        }

                        correctCount++;
                        Log.e("HEDEF", "TRUE");

                        // Removing the touch listener stops a placed piece from being dragged
                        // again, so each image adds to correctCount at most once.
                        view.setVisibility(View.VISIBLE);
                        view.setOnTouchListener(null);

                        container.addView(view);

                    } else {

                        if (soundOn) {
                            final MediaPlayer wrongPlayer = MediaPlayer.create(this, R.raw.rhodesmas_wrong);
                            wrongPlayer.start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    wrongPlayer.release();
                                }
                            }, 500);
                        }

                        wrongCount++;
                        view.setVisibility(View.VISIBLE);
                        // addView without an index appends, so a rejected piece goes to the end of
                        // its former parent rather than back to its old position.
                        owner.addView(view);

                        view.startAnimation(wrongAnim);
                    }
                } else {
                    view = (ImageView) dragEvent.getLocalState();
                    owner = (ViewGroup) view.getParent();

                    String selection = String.valueOf(view.getTag());
                    Log.e("choice", selection);

                    owner.removeView(view);
                    LinearLayout container = (LinearLayout) row;

                    String answer = String.valueOf(container.getTag());
                    Log.e("answer", answer);

                    // Same handling as the branch above, except that the piece comes from the drag
                    // event's local state.
                    if (selection.equals(answer)) {

                        if (soundOn) {
                            final MediaPlayer clickPlayer = MediaPlayer.create(this, R.raw.nln_click);
                            clickPlayer.start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    clickPlayer.release();
                                }
                            }, 500);
                        }
                        correctCount++;
                        Log.e("HEDEF", "TRUE");

                        view.setVisibility(View.VISIBLE);
                        view.setOnTouchListener(null);

                        container.addView(view);
                    } else {

                        if (soundOn) {
                            final MediaPlayer wrongPlayer = MediaPlayer.create(this, R.raw.rhodesmas_wrong);
                            wrongPlayer.start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    wrongPlayer.release();
                                }
                            }, 500);
                        }
                        wrongCount++;
                        view.setVisibility(View.VISIBLE);
                        owner.addView(view);

                        view.startAnimation(wrongAnim);
                    }

                }

                // This is checked after every drop, so it fires on the drop that places the ninth
                // piece. After that no piece is still draggable, so it can fire only once.
                if (correctCount == 9) { // Seviye Başarı Durumu Sağlandı

                    // Hidden, and the back key ignored, so the player cannot leave during the delay
                    // before the result screen opens.
                    backButton.setVisibility(View.INVISIBLE);

                    if (soundOn) {
                        // The win sound starts 250 ms later and is released at 3500 ms, the same
                        // delay after which the result screen is launched below.
                        winPlayer = MediaPlayer.create(this, R.raw.nln_level_win);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                winPlayer.start();
                            }
                        }, 250);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                winPlayer.release();
                            }
                        }, 3500);
                    }

                    completed = 1;
                    mainLayout.startAnimation(refreshAnim);

                    // wrongCount 0 to 5 gives degree 3, 6 to 15 gives 2, and 16 or more gives 1;
                    // for example, 7 errors give 2. The three branches cover every non-negative
                    // count.
                    if (wrongCount > 15) {
                        degree = 1;
                    } else if (wrongCount < 6) {
                        degree = 3;
                    } else if (wrongCount >= 6 && wrongCount <= 15) {
                        degree = 2;
                    }

                    // Only the row whose id equals puzzleId is updated, and nothing is inserted if
                    // no row matches. The database is opened and closed here on the main thread.
                    SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("degree", degree);
                    values.put("completed", completed);
                    writableDatabase.update("game_list", values, "id=?", new String[]{String.valueOf(puzzleId)});
                    writableDatabase.close();
                    // ResultActivity receives this incremented number as "level_name".
                    levelName++;

                    Handler handler = new Handler();

                    // The result screen opens 3500 ms after the winning drop, with the degree and
                    // holderName, and this activity then finishes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Intent intent = new Intent(GameActivity9.this, ResultActivity.class);
                            intent.putExtra("level_name", levelName);
                            intent.putExtra("degree", degree);
                            intent.putExtra("holder", holderName);
                            startActivity(intent);
                            finish();
                        }
                    }, 3500);

                }


                return true;
            }
            // Delivered to every row that accepted ACTION_DRAG_STARTED, so all nine rows clear
            // their tint and show the dragged piece again. This also covers a piece dropped
            // outside every row, which onTouch had left invisible.
            case DragEvent.ACTION_DRAG_ENDED: {

                row.setBackgroundColor(Color.parseColor("#008D6E63"));
                row.getBackground().clearColorFilter();
                row.invalidate();

                View view;

                // On API 28 exactly, the field set in onTouch is used; on every other level the
                // event's local state is used, which is the view passed to startDrag.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    view = draggedView;
                    view.setVisibility(View.VISIBLE);
                } else {
                    view = (View) dragEvent.getLocalState();
                    view.setVisibility(View.VISIBLE);
                }

                return true;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * These lifecycle callbacks only forward to the superclass; the puzzle's progress lives only
     * in this instance's fields and views.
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
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
