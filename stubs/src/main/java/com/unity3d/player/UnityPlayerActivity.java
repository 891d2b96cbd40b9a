/*
 * Stand-in for Unity's com.unity3d.player.UnityPlayerActivity: sets UnityPlayer.currentActivity
 * and shows a plain view standing for the game's surface.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * Unlike Unity's, forwards no lifecycle events.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        View surface = new View(this);
        surface.setBackgroundColor(Color.BLACK);
        setContentView(surface);
    }
}
