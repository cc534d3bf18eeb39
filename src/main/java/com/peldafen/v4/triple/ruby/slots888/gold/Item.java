/*
 * Credits a spin's payout. Each public method reads the current credits and bet from Session, adds
 * a fixed amount chosen by a bet of 1, 2 or 3, records that amount as the winnings, and writes the
 * new credit total back. The eight methods differ only in their payout table and share no state
 * beyond Session. With any other bet no case matches, so the credits are written back unchanged
 * and the winnings value is left as it was.
 */
package com.peldafen.v4.triple.ruby.slots888.gold;

import android.app.Activity;

import com.peldafen.v4.triple.ruby.slots888.utils.Session;

/*
    On this class we will check which type gold player gots
    and then manage credits depend on type
 */

public class Item {

    /**
     * Session.init receives the activity here; every method below works only through Session's
     * static getters and setters.
     */
    public Item(Activity activity) {
        Session.init(activity);
    }

    /**
     * Jackpot pays 800, 1600 or 2500, so the bet-3 amount is not three times the bet-1 amount,
     * unlike the other tables, which grow in equal steps per bet unit.
     */
    public void setJackpot() {
        int credit = Session.getCredits();
        int bet = Session.getBet();
        switch (bet) {
            case 1:
                credit+=800;
                Session.setWinnings(800);
                break;
            case 2:
                credit+=1600;
                Session.setWinnings(1600);
                break;
            case 3:
                credit+=2500;
                Session.setWinnings(2500);
                break;
        }
        Session.setCredits(credit);
    }

    /**
     * Seven pays 80 per bet unit; for example, credits of 100 with a bet of 2 end at 260, with
     * winnings of 160.
     */
    public void setSeven() {
        int credit = Session.getCredits();
        int bet = Session.getBet();
        switch (bet) {
            case 1:
                credit+=80;
                Session.setWinnings(80);
                break;
            case 2:
                credit+=160;
                Session.setWinnings(160);
                break;
            case 3:
                credit+=240;
                Session.setWinnings(240);
                break;
        }
        Session.setCredits(credit);
    }
    /**
     * Dollar pays 40 per bet unit: 40, 80 or 120.
     */
    public void setDollar() {
        int credit = Session.getCredits();
        int bet = Session.getBet();
        switch (bet) {
            case 1:
                credit+=40;
                Session.setWinnings(40);
                break;
            case 2:
                credit+=80;
                Session.setWinnings(80);
                break;
            case 3:
                credit+=120;
                Session.setWinnings(120);
                break;
        }
        Session.setCredits(credit);
    }
    /**
     * Cherry pays 25 per bet unit: 25, 50 or 75.
     */
    public void setCherry() {
        int credit = Session.getCredits();
        int bet = Session.getBet();
        switch (bet) {
            case 1:
                credit+=25;
                Session.setWinnings(25);
                break;
            case 2:
                credit+=50;
                Session.setWinnings(50);
                break;
            case 3:
                credit+=75;
                Session.setWinnings(75);
                break;
        }
        Session.setCredits(credit);
    }
    /**
     * Bell pays 10 per bet unit: 10, 20 or 30.
     */
    public void setBell() {
        int credit = Session.getCredits();
        int bet = Session.getBet();
        switch (bet) {
            case 1:
                credit+=10;
                Session.setWinnings(10);
                break;
            case 2:
                credit+=20;
                Session.setWinnings(20);
                break;
            case 3:
                credit+=30;
                Session.setWinnings(30);
                break;
        }
        Session.setCredits(credit);
    }
    /**
     * Bar pays 5 per bet unit, the same table as setAnyTwoCherry.
     */
    public void setBar() {
        int credit = Session.getCredits();
        int bet = Session.getBet();
        switch (bet) {
            case 1:
                credit+=5;
                Session.setWinnings(5);
                break;
            case 2:
                credit+=10;
                Session.setWinnings(10);
                break;
            case 3:
                credit+=15;
                Session.setWinnings(15);
                break;
        }
        Session.setCredits(credit);
    }

    public void setAnyTwoCherry() {
        int credit = Session.getCredits();
        int bet = Session.getBet();
        switch (bet) {
            case 1:
                credit+=5;
                Session.setWinnings(5);
                break;
            case 2:
                credit+=10;
                Session.setWinnings(10);
                break;
            case 3:
                credit+=15;
                Session.setWinnings(15);
                break;
        }
        Session.setCredits(credit);
    }

    /**
     * The smallest table, at 2 per bet unit; with a bet of 3, credits rise by 6.
     */
    public void setAnyOneCherry() {
        int credit = Session.getCredits();
        int bet = Session.getBet();
        switch (bet) {
            case 1:
                credit+=2;
                Session.setWinnings(2);
                break;
            case 2:
                credit+=4;
                Session.setWinnings(4);
                break;
            case 3:
                credit+=6;
                Session.setWinnings(6);
                break;
        }
        Session.setCredits(credit);
    }
}
