/*
 * Skins an inherited app-list screen with this app's own images. The superclass can call these
 * overrides to fetch the main and top-bar backgrounds, the close and free button images and two
 * cell backgrounds from this app's drawables. It can also call the three style hooks, which leave
 * the close button, app name and free button unchanged. The window is made fullscreen once
 * creation runs.
 */
package com.dralerix.diguo.template;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.g6677.android.dcp.R;
import com.g6677.spread.activity.SpreadMoreListActivity;

public class GameMoreAppActivity extends SpreadMoreListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the fullscreen flag is applied once the superclass's own
        // setup has finished.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    @Override
    public Drawable getMainBG() {
        return getResources().getDrawable(R.drawable.dt_bg);
    }
    
    @Override
    public Drawable getTopbarBG() {
        return getResources().getDrawable(R.drawable.slt_bg);
    }
    
    @Override
    public Drawable getCloseButtonImage() {
        return getResources().getDrawable(R.drawable.ht_btn);
    }
    @Override
    public Drawable getCellBGImage1() {
        return getResources().getDrawable(R.drawable.tw1_bg);
    }    
    @Override
    public Drawable getCellBGImage2() {
        return getResources().getDrawable(R.drawable.tw2_bg);
    }
    @Override
    public Drawable getCellFreeButtonImage() {
        return getResources().getDrawable(R.drawable.free_btn);
    }
    
    
    /**
     * Empty body, so the button keeps whatever styling the superclass gives it.
     */
    @Override
    public void setCloseButtonStyle(Button btn) {
    }

    @Override
    public void setAppNameStyle(TextView tv) {
    }

    @Override
    public void setFreeButtonStyle(Button button) {
    }
}
