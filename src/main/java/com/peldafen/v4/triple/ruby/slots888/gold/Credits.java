package com.peldafen.v4.triple.ruby.slots888.gold;

import android.app.Activity;

import com.peldafen.v4.triple.ruby.slots888.utils.Session;

/*
This class is ment for manage credits in game
 */

public class Credits {

    public Credits(Activity activity) {
        Session.init(activity);
    }

    /* Just reduce bet from credits when start game */
    public String reduceCredits() {
        int bet = Session.getBet();
        int credit = Session.getCredits();
        Session.setCredits(credit-bet);
        return ""+Session.getCredits();
    }
}
