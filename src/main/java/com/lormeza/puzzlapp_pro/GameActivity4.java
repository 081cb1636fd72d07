/*
 * Runs one four-piece drag-and-drop puzzle level described by a Level passed in the intent.
 * onCreate tags each drop row with the drawable name of its correct piece, then shows the four
 * piece images in shuffled order, each tagged with its own name. onTouch starts a drag from a
 * piece, and onDrag compares the piece's tag with the row's tag when it is dropped. A match keeps
 * the piece in the row; a miss sends it back and counts a wrong move. The fourth match grades the
 * level from the wrong-move count, saves it to the database and opens the result screen 3500 ms
 * later. The settings, volume and back buttons and the frame toggle share the soundEnabled and
 * menuOpen flags.
 */
package com.lormeza.puzzlapp_pro;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
 * The activity listens for drags on all four drop rows and for touches on all four piece images.
 * onTouch starts every drag and onDrag judges every drop, and both share the draggedImage field.
 */
public class GameActivity4 extends AppCompatActivity implements View.OnDragListener, View.OnTouchListener {

    /**
     * Created only when the fourth correct piece lands while sound is on. One posted task starts
     * it after 250 ms and another releases it after 3500 ms.
     */
    public MediaPlayer winPlayer;

    /**
     * All six are loaded once in onCreate. refreshAnim runs on mainLayout when the level is
     * completed, and wrongAnim runs on a piece only after a mismatched drop. The forward and back
     * pair rotate the settings button, and the open and close pair show or hide the volume button.
     */
    public Animation refreshAnim, wrongAnim, forwardAnim, backAnim, openMenuAnim, closeMenuAnim;

    /**
     * frameLayout is the clickable frame container whose size and constraints toggle on each
     * click. rootLayout is the ConstraintLayout whose constraint set is cloned and re-applied to
     * place it.
     */
    public ConstraintLayout frameLayout, rootLayout;

    /**
     * Each drop row's tag holds the drawable name of the piece that belongs in it, so a row is
     * matched by string equality and not by position. mainLayout holds the rows and plays
     * refreshAnim on completion.
     */
    public LinearLayout mainLayout, dropRow1, dropRow2, dropRow3, dropRow4;

    public ImageView image1, image2, image3, image4, frameImage, volumeButton, settingsButton, backButton;

    /**
     * answer1 to answer4 come from the level's img1 to img4 and tag dropRow1 to dropRow4 in that
     * same order. frameImageName is forwarded to ResultActivity.
     */
    public String answer1, answer2, answer3, answer4, frameImageName;

    /**
     * Built during field initialization with the activity as its context, and used for a single
     * update when the level is completed.
     */
    public GameDatabaseHelper dbHelper = new GameDatabaseHelper(this);

    public Level levelItem;

    /**
     * Set in onTouch at the start of each drag. On API 28 onDrag reads the dragged view from this
     * field instead of from the drag event's local state.
     */
    public ImageView draggedImage;

    /**
     * When correctCount reaches 4 the level ends. wrongCount then sets degree: more than 6 gives
     * 1, 3 to 6 gives 2, and 0 to 2 gives 3. completed becomes 1 at that point, and levelNumber is
     * raised by one before it is handed to ResultActivity.
     */
    public int levelId, completed, levelNumber, pieceCount, correctCount = 0, wrongCount = 0, degree;

    public SharedPreferences volumePrefs;

    public SharedPreferences.Editor volumeEditor;

    /**
     * The setting is stored as the text "true" or "false" under the key "volumeSettings". It
     * defaults to "true" when absent, so sound starts enabled.
     */
    public String volumeSetting;

    /**
     * menuOpen records whether the volume button is shown, and frameSmall records whether the
     * frame has its normal size. Each flips on every click of its own button.
     */
    public boolean soundEnabled, menuOpen = false, frameSmall = true;

    @Override
    public void onBackPressed() {

        // Leaves through BackPressHandler and reopens the level list. Unlike the back button, this
        // passes no "level_name2" extra. While the back button is hidden before the result screen,
        // the back key does nothing either.
        if (backButton.getVisibility() == View.INVISIBLE) {
            return;
        }
        BackPressHandler.handle();
        Intent intent = new Intent(GameActivity4.this, LevelsActivity.class);
        startActivity(intent);
        GameActivity4.this.finish();
    }

    @SuppressLint({"ClickableViewAccessibility", "RtlHardcoded"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Ekranın butonların altına size olmasını önlemek için
        setContentView(R.layout.activity_game_4);
        // Keeps the display awake for as long as this window is shown, so it does not sleep during
        // a drag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Below API 19 the decor view hides the navigation bar. From API 19 on, sticky immersive
        // mode hides it and brings it back hidden after a swipe.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }

        //Ses düğmesine basıldığında sesin açık veya kapalı olma durumunu kaydetmek için
        volumePrefs = getSharedPreferences("Volume", MODE_PRIVATE);
        // A single editor is kept in a field and reused by the volume button listener for every
        // toggle.
        volumeEditor = volumePrefs.edit();

        //Ses ayarını alıyoruz
        volumeSetting = volumePrefs.getString("volumeSettings", String.valueOf(true));
        // parseBoolean yields true only for "true", ignoring case, so any other stored text reads
        // as sound off.
        soundEnabled = Boolean.parseBoolean(volumeSetting);

        //Ses ayarına göre FAB düğmesini ayarlıyoruz
        if (soundEnabled) {
            // Both branches look up the same view and differ only in the icon. The lookup is
            // repeated below, and each time it returns the same button.
            volumeButton = (ImageView) findViewById(R.id.a4_fabVolume);
            volumeButton.setImageResource(R.drawable.volume_on_button);
        } else {
            volumeButton = (ImageView) findViewById(R.id.a4_fabVolume);
            volumeButton.setImageResource(R.drawable.volume_off_button);
        }

        //Yanlış hamle animasyonu
        wrongAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wrong_anim);

        //Animasyonlar
        forwardAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_ileri_don);
        backAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_geri_don);
        openMenuAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_acik);
        closeMenuAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_kapali);

        //Ayarlar fab'ı
        settingsButton = (ImageView) findViewById(R.id.a4_fabSettings);
        volumeButton = (ImageView) findViewById(R.id.a4_fabVolume);
        backButton = (ImageView) findViewById(R.id.a4_fabBack);

        //Fab ayar düğmesine tıklama fonksiyonu
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Eğer ses açılmışsa fab butona basıldıktan sonra ses çalacak
                if (soundEnabled) {

                    //Buton sesi kaynağını belirliyoruz
                    final MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);

                    //Sesi çalıyoruz
                    player.start();

                    //200 milisaniye sonra serbest bırakıyoruz
                    final Handler handler = new Handler();
                    // release stops the clip if it is still playing, so only its first 200 ms can
                    // be heard.
                    handler.postDelayed(new Runnable() {
                        @SuppressLint("NewApi")
                        @Override
                        public void run() {

                            player.release();

                        }
                    }, 200);
                }

                //Eğer menü açıksa kapatacak, değilse açacak
                if (menuOpen) {

                    // Closing the menu reverses the rotation, hides the volume button and makes it
                    // unclickable. A hidden button then ignores taps until the menu is opened
                    // again.
                    settingsButton.startAnimation(backAnim);
                    volumeButton.startAnimation(closeMenuAnim);
                    volumeButton.setClickable(false);
                    menuOpen = false;

                } else {

                    settingsButton.startAnimation(forwardAnim);
                    volumeButton.startAnimation(openMenuAnim);
                    volumeButton.setClickable(true);
                    menuOpen = true;

                    // Each opening replaces the volume listener with a new one of the same
                    // behaviour. A tap flips soundEnabled, swaps the icon and saves the new value
                    // under "volumeSettings".
                    volumeButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Only the switch from off to on plays the button sound. Turning sound
                            // off is silent because soundEnabled is already false.
                            if (soundEnabled) {
                                soundEnabled = false;
                                volumeButton = (ImageView) findViewById(R.id.a4_fabVolume);
                                volumeButton.setImageResource(R.drawable.volume_off_button);
                                //Ses seçeneğini kapalı olarak kaydediyoruz
                                volumeEditor.putString("volumeSettings", String.valueOf(soundEnabled));
                                // commit writes synchronously, so the saved value is in place
                                // before any later getSharedPreferences read in another screen.
                                volumeEditor.commit();
                            } else {
                                soundEnabled = true;
                                volumeButton = (ImageView) findViewById(R.id.a4_fabVolume);
                                volumeButton.setImageResource(R.drawable.volume_on_button);
                                //Ses seçeneğini açık olarak kaydediyoruz
                                volumeEditor.putString("volumeSettings", String.valueOf(soundEnabled));
                                volumeEditor.commit();

                                //Buton sesi kaynağını belirliyoruz
                                final MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);
                                //Sesi çalıyoruz
                                player.start();

                                //200 milisaniye sonra serbest bırakıyoruz
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @SuppressLint("NewApi")
                                    @Override
                                    public void run() {

                                        player.release();

                                    }
                                }, 200);
                            }
                        }
                    });
                }
            }
        });

        //Gelen object
        // The "nesne" extra must hold a Level. If it is missing, the field reads below fail.
        levelItem = (Level) getIntent().getSerializableExtra("nesne");
        levelId = levelItem.id;
        // levelNumber is returned unchanged to LevelsActivity by the back button, and raised by
        // one for ResultActivity on completion.
        levelNumber = levelItem.levelName;
        pieceCount = levelItem.puzzle;

        //Geri düğmesine tıklama fonksiyonu
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Eğer ses açılmışsa fab butona basıldıktan sonra ses çalacak
                if (soundEnabled) {

                    //Buton sesi kaynağını belirliyoruz
                    final MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.nln_button);

                    //Sesi çalıyoruz
                    player.start();

                    //200 milisaniye sonra serbest bırakıyoruz
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @SuppressLint("NewApi")
                        @Override
                        public void run() {

                            player.release();

                        }
                    }, 200);
                }

                // Passes the current level number as "level_name2" and finishes, so returning from
                // LevelsActivity does not land back on this level.
                Intent intent = new Intent(GameActivity4.this, LevelsActivity.class);
                intent.putExtra("level_name2", levelNumber);
                startActivity(intent);
                GameActivity4.this.finish();
            }
        });

        //Yenileme animasyonu
        refreshAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_refresh_anim);

        //Ana layout
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);

        //Satırlar
        dropRow1 = (LinearLayout) findViewById(R.id.a4_ll_1);
        dropRow2 = (LinearLayout) findViewById(R.id.a4_ll_2);
        dropRow3 = (LinearLayout) findViewById(R.id.a4_ll_3);
        dropRow4 = (LinearLayout) findViewById(R.id.a4_ll_4);

        //Satırlara sürükleme dinleyici
        dropRow1.setOnDragListener(this);
        dropRow2.setOnDragListener(this);
        dropRow3.setOnDragListener(this);
        dropRow4.setOnDragListener(this);

        //Görsellerin yerleştirileceği ImageView
        image1 = (ImageView) findViewById(R.id.a4_img1);
        image2 = (ImageView) findViewById(R.id.a4_img2);
        image3 = (ImageView) findViewById(R.id.a4_img3);
        image4 = (ImageView) findViewById(R.id.a4_img4);

        answer1 = levelItem.img1;
        answer2 = levelItem.img2;
        answer3 = levelItem.img3;
        answer4 = levelItem.img4;

        //Doğru cevapları satırlara tag olarak yerleştirdik
        dropRow1.setTag(answer1);
        dropRow2.setTag(answer2);
        dropRow3.setTag(answer3);
        dropRow4.setTag(answer4);

        //Karıştırdık
        final List stringList = Arrays.asList(answer1, answer2, answer3, answer4);
        Collections.shuffle(stringList);

        //Diziyi gezerek karışık şekilde ImageView'lara atıyoruz
        image1.setImageResource(getResources().getIdentifier((String) stringList.get(0), "drawable", getPackageName()));
        image2.setImageResource(getResources().getIdentifier((String) stringList.get(1), "drawable", getPackageName()));
        image3.setImageResource(getResources().getIdentifier((String) stringList.get(2), "drawable", getPackageName()));
        image4.setImageResource(getResources().getIdentifier((String) stringList.get(3), "drawable", getPackageName()));

        //Karışık listeden aktardıklarımıza tag olarak tanımlıyoruz
        image1.setTag(stringList.get(0));
        image2.setTag(stringList.get(1));
        image3.setTag(stringList.get(2));
        image4.setTag(stringList.get(3));

        //Görsel dokunma dinleyici
        image1.setOnTouchListener(this);
        image2.setOnTouchListener(this);
        image3.setOnTouchListener(this);
        image4.setOnTouchListener(this);

        //Çerçeve
        frameImage = (ImageView) findViewById(R.id.imageViewFrame);
        // The frame drawable comes from the level's holder name, and the same name is kept for
        // ResultActivity.
        frameImage.setImageResource(getResources().getIdentifier(levelItem.holder, "drawable", getPackageName()));
        frameImageName = levelItem.holder;

        frameLayout = (ConstraintLayout) findViewById(R.id.a4_cl_frame);
        rootLayout = (ConstraintLayout) findViewById(R.id.cl);

        //Açtık kapattık çerçeveyi
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (frameSmall) {

                    //make imageView big with preset sizes for different screen sizes
                    int imageViewWidth = (int) getResources().getDimension(R.dimen.imageview_width_big);
                    int imageViewHeight = (int) getResources().getDimension(R.dimen.imageview_height_big);

                    if ((getResources().getConfiguration().screenLayout &
                            Configuration.SCREENLAYOUT_SIZE_MASK) ==
                            Configuration.SCREENLAYOUT_SIZE_LARGE) {
                        imageViewWidth = (int) getResources().getDimension(R.dimen.imageview_width_big_large);
                        imageViewHeight = (int) getResources().getDimension(R.dimen.imageview_height_big_large);
                    } else if ((getResources().getConfiguration().screenLayout &
                            Configuration.SCREENLAYOUT_SIZE_MASK) ==
                            Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                        imageViewWidth = (int) getResources().getDimension(R.dimen.imageview_width_big_xlarge);
                        imageViewHeight = (int) getResources().getDimension(R.dimen.imageview_height_big_xlarge);
                    }

                    // Fresh layout params carry no constraints. The ConstraintSet cloned
                    // afterwards therefore picks up the new width and height, and its four connect
                    // calls supply all the edges.
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(imageViewWidth, imageViewHeight);
                    v.setLayoutParams(params);

                    ConstraintSet cs = new ConstraintSet();
                    cs.clone(rootLayout);
                    cs.connect(R.id.a4_cl_frame, ConstraintSet.RIGHT, R.id.cl, ConstraintSet.RIGHT, 0);
                    cs.connect(R.id.a4_cl_frame, ConstraintSet.TOP, R.id.cl, ConstraintSet.TOP, 0);
                    cs.connect(R.id.a4_cl_frame, ConstraintSet.BOTTOM, R.id.cl, ConstraintSet.BOTTOM, 0);
                    cs.connect(R.id.a4_cl_frame, ConstraintSet.LEFT, R.id.cl, ConstraintSet.LEFT, 0);
                    cs.applyTo(rootLayout);

                    frameSmall = false;

                } else {

                    int imageViewWidth = (int) getResources().getDimension(R.dimen.imageview_width);
                    int imageViewHeight = (int) getResources().getDimension(R.dimen.imageview_height);

                    if ((getResources().getConfiguration().screenLayout &
                            Configuration.SCREENLAYOUT_SIZE_MASK) ==
                            Configuration.SCREENLAYOUT_SIZE_LARGE) {
                        imageViewWidth = (int) getResources().getDimension(R.dimen.imageview_width_large);
                        imageViewHeight = (int) getResources().getDimension(R.dimen.imageview_height_large);
                    } else if ((getResources().getConfiguration().screenLayout &
                            Configuration.SCREENLAYOUT_SIZE_MASK) ==
                            Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                        imageViewWidth = (int) getResources().getDimension(R.dimen.imageview_width_xlarge);
                        imageViewHeight = (int) getResources().getDimension(R.dimen.imageview_height_xlarge);
                    }

                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(imageViewWidth, imageViewHeight);
                    v.setLayoutParams(params);

                    ConstraintSet cs = new ConstraintSet();
                    cs.clone(rootLayout);
                    cs.connect(R.id.a4_cl_frame, ConstraintSet.RIGHT, R.id.cl, ConstraintSet.RIGHT, 0);
                    cs.connect(R.id.a4_cl_frame, ConstraintSet.TOP, R.id.cl, ConstraintSet.TOP, 8);
                    // Attaching the bottom to the top of ll_main keeps the small frame above the
                    // rows and pieces instead of overlapping them.
                    cs.connect(R.id.a4_cl_frame, ConstraintSet.BOTTOM, R.id.ll_main, ConstraintSet.TOP, 8);
                    cs.connect(R.id.a4_cl_frame, ConstraintSet.LEFT, R.id.cl, ConstraintSet.LEFT, 0);
                    cs.applyTo(rootLayout);

                    frameSmall = true;

                }
            }
        });
    }

    /**
     * This override and the other lifecycle overrides below only call the superclass and add no
     * behaviour.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each row receives the whole event sequence of every drag. ENTERED highlights the row,
     * EXITED, DROP and ENDED restore it, and only DROP judges the piece. Handled actions return
     * true so the row keeps receiving events; unlisted actions return false.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        //handle drag events
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                Log.e("View_ID", String.valueOf(view.getParent()));
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                //change background color
                view.setBackgroundColor(Color.parseColor("#AAffeb3b"));
                view.getBackground().setColorFilter(Color.parseColor("#ffeb3b"), PorterDuff.Mode.SRC_IN);
                view.invalidate();
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                //change background color
                view.setBackgroundColor(Color.parseColor("#008D6E63"));
                view.getBackground().clearColorFilter();
                view.invalidate();
                break;
            case DragEvent.ACTION_DROP:
                //change background color
                view.setBackgroundColor(Color.parseColor("#008D6E63"));
                view.getBackground().clearColorFilter();
                view.invalidate();

                //get dropped view
                ImageView draggedNesne;

                ViewGroup oldParent;

                // On API 28 the dropped view is taken from draggedImage set in onTouch. On all
                // other versions it comes from the local state passed to startDrag, which is the
                // same view.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {

                    draggedNesne = draggedImage;
                    oldParent = (ViewGroup) draggedNesne.getParent();
                } else {
                    //normal code
                    draggedNesne = (ImageView) dragEvent.getLocalState();
                    oldParent = (ViewGroup) draggedNesne.getParent();
                }
                //get dragged image tag
                Log.e("gorselNesne", String.valueOf(draggedNesne));
                // choice is the dropped piece's drawable name, and answer below is the row's
                // expected name.
                String choice = String.valueOf(draggedNesne.getTag());
                Log.e("choice", choice);

                //remove it from it
                oldParent.removeView(draggedNesne);

                //get new container - this layout
                LinearLayout newParent = (LinearLayout) view;
                String answer = String.valueOf(newParent.getTag());
                Log.e("answer", answer);

                // For example, the piece tagged with answer3 dropped on dropRow3 matches, while
                // the same piece dropped on dropRow1 counts as wrong.
                if (choice.equals(answer)) {
                    //Eğer ses açılmışsa ses çalacak
                    if (soundEnabled) {
                        //Ses kaynağını belirliyoruz
                        final MediaPlayer clickPlayer = MediaPlayer.create(GameActivity4.this, R.raw.nln_click);
                        //Sesi çalıyoruz
                        clickPlayer.start();

                        //500 milisaniye sonra serbest bırakıyoruz
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @SuppressLint("NewApi")
                            @Override
                            public void run() {

                                clickPlayer.release();

                            }
                        }, 500);
                    }

                    correctCount++;
                    Log.e("HEDEF", "TRUE");
                    draggedNesne.setVisibility(View.VISIBLE);

                    // With its touch listener removed, a placed piece cannot be dragged again.
                    // Each piece can therefore raise correctCount at most once, and the count
                    // reaches exactly 4.
                    draggedNesne.setOnTouchListener(null);
                    newParent.addView(draggedNesne);

                    if (correctCount == 4) {

                        // The back button is hidden, and the back key ignored, so the level cannot
                        // be left during the 3500 ms before the result screen.
                        backButton.setVisibility(View.INVISIBLE);

                        if (soundEnabled) {

                            winPlayer = MediaPlayer.create(GameActivity4.this, R.raw.nln_level_win);

                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @SuppressLint("NewApi")
                                @Override
                                public void run() {

                                    winPlayer.start();

                                }
                            }, 250);

                            final Handler handler1 = new Handler();
                            handler1.postDelayed(new Runnable() {
                                @SuppressLint("NewApi")
                                @Override
                                public void run() {

                                    winPlayer.release();

                                }
                            }, 3500);

                        }

                        completed = 1;

                        mainLayout.startAnimation(refreshAnim);

                        // Worked examples: 7 wrong moves give degree 1, 4 give 2, and 2 give 3.
                        // Zero wrong moves also give 3.
                        if (wrongCount > 6) {
                            degree = 1;
                        } else if (wrongCount >= 3 && wrongCount <= 6) {
                            degree = 2;
                        } else {
                            degree = 3;
                        }

                        // Stores the degree and completed = 1 in the game_list row whose id is
                        // levelId, then closes the database before the delayed switch.
                        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("degree", degree);
                        values.put("completed", completed);
                        writableDatabase.update("game_list", values, "id=?", new String[]{String.valueOf(levelId)});
                        writableDatabase.close();

                        // The increment happens before the delayed task reads the field, so
                        // ResultActivity receives the next level's number; for example, level 5
                        // passes 6.
                        levelNumber += 1;

                        Handler handler = new Handler();
                        // After 3500 ms, the same moment winPlayer is released, ResultActivity
                        // opens with the next level number, the degree and the frame name. This
                        // activity then finishes.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(GameActivity4.this, ResultActivity.class);
                                intent.putExtra("level_name", levelNumber);
                                intent.putExtra("degree", degree);
                                intent.putExtra("holder", frameImageName);
                                startActivity(intent);
                                GameActivity4.this.finish();
                            }
                        }, 3500);

                    }
                    // This break leaves the switch, so a matched piece skips the re-add to its old
                    // parent and the wrong animation below.
                    break;

                } else {

                    if (soundEnabled) {
                        //Ses kaynağını belirliyoruz
                        final MediaPlayer wrongPlayer = MediaPlayer.create(GameActivity4.this, R.raw.rhodesmas_wrong);
                        //Sesi çalıyoruz
                        wrongPlayer.start();

                        //500 milisaniye sonra serbest bırakıyoruz
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @SuppressLint("NewApi")
                            @Override
                            public void run() {

                                wrongPlayer.release();

                            }
                        }, 500);
                    }
                    // Every mismatch counts, including repeated tries with the same piece, and all
                    // of them feed the degree.
                    wrongCount++;
                    draggedNesne.setVisibility(View.VISIBLE);
                }

                //add original view back in
                oldParent.addView(draggedNesne);
                draggedNesne.startAnimation(wrongAnim);

                break;
            // Every row that accepted the drag gets this event, so the piece is made visible again
            // even if it was released outside any row after onTouch hid it.
            case DragEvent.ACTION_DRAG_ENDED:
                //change background color
                view.setBackgroundColor(Color.parseColor("#008D6E63"));
                view.getBackground().clearColorFilter();
                view.invalidate();
                View dragNesnesi;
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    dragNesnesi = draggedImage;
                    dragNesnesi.setVisibility(View.VISIBLE);
                } else {
                    //normal code
                    dragNesnesi = (View) dragEvent.getLocalState();
                    dragNesnesi.setVisibility(View.VISIBLE);
                }
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //respond to view being touched
        //check for move
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            draggedImage = (ImageView) view;
            // The clip carries the tag as plain text, and the cast relies on every tag being a
            // String. The view itself is passed as local state, and onDrag reads it back on every
            // version except API 28.
            ClipData.Item item = new ClipData.Item((CharSequence) view.getTag());
            String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
            ClipData data = new ClipData(view.getTag().toString(), mimeTypes, item);
            view.startDrag(data, new View.DragShadowBuilder(view), view, 0);
            view.setVisibility(View.INVISIBLE);//hide view while it is being dragged
        }

        // Returning true consumes every touch on a piece, so the later move events that start the
        // drag are delivered.
        return true;
    }
}
