package com.peldafen.v4.triple.ruby.slots888.gold;

/**
 * This is an type of each slot machine line.
 */

public enum GoldType {
    /**
     * Listed from the largest payout down, following the amounts in Item.
     */
    JACKPOT,
    SEVEN,
    DOLLAR,
    CHERRY,
    BELL,
    BAR,
    ANY_TWO_CHERRY,
    ANY_ONE_CHERRY
}
