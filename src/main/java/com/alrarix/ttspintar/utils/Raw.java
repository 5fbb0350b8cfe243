/*
 * Plays short sound effects from raw resources. Each method creates a new MediaPlayer for its
 * sound, starts it and releases it when playback ends, so several clicks in a row each get their
 * own player. The context given to the constructor is used for every create call.
 */
package com.alrarix.ttspintar.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.alrarix.ttspintar.R;

public class Raw {

    private MediaPlayer player;
    private Context context;

    public Raw(Context context) {
        // This initial player is replaced by the first play call.
        player = new MediaPlayer();
        this.context = context;
    }

    public void playKlik() {
        player = MediaPlayer.create(context, R.raw.click);
        player.start();
        // When playback completes, the listener releases the player that completed and clears the
        // field.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                player = null;
            }
        });
    }

    /**
     * Works like playKlik but plays the click_basic resource.
     */
    public void playKlikBasic() {
        player = MediaPlayer.create(context, R.raw.click_basic);
        player.start();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                player = null;
            }
        });
    }

    /**
     * Works like playKlik but plays the pop_click resource.
     */
    public void playPopKlik() {
        player = MediaPlayer.create(context, R.raw.pop_click);
        player.start();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                player = null;
            }
        });
    }

    /**
     * Works like playKlik but plays the winner resource.
     */
    public void playWinner() {
        player = MediaPlayer.create(context, R.raw.winner);
        player.start();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                player = null;
            }
        });
    }
}
