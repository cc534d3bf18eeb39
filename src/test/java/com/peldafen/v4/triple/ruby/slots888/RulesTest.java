/*
 * Checks the rules beneath the game one at a time: which reel stops make a line, what each line
 * pays at each bet, how the leaderboard ranks players and how RecordAsync reads the backend's
 * answers. Each test gets a plain Activity with Session.init on it. PAY is shared with
 * MainActivityTest.
 */
package com.peldafen.v4.triple.ruby.slots888;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import backend.PlayersBackend;
import com.peldafen.v4.triple.ruby.slots888.adapters.LeaderBoardAdapter;
import com.peldafen.v4.triple.ruby.slots888.gold.GoldType;
import com.peldafen.v4.triple.ruby.slots888.gold.Item;
import com.peldafen.v4.triple.ruby.slots888.gold.Winnings;
import com.peldafen.v4.triple.ruby.slots888.sync.Player;
import com.peldafen.v4.triple.ruby.slots888.sync.RecordAsync;
import com.peldafen.v4.triple.ruby.slots888.utils.Constants;
import com.peldafen.v4.triple.ruby.slots888.utils.Dialog;
import com.peldafen.v4.triple.ruby.slots888.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules that the jobs rest on: the lines, the pay, the ranks and the backend's answers. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/** Item's pay for each GoldType, in its order, at bets 1, 2 and 3. */
	static final int[][] PAY = {{800, 1600, 2500}, {80, 160, 240}, {40, 80, 120}, {25, 50, 75}, 
			{10, 20, 30}, {5, 10, 15}, {5, 10, 15}, {2, 4, 6}};

	private Activity mActivity;

	@Before
	public void setUp() {
		mActivity = Robolectric.buildActivity(Activity.class).setup().get();
		// The Session calls below need Session initialised on a context.
		Session.init(mActivity);
	}

	@Test
	public void getGoldFindsThreeOfAKindThenCherries() {
		int[] symbols = {R.drawable.char_1, R.drawable.char_2, R.drawable.char_3, 
				R.drawable.char_4, R.drawable.char_5, R.drawable.char_6};
		// Slot i now holds char_(i + 1), and getGold takes each reel's index into Constants.items.
		System.arraycopy(symbols, 0, Constants.items, 0, symbols.length);
		Winnings winnings = new Winnings(mActivity);
		GoldType[] threeOfAKind = {GoldType.JACKPOT, GoldType.SEVEN, GoldType.DOLLAR, 
				GoldType.CHERRY, GoldType.BELL, GoldType.BAR};
		for (int i = 0; i < symbols.length; i++) {
			assertEquals(threeOfAKind[i], winnings.getGold(i, i, i));
		}
		// Slot 3, char_4, is the cherry.
		int cherry = 3;
		// Two cherries anywhere pay ANY_TWO_CHERRY, and one cherry pays ANY_ONE_CHERRY.
		assertEquals(GoldType.ANY_TWO_CHERRY, winnings.getGold(cherry, 0, cherry));
		assertEquals(GoldType.ANY_TWO_CHERRY, winnings.getGold(1, cherry, cherry));
		assertEquals(GoldType.ANY_ONE_CHERRY, winnings.getGold(0, 0, cherry));
		// A pair of anything else, or three different symbols, pays nothing.
		assertNull(winnings.getGold(0, 0, 1));
		assertNull(winnings.getGold(5, 4, 2));
	}

	@Test
	public void itemPaysEachLineByBet() {
		Item item = new Item(mActivity);
		// In the row order of PAY and of GoldType.
		Runnable[] lines = {item::setJackpot, item::setSeven, item::setDollar, item::setCherry, 
				item::setBell, item::setBar, item::setAnyTwoCherry, item::setAnyOneCherry};
		for (int bet = 1; bet <= 3; bet++) {
			for (int line = 0; line < lines.length; line++) {
				// Bet and credits are reset each time, so a cherry line at bet 2, for example,
				// leaves winnings of 50 and credits of 150.
				Session.setBet(bet);
				Session.setCredits(100);
				lines[line].run();
				assertEquals(PAY[line][bet - 1], Session.getWinnings());
				assertEquals(100 + PAY[line][bet - 1], Session.getCredits());
			}
		}
	}

	@Test
	public void leaderBoardRanksByScoreAndEqualScoresShareARank() {
		Session.setName("Cy Young");
		// The adapter writes the session player's rank into this shared view.
		Dialog.mTxtRank = new TextView(mActivity);
		List<Player> players = new ArrayList<Player>(Arrays.asList(new Player("1", "Ann", 500), 
				new Player("2", "Bob", 900), new Player("3", "Cy+Young", 500), new Player("4", "Di", 100)));
		LeaderBoardAdapter adapter = new LeaderBoardAdapter(mActivity, players);
		String rows = "";
		for (int i = 0; i < adapter.getCount(); i++) {
			Player player = (Player) adapter.getItem(i);
			rows += player.name + " " + player.rank + ", ";
		}
		// A plus sign reads as a space. Equal scores share rank 2 and the next rank skips to 4; Cy
		// Young's shared rank 2 is the session player's.
		assertEquals("Bob 1, Ann 2, Cy Young 2, Di 4, ", rows);
		assertEquals("2", Dialog.mTxtRank.getText().toString());
	}

	@Test
	public void recordAsyncTakesCreatedAndUpdatedAndRefusesATakenName() throws Exception {
		PlayersBackend backend = PlayersBackend.start();
		try {
			// Gives the device its IMEI and runs the task's work at once, so get() returns its
			// result.
			Host.prepare();
			MainActivityTest.record("Bob", "900", "imei-bob");
			// A new IMEI: the backend creates player 2, after Bob, and the session takes its name
			// and id.
			assertTrue(new RecordAsync(mActivity).execute("Ann").get());
			assertEquals("Ann 2", Session.getName() + " " + Session.getId());
			// The IMEI is the same, so Anna updates that player. Bob belongs to another IMEI and
			// is refused, which leaves the session as it was.
			assertTrue(new RecordAsync(mActivity).execute("Anna").get());
			assertFalse(new RecordAsync(mActivity).execute("Bob").get());
			assertEquals("Anna 2", Session.getName() + " " + Session.getId());
		} finally {
			backend.stop();
		}
	}
}
