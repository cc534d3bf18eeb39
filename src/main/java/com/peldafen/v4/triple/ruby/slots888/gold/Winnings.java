/*
 * Sorts the three reel positions of a spin into a GoldType, then animates the win. getGold turns
 * reel indices into drawable ids through Constants.items and checks for three of a kind before the
 * cherry combinations. playSound and updateCredits each start a background thread that sends a
 * count to a Handler every 100 ms, and the Handler writes that count into a TextView. playSound
 * counts up to Session's winnings while a sound plays; updateCredits counts from oldCredits up to
 * Session's credits.
 */
package com.peldafen.v4.triple.ruby.slots888.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.peldafen.v4.triple.ruby.slots888.R;
import com.peldafen.v4.triple.ruby.slots888.utils.Constants;
import com.peldafen.v4.triple.ruby.slots888.utils.Session;

/*
This class is ment to detect slot machine line and return
the GoldType which player has. Then show this win with some
animation such as sound and counting.
 */

public class Winnings {

    /* objects for sound effects and increase credits */
    private Runnable mWinRunnable, mCreditRunnable;
    /**
     * There is one thread and one handler per animation, and each new call replaces the previous
     * references.
     */
    private Thread mWinThread, mCreditThread;
    private Handler mWinHandler, mCreditHandler;

    /**
     * Start value for the updateCredits count; it is public and has to be set before that call, or
     * the count starts from 0.
     */
    public int oldCredits;

    public Winnings(Activity activity) {
        Session.init(activity);
    }

    /**
     * Returns null when all three reels are equal but not one of the six mapped drawables, or when
     * no cherry shows.
     */
    public GoldType getGold(int slot1, int slot2, int slot3) {

        int reel1 = Constants.items[slot1];
        int reel2 =  Constants.items[slot2];
        int reel3 =  Constants.items[slot3];
        // Order matters here. Three cherries are caught as CHERRY before the cherry checks run,
        // and any-two is tested before any-one because every two-cherry line also holds one
        // cherry; for example, cherry, cherry, bell gives ANY_TWO_CHERRY.
        if(reel1 == reel2 && reel1 == reel3) {
            switch(reel1) {
                case R.drawable.char_1: return GoldType.JACKPOT;
                case R.drawable.char_2: return GoldType.SEVEN;
                case R.drawable.char_3: return GoldType.DOLLAR;
                case R.drawable.char_4: return GoldType.CHERRY;
                case R.drawable.char_5: return GoldType.BELL;
                case R.drawable.char_6: return GoldType.BAR;
                default: return null;
            }
            /// this checks if player gots any two cherry or any one cherry
        } else if(isAnyTwoCherry(reel1, reel2, reel3)) {return GoldType.ANY_TWO_CHERRY;}
        else if(isAnyOneCherry(reel1, reel2, reel3)) {return GoldType.ANY_ONE_CHERRY;}
        else return null;
    }

    private boolean isAnyOneCherry(int reel1, int reel2, int reel3) {
        if(reel1 == R.drawable.char_4 || reel2 == R.drawable.char_4 || reel3 == R.drawable.char_4) {
            return true;
        }
        return false;
    }

    /* Check if player gots any two cherries */
    private boolean isAnyTwoCherry(int reel1, int reel2, int reel3) {
        if(reel1 == reel2 && reel1 == R.drawable.char_4
                || reel1 == reel3 && reel1 == R.drawable.char_4
                || reel2 == reel3 && reel2 == R.drawable.char_4) {
            return true;
        }
        return false;
    }
    /**
     * True only when every reel shows char_3, char_5 or char_6, in any mix.
     */
    private boolean anyBar(int reel1, int reel2, int reel3) {
        boolean flag1 = false, flag2 = false, flag3 = false;
        if(reel1 == R.drawable.char_3
                || reel1 == R.drawable.char_5
                || reel1 == R.drawable.char_6) { flag1 = true; }

        if(reel2 == R.drawable.char_3
                || reel2 == R.drawable.char_5
                || reel2 == R.drawable.char_6) { flag2 = true; }

        if(reel3 == R.drawable.char_3
                || reel3 == R.drawable.char_5
                || reel3 == R.drawable.char_6) { flag3 = true; }

        if(flag1 && flag2 && flag3) { return true; }
        else return false;
    }

    /* This method is ment for playing sound effect while we
     *  increase credits (We hear cool sound) */
    @SuppressLint("HandlerLeak")
    public void playSound(final MediaPlayer player, final TextView textView) {

        final int win = Session.getWinnings();
        player.start();
        // The no-argument Handler binds to the calling thread's Looper, so this has to be called
        // from a thread that has one, such as the UI thread.
        mWinHandler = new Handler() {
            public void handleMessage(Message msg) {

                try {
                    textView.setText(""+msg.getData().getInt("i"));
                    // The sound pauses once the shown count reaches the winnings; with winnings of
                    // 0, the first message already matches.
                    if(win == Integer.parseInt(textView.getText().toString())) {
                        player.pause();
                    }
                } catch(Exception e) { e.printStackTrace();}
            }
        };

        mWinRunnable = new Runnable() {
            public void run() {
                try {
                    // Sends 0 through win inclusive, so winnings of 25 give 26 updates over about
                    // 2.6 seconds; an interrupt during sleep ends the loop through the catch.
                    for(int i=0; i<=win; ++i) {

                        Thread.sleep(100);
                        Bundle bundle = new Bundle(); // Bundle for passing values
                        bundle.putInt("i", i);
                        Message message = mWinHandler.obtainMessage();
                        message.setData(bundle);
                        mWinHandler.sendMessage(message);
                    }
                } catch(Exception e) { e.printStackTrace(); }
            }
        };
        mWinThread = new Thread(mWinRunnable);
        mWinThread.start();
    }

    /* This method will make animation using handlers and threads */
    @SuppressLint("HandlerLeak")
    public void updateCredits(final TextView textView) {

        mCreditHandler = new Handler() {
            public void handleMessage(Message msg) {

                try {
                    textView.setText(""+msg.getData().getInt("i"));
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mCreditRunnable = new Runnable() {
            public void run() {
                try {
                    // The upper bound is read again from Session on each pass. With oldCredits at
                    // 100 and credits at 160, the view shows 100 through 160 over about 6.1
                    // seconds; if credits are below oldCredits, no update is sent.
                    for(int i=oldCredits; i<=Session.getCredits(); ++i) {
                        Thread.sleep(100);
                        Bundle bundle = new Bundle(); // Bundle for passing values
                        bundle.putInt("i", i);
                        Message message = mCreditHandler.obtainMessage();
                        message.setData(bundle);
                        mCreditHandler.sendMessage(message);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mCreditThread = new Thread(mCreditRunnable);
        mCreditThread.start();
    }

    /**
     * Each getter returns the thread from the latest matching call, or null before the first call.
     */
    public Thread getWinThread() {return mWinThread;}
    public Thread getCreditThread() {return mCreditThread;}
}
