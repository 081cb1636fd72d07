package com.lormeza.puzzlapp_pro;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/** How to play. Opened by the info buttons of the main menu and the level list. */
public class InfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_info);
    }

    @Override
    public void onBackPressed() {
        // As in the shop, back returns to the main menu, which the info buttons finished.
        BackPressHandler.handle();
        startActivity(new Intent(InfoActivity.this, MainActivity.class));
        finish();
    }
}
