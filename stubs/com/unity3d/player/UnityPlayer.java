// Stand-in for the Unity engine's player view, which is not rebuilt here: it writes each call to
// the Android log, so that a run shows what the game was told.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Draws nothing; quit and focus changes only write a log line under the Unity tag.
 */
public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public void quit() {
        Log.i("Unity", "quit");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i("Unity", "windowFocusChanged " + hasFocus);
    }
}
