package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.b.b.a.a.b_2;
import c.b.b.a.a.d;

/**
 * Stand-in for the ads library, which is not served here (see README): the banner view. Loading a
 * banner shows a plain placeholder; nothing is fetched.
 */
public class AdView extends FrameLayout {

    public b_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(d request) {
        TextView banner = new TextView(getContext());
        banner.setText("AD");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.DKGRAY);
        banner.setBackgroundColor(Color.LTGRAY);
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }
}
