/*
 * Runs the app's start screen. onCreate sets up a fullscreen window, reads saved sound, ad and
 * level settings from SharedPreferences, and adds up user_points across all level_progress rows to
 * fill the progress bar and the diamond counter. It then wires the buttons, most of which play a
 * short sound when isVolumeOn is true and then open another screen or a dialog. isVolumeOn is
 * shared by every handler, and after onCreate only the volume button changes it. Creation also
 * starts the object held in billingClient with a callback whose two methods both end in
 * queryPurchases, which acts only when passed true.
 */
package com.lormeza.puzzlapp_pro;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.PurchaseQueryListener;
import app.database.GameDatabaseHelper;
import app.database.PapDatabaseHelper;
import app.model.LevelProgress;

import c.a.a.a.a_2;
import c.a.a.a.b0;
import c.a.a.a.b_2;
import c.a.a.a.c0;
import c.a.a.a.c_2;
import c.a.a.a.e;
import c.a.a.a.f;
import c.a.a.a.i;
import c.a.a.a.s;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements i so it can be handed twice to the b_2 constructor in onCreate; its only
 * i method, a(e, List), has an empty body.
 */
public class MainActivity extends AppCompatActivity implements i {
    public ImageView buyButton;
    public TextView diamondText;
    /**
     * Built when the activity object is constructed, with the activity as context; onCreate opens
     * its database once to read level_progress and closes it after reading.
     */
    public GameDatabaseHelper databaseHelper = new GameDatabaseHelper(this);
    public Animation exitdownAnimation;
    public Animation exitupAnimation;
    public ImageView fabInfo;
    public ImageView fabPower;
    public ImageView fabSettings;
    public ImageView fabStar;
    public ImageView fabVolume;
    /**
     * Starts true, but onCreate overwrites it from the Volume preferences before any listener
     * exists. Every handler checks it at click time, so a toggle affects the very next click.
     */
    public boolean isVolumeOn = true;
    public ArrayList<LevelProgress> levelProgressList;
    public Animation moreanimation;
    /**
     * false means the next settings click opens the star, volume and info buttons; true means it
     * closes them.
     */
    public boolean moreclicked = false;
    public ImageView playButton;
    public ProgressBar progressBar;
    /**
     * Sent to ShoppingActivity as the urunKontrol extra when the buy button is clicked.
     */
    public Boolean productOwned = false;
    public Animation scaleAnimation;
    /**
     * Starts at 0 and becomes the sum of user_points over every level_progress row in onCreate;
     * being an int, the sum wraps if the stored totals pass Integer.MAX_VALUE.
     */
    public int userPoints;
    public SharedPreferences currentLevelPrefs;
    public SharedPreferences removeAdPrefs;
    public SharedPreferences.Editor volumeEditor;
    public SharedPreferences.Editor removeAdEditor;
    public SharedPreferences volumePrefs;
    public String volumeSetting;
    /**
     * Replaced in onCreate by RemoveAdValue2, which also yields true when that key is absent.
     */
    public boolean removeAdValue = true;

    /**
     * Exiting takes two presses within 2000 ms. The first press sets backPressedOnce and shows a
     * toast, and a delayed runnable clears the flag. A second press before then calls
     * BackPressHandler.handle() and then finishAffinity. Example: presses at 0 ms and 1500 ms
     * exit; presses at 0 ms and 2500 ms do not, because the flag was reset at 2000 ms, so the
     * second press counts as a first one again.
     */
    @Override
    public void onBackPressed() {
        if (this.backPressedOnce) {
            BackPressHandler.handle();
            finishAffinity();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // A Handler built with no arguments binds to the calling thread's looper, here the UI
        // thread, so the reset runs on the same thread that reads the flag.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.backPressedOnce = false;
            }
        }, 2000);
    }

    public a_2 billingClient;
    /**
     * Defaults to false; only onBackPressed sets it, and only its delayed runnable clears it.
     */
    public boolean backPressedOnce;
    /**
     * Read from the Level key of CurrentLevel, default 1, and sent to LevelsActivity as
     * level_name2.
     */
    public int currentLevel;
    public Animation forwardAnimation;

    /**
     * This and the other lifecycle overrides only call the superclass, so all setup happens once,
     * in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen and keep-screen-on flags are set around setContentView so the layout is
        // inflated fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // ensureDatabaseExists runs before the file at DB_PATH plus pap.db is opened read-only, so
        // whatever it does comes first. openDatabase throws an SQLiteException if that file cannot
        // be opened, and the handle it returns is stored in db.database.
        PapDatabaseHelper db = new PapDatabaseHelper(this);
        db.ensureDatabaseExists();
        db.database = SQLiteDatabase.openDatabase(db.DB_PATH + "pap.db", null, SQLiteDatabase.OPEN_READONLY);
        // The two branches cover every SDK level. Below KitKat the navigation bar is hidden, and
        // from KitKat on sticky immersive mode hides it; both hide system UI to match the
        // fullscreen flag set above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Mode 0 is the value of MODE_PRIVATE, which the other two preference files pass by name.
        this.removeAdPrefs = getSharedPreferences("RemoveAdValue", 0);
        this.removeAdEditor = this.removeAdPrefs.edit();
        this.removeAdValue = this.removeAdPrefs.getBoolean("RemoveAdValue2", true);
        this.volumePrefs = getSharedPreferences("Volume", MODE_PRIVATE);
        this.volumeEditor = this.volumePrefs.edit();
        // The volume setting is stored as a string. The default String.valueOf(true) is "true",
        // and Boolean.parseBoolean returns true only for "true" in any letter case, so a stored
        // "false" or any other text turns sound off.
        this.volumeSetting = this.volumePrefs.getString("volumeSettings", String.valueOf(true));
        this.isVolumeOn = Boolean.parseBoolean(this.volumeSetting);
        this.currentLevelPrefs = getSharedPreferences("CurrentLevel", MODE_PRIVATE);
        // Level is 1 when CurrentLevel has no such key.
        this.currentLevel = this.currentLevelPrefs.getInt("Level", 1);
        Log.e("Level Name", String.valueOf(this.currentLevel));
        // Only the icon depends on isVolumeOn here; the same view is looked up again with the
        // other buttons below.
        if (this.isVolumeOn) {
            this.fabVolume = (ImageView) findViewById(R.id.fabVolume);
            this.fabVolume.setImageResource(R.drawable.volume_on_button);
        } else {
            this.fabVolume = (ImageView) findViewById(R.id.fabVolume);
            this.fabVolume.setImageResource(R.drawable.volume_off_button);
        }
        this.buyButton = (ImageView) findViewById(R.id.buyButton);
        this.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.this.isVolumeOn) {
                    // The player is created from the application context, so it does not hold on
                    // to this activity. The release posted 200 ms later frees it whether or not
                    // the clip has ended, so anything longer than 200 ms is cut off. The other
                    // handlers repeat this same pattern.
                    final MediaPlayer mp = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.nln_button);
                    mp.start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mp.release();
                        }
                    }, 200);
                }
                Intent buyIntent = new Intent(MainActivity.this, ShoppingActivity.class);
                // The extra is written before startActivity, and finish() then removes this
                // screen, so Back from ShoppingActivity does not return to this instance.
                buyIntent.putExtra("urunKontrol", MainActivity.this.productOwned);
                MainActivity.this.startActivity(buyIntent);
                MainActivity.this.finish();
            }
        });
        // The four animations are loaded once and shared. The settings button plays forward on
        // itself and exitdown on the other three when opening, and exitup and more when closing.
        this.forwardAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_ileri_don);
        this.exitupAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_geri_don);
        this.exitdownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_acik);
        this.moreanimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_kapali);
        this.fabStar = (ImageView) findViewById(R.id.fabStar);
        this.fabSettings = (ImageView) findViewById(R.id.fabSettings);
        // fabVolume is assigned again here whichever branch ran above; it still refers to the same
        // view.
        this.fabVolume = (ImageView) findViewById(R.id.fabVolume);
        this.fabInfo = (ImageView) findViewById(R.id.fabInfo);
        this.fabPower = (ImageView) findViewById(R.id.fabPower);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.diamondText = (TextView) findViewById(R.id.textViewDiamond);
        ArrayList<LevelProgress> progressList = new ArrayList<>();
        // All rows of level_progress are read into memory and the cursor and the database are
        // closed before the total is computed. An empty table leaves userPoints at 0.
        SQLiteDatabase writableDatabase = this.databaseHelper.getWritableDatabase();
        // getColumnIndex returns -1 for a missing column, so these names must match the
        // level_progress schema for the getInt and getString calls to read the right data.
        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM level_progress", null);
        while (cursor.moveToNext()) {
            progressList.add(new LevelProgress(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("user_level")),
                    cursor.getInt(cursor.getColumnIndex("user_points")),
                    cursor.getString(cursor.getColumnIndex("user_name"))));
        }
        cursor.close();
        writableDatabase.close();
        this.levelProgressList = progressList;
        // Example: rows with user_points 3, 5 and 0 take userPoints through 3, 8 and 8, and 8 is
        // shown in both the bar and the text.
        for (LevelProgress progress : this.levelProgressList) {
            this.userPoints += progress.userPoints;
            Log.e("User Points Progress", String.valueOf(this.userPoints));
        }
        // setProgress clamps to the bar's range, so a total above its max fills the bar while
        // diamondText still shows the full number.
        this.progressBar.setProgress(this.userPoints);
        this.diamondText.setText(String.valueOf(this.userPoints));
        this.billingClient = new b_2(null, true, 0, this, this, 0);
        // Both callback methods lead to queryPurchases: a(e) passes true only when the result's a
        // field is 0, and a() passes false, which makes queryPurchases do nothing.
        this.billingClient.a(new c_2() {
            @Override
            public void a(e billingResult) {
                MainActivity.queryPurchases(MainActivity.this, billingResult.a == 0);
            }

            @Override
            public void a() {
                MainActivity.queryPurchases(MainActivity.this, false);
            }
        });
        // Opens a confirmation dialog instead of exiting at once. Only the positive button calls
        // finishAffinity; the negative one just plays the sound, and AlertDialog buttons close the
        // dialog by default.
        this.fabPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.this.isVolumeOn) {
                    final MediaPlayer mp = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.nln_button);
                    mp.start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mp.release();
                        }
                    }, 200);
                }
                // The layout is inflated with a null root, so it gets no parent layout params
                // until the dialog adds it as its content view.
                View view = MainActivity.this.getLayoutInflater().inflate(R.layout.alert_exit_design, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                // dialog title
                alertDialogBuilder.setTitle("EXIT ?");
                alertDialogBuilder.setView(view);
                DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (MainActivity.this.isVolumeOn) {
                            final MediaPlayer mp = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.nln_button);
                            mp.start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mp.release();
                                }
                            }, 200);
                        }
                        // Same exit as the second back press, without the two-press check.
                        MainActivity.this.finishAffinity();
                    }
                };
                // positive button: empty text, icon only
                // The button text is empty so that only the drawable set below appears on the
                // button.
                alertDialogBuilder.setPositiveButton("", positiveListener);
                DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (MainActivity.this.isVolumeOn) {
                            final MediaPlayer mp = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.nln_button);
                            mp.start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mp.release();
                                }
                            }, 200);
                        }
                    }
                };
                // negative button: empty text, icon only
                alertDialogBuilder.setNegativeButton("", negativeListener);
                // The icons are set after the buttons, but all of them go into the same builder
                // parameters, so the order does not matter before create() builds the dialog.
                alertDialogBuilder.setPositiveButtonIcon(MainActivity.this.getResources().getDrawable(R.drawable.check_button));
                alertDialogBuilder.setNegativeButtonIcon(MainActivity.this.getResources().getDrawable(R.drawable.cancel_button));
                // The dialog is built and shown inside the click handler, so each press builds a
                // new one.
                alertDialogBuilder.create().show();
            }
        });
        this.playButton = (ImageView) findViewById(R.id.playButton);
        // setAnimation attaches the animation rather than starting it, so it runs when the play
        // button is next drawn.
        this.scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim1);
        this.playButton.setAnimation(this.scaleAnimation);
        // Each click flips moreclicked. Closing makes the three extra buttons unclickable. Opening
        // makes them clickable and attaches their listeners again, each time replacing the earlier
        // ones with identical ones.
        this.fabSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.this.isVolumeOn) {
                    final MediaPlayer mp = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.nln_button);
                    mp.start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mp.release();
                        }
                    }, 200);
                }
                // The close path returns early so the open path below does not also run.
                if (MainActivity.this.moreclicked) {
                    MainActivity.this.fabSettings.startAnimation(MainActivity.this.exitupAnimation);
                    MainActivity.this.fabStar.startAnimation(MainActivity.this.moreanimation);
                    MainActivity.this.fabVolume.startAnimation(MainActivity.this.moreanimation);
                    MainActivity.this.fabInfo.startAnimation(MainActivity.this.moreanimation);
                    MainActivity.this.fabStar.setClickable(false);
                    MainActivity.this.fabVolume.setClickable(false);
                    MainActivity.this.fabInfo.setClickable(false);
                    MainActivity.this.moreclicked = false;
                    return;
                }
                MainActivity.this.fabSettings.startAnimation(MainActivity.this.forwardAnimation);
                MainActivity.this.fabStar.startAnimation(MainActivity.this.exitdownAnimation);
                MainActivity.this.fabVolume.startAnimation(MainActivity.this.exitdownAnimation);
                MainActivity.this.fabInfo.startAnimation(MainActivity.this.exitdownAnimation);
                MainActivity.this.fabStar.setClickable(true);
                MainActivity.this.fabVolume.setClickable(true);
                MainActivity.this.fabInfo.setClickable(true);
                MainActivity.this.moreclicked = true;
                // Flips isVolumeOn, swaps the icon and commits the new value as "true" or "false"
                // under volumeSettings, the key onCreate reads. commit writes synchronously. The
                // sound plays only in the turning-on branch, because in the other branch
                // isVolumeOn is already false.
                MainActivity.this.fabVolume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.this.isVolumeOn) {
                            MainActivity.this.isVolumeOn = false;
                            // findViewById returns the same view already held in fabVolume, so
                            // this reassignment leaves the reference unchanged.
                            MainActivity.this.fabVolume = (ImageView) MainActivity.this.findViewById(R.id.fabVolume);
                            MainActivity.this.fabVolume.setImageResource(R.drawable.volume_off_button);
                            MainActivity.this.volumeEditor.putString("volumeSettings", String.valueOf(MainActivity.this.isVolumeOn));
                            MainActivity.this.volumeEditor.commit();
                        } else {
                            MainActivity.this.isVolumeOn = true;
                            MainActivity.this.fabVolume = (ImageView) MainActivity.this.findViewById(R.id.fabVolume);
                            MainActivity.this.fabVolume.setImageResource(R.drawable.volume_on_button);
                            MainActivity.this.volumeEditor.putString("volumeSettings", String.valueOf(MainActivity.this.isVolumeOn));
                            MainActivity.this.volumeEditor.commit();
                            final MediaPlayer mp = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.nln_button);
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
                MainActivity.this.fabStar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.this.isVolumeOn) {
                            final MediaPlayer mp = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.nln_button);
                            mp.start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mp.release();
                                }
                            }, 200);
                        }
                        // Built like the exit dialog: its own layout, and icon-only buttons where
                        // only the positive one acts.
                        View view = MainActivity.this.getLayoutInflater().inflate(R.layout.alert_rate_design, null);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                        // dialog title
                        alertDialogBuilder.setTitle("Rate us on Play Store ?");
                        alertDialogBuilder.setView(view);
                        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                if (MainActivity.this.isVolumeOn) {
                                    final MediaPlayer mp = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.nln_button);
                                    mp.start();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mp.release();
                                        }
                                    }, 200);
                                }
                                // The market: URI is tried first. If no installed app handles it,
                                // startActivity throws ActivityNotFoundException and the http
                                // store page is opened instead, which a browser can handle. An
                                // exception from that second call is not caught here.
                                try {
                                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainActivity.this.getApplicationContext().getPackageName())));
                                } catch (ActivityNotFoundException e) {
                                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getApplicationContext().getPackageName())));
                                }
                            }
                        };
                        // positive button: empty text, icon only
                        alertDialogBuilder.setPositiveButton("", positiveListener);
                        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (MainActivity.this.isVolumeOn) {
                                    final MediaPlayer mp = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.nln_button);
                                    mp.start();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mp.release();
                                        }
                                    }, 200);
                                }
                            }
                        };
                        // negative button: empty text, icon only
                        alertDialogBuilder.setNegativeButton("", negativeListener);
                        alertDialogBuilder.setPositiveButtonIcon(MainActivity.this.getResources().getDrawable(R.drawable.check_button));
                        alertDialogBuilder.setNegativeButtonIcon(MainActivity.this.getResources().getDrawable(R.drawable.cancel_button));
                        alertDialogBuilder.create().show();
                    }
                });
                MainActivity.this.fabInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainActivity.this.isVolumeOn) {
                            final MediaPlayer mp = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.nln_button);
                            mp.start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mp.release();
                                }
                            }, 200);
                        }
                        // Like the buy button, this finishes the main screen after starting
                        // InfoActivity.
                        Intent intent = new Intent(MainActivity.this, InfoActivity.class);
                        MainActivity.this.startActivity(intent);
                        MainActivity.this.finish();
                    }
                });
            }
        });
        // Unlike the buy and info buttons, this does not call finish(), so Back from
        // LevelsActivity returns to this instance. The empty onResume does not refresh its
        // userPoints or currentLevel.
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.this.isVolumeOn) {
                    final MediaPlayer mp = MediaPlayer.create(MainActivity.this.getApplicationContext(), R.raw.nln_button);
                    mp.start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mp.release();
                        }
                    }, 200);
                }
                Intent playIntent = new Intent(MainActivity.this, LevelsActivity.class);
                // This is the value read in onCreate; later changes to the CurrentLevel preference
                // are not seen here until onCreate runs again.
                playIntent.putExtra("level_name2", MainActivity.this.currentLevel);
                MainActivity.this.startActivity(playIntent);
            }
        });
    }

    /**
     * Required by i; the empty body means calls to it have no effect here.
     */
    @Override // c.a.a.a.i
    public void a(e billingResult, List<f> list) {
    }

    /**
     * Does nothing when result is false. Otherwise it casts billingClient to b_2, which holds
     * because onCreate assigns a b_2, and builds a PurchaseQueryListener for this activity. If
     * clientImpl.a() is false, the listener receives s.m at once. If the call taking b0 and c0
     * returns non-null, the method returns without calling the listener itself. If that call
     * returns null, the listener receives clientImpl.b(). Whenever this method calls the listener,
     * the list argument is null.
     */
    public static void queryPurchases(MainActivity mainActivity, boolean result) {
        if (result) {
            a_2 client = mainActivity.billingClient;
            PurchaseQueryListener listener = new PurchaseQueryListener(mainActivity);
            b_2 clientImpl = (b_2) client;
            e billingResult;
            if (!clientImpl.a()) {
                // client not ready
                billingResult = s.m;
            } else {
                // async "inapp" query with a 30 s timeout
                if (clientImpl.a(new b0(clientImpl, "inapp", listener), 30000L, new c0(listener)) != null) {
                    return;
                }
                billingResult = clientImpl.b();
            }
            listener.a(billingResult, null);
        }
    }
}
