/*
 * Drives MainActivity as Robolectric starts it, one game job per test. Each test runs against a
 * PlayersBackend started before it and stopped after it. Host.prepare gives the device IMEI,
 * sounds that play and AsyncTask work that runs at once. The helpers drain the main looper after
 * every launch, click and purchase, so each assert sees the work that the action posted. Tests
 * share static state through Session, Constants.items and the Games and billing classes, so a test
 * that changes Constants.items puts it back in a finally block.
 */
package com.peldafen.v4.triple.ruby.slots888;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.PlayersBackend;
import com.android.vending.billing.InAppBillingService;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.games.Games;
import com.peldafen.v4.triple.ruby.slots888.gold.GoldType;
import com.peldafen.v4.triple.ruby.slots888.gold.Winnings;
import com.peldafen.v4.triple.ruby.slots888.sync.Player;
import com.peldafen.v4.triple.ruby.slots888.sync.UrlSync;
import com.peldafen.v4.triple.ruby.slots888.sync.Urls;
import com.peldafen.v4.triple.ruby.slots888.utils.Constants;
import com.peldafen.v4.triple.ruby.slots888.utils.Session;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** Each job of the game once, through MainActivity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Answers the players requests of record() and of the activity; a new one is made for each
	 * test, so players recorded in one test are gone in the next.
	 */
	private PlayersBackend mBackend;

	@Before
	public void setUp() throws Exception {
		// It binds PlayersBackend.PORT, so tearDown has to stop it, or the next setUp cannot bind
		// the same port again.
		mBackend = PlayersBackend.start();
		Host.prepare();
	}

	@After
	public void tearDown() {
		mBackend.stop();
	}

	@Test
	public void startGivesCreditsRestoresNameAndAsksRatingOnThirdLaunch() throws Exception {
		// The player saved under this device's IMEI is the one the game reads back on start: the
		// name comes back as Ruby, while the credits start at 20, not at the saved score of 120.
		record("Ruby", "120", Host.IMEI);
		MainActivity activity = launch();
		assertEquals("1 20 0", text(activity, R.id.txt_bet) + " " + text(activity, R.id.txt_credits) + " " 
				+ text(activity, R.id.txt_winnings));
		// The three reels have view ids 1 to 3.
		for (int id = 1; id <= 3; id++) {
			assertEquals(3, ((WheelView) activity.findViewById(id)).getChildCount());
		}
		assertEquals("Ruby", Session.getName());

		// Each launch counts as one start of the app, so the third one asks for a rating.
		launch();
		MainActivity third = launch();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Would you like to rate our app?", shadowOf(rate).getMessage());
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Yes opens the game's own Play Store page.
		assertEquals("market://details?id=" + third.getPackageName(), shadowOf(third).getNextStartedActivity().getDataString());
	}

	@Test
	public void betOneCyclesOneTwoThree() {
		MainActivity activity = launch();
		String bets = text(activity, R.id.txt_bet);
		for (int i = 0; i < 3; i++) {
			click(activity, R.id.btn_betone);
			bets += text(activity, R.id.txt_bet);
		}
		// The bet starts at 1 and each Bet One press steps it to 2, to 3, then back to 1.
		assertEquals("1231", bets);
	}

	@Test
	public void spinPaysTheLineOfTheStoppedReelsAndRefillsAtThreeCredits() {
		MainActivity activity = launch();
		// With exactly 3 credits the next spin refills credits to 250 instead of betting, as the
		// toast and the next assert show.
		Session.setCredits(3);
		click(activity, R.id.btn_spin);
		assertEquals("250", text(activity, R.id.txt_credits));
		assertEquals("You have 3 credits left", ShadowToast.getTextOfLatestToast());

		// This spin bets 1, so credits drop to 249, and the button stays disabled until the reels
		// stop within 3 seconds.
		click(activity, R.id.btn_spin);
		assertEquals("249", text(activity, R.id.txt_credits));
		assertFalse(activity.findViewById(R.id.btn_spin).isEnabled());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(activity.findViewById(R.id.btn_spin).isEnabled());
		// Works out the line from where the reels stopped, by the same rule the game uses. At bet
		// 1 the pay is PAY column 0: three JACKPOT symbols give 800 and credits of 249 + 800 =
		// 1049, while no line gives null and 0.
		GoldType gold = new Winnings(activity).getGold(item(activity, 1), item(activity, 2), item(activity, 3));
		assertEquals(gold == null ? 0 : RulesTest.PAY[gold.ordinal()][0], Session.getWinnings());
		assertEquals(249 + Session.getWinnings(), Session.getCredits());
		// A tap ends any win show that the payout started.
		stopShow(activity);
	}

	@Test
	public void soundsPlayAgainAfterAPauseThatStoppedThem() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// a start that the player's state forbids fails as on a device
		shadowOf(spinSound(activity)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// The spin starts its sound, and the pause and resume come while it plays.
		click(activity, R.id.btn_spin);
		controller.pause().resume();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		stopShow(activity);
		// A MediaPlayer that was stopped must be prepared again before it starts. With EMULATE a
		// start without that leaves it silent, so the assert fails unless the sound was readied
		// again after the pause.
		click(activity, R.id.btn_spin);
		assertTrue(spinSound(activity).isPlaying());
	}

	@Test
	public void betMaxBetsThreeAndSpins() {
		MainActivity activity = launch();
		click(activity, R.id.btn_betmax);
		assertEquals("3", text(activity, R.id.txt_bet));
		// Bet Max sets the bet to 3 and spins at once, taking 3 of the 20 starting credits.
		assertEquals("17", text(activity, R.id.txt_credits));
	}

	@Test
	public void tapStopsTheJackpotShowWithTheFinalFiguresAndPlayGamesGetsTheScore() {
		// Constants.items is shared static state that the reels read, so a copy is kept and
		// written back in the finally block.
		int[] items = Constants.items.clone();
		MainActivity activity = launch();
		// Every slot now holds char_1, the JACKPOT symbol, so any stop is three of a kind.
		Arrays.fill(Constants.items, R.drawable.char_1);
		try {
			click(activity, R.id.btn_spin);
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertEquals(R.drawable.splash_jackpot, shadowOf(((ImageView) activity.findViewById(R.id.img_splash)).getDrawable()).getCreatedFromResId());
			// While the show runs the winnings are still counting and have not yet reached 800.
			assertNotEquals("800", text(activity, R.id.txt_winnings));
			stopShow(activity);
			// The tap jumps to the end: 800 for a jackpot at bet 1, and credits of 20 - 1 + 800 =
			// 819.
			assertEquals("800 819", text(activity, R.id.txt_winnings) + " " + text(activity, R.id.txt_credits));
			// The win is sent as a Play Games score and unlocks the 500 credits achievement.
			assertEquals(800L, (long) Games.Leaderboards.scores.get(activity.getString(R.string.leaderboard_top_high_score)));
			assertTrue(Games.Achievements.unlocked.contains(activity.getString(R.string.achievement_total_credits_500)));
		} finally {
			System.arraycopy(items, 0, Constants.items, 0, items.length);
		}
	}

	@Test
	public void highScoreOpensPlayGamesWhenSignedInElseSaysSoAndSignsIn() {
		MainActivity activity = launch();
		// The player is signed in at start, so the button opens the achievements screen and then
		// the leaderboard, in that order.
		click(activity, R.id.btn_highscore);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", 
				shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD", 
				shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

		// With the app count set to 3 the next launch starts without signing in, as the next
		// assert checks.
		Session.setAppCount(3);
		MainActivity unsigned = launch();
		assertFalse(unsigned.getGameHelper().isSignedIn());
		// The button then tells the player they are not signed in, and it signs them in.
		click(unsigned, R.id.btn_highscore);
		assertEquals(unsigned.getString(R.string.gamehelper_not_loged_in), 
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(unsigned.getGameHelper().isSignedIn());
	}

	@Test
	public void leaderboardRanksBackendPlayersAndTakesTheName() throws Exception {
		// Two players are recorded under other IMEIs; this device has none yet.
		record("Bob", "900", "imei-bob");
		record("Ann", "500", "imei-ann");
		MainActivity activity = launch();
		Dialog dialog = showLeaderboard(activity);
		ListView list = dialog.findViewById(R.id.list_player);
		// Ranked by score, highest first.
		assertEquals("Bob 1, Ann 2", rows(list));

		TextView name = dialog.findViewById(R.id.txt_name);
		EditText edit = dialog.findViewById(R.id.edit_name);
		// A blank name is not taken: the label stays shown with its tap-to-enter text.
		enterName(name, edit, " ");
		assertTrue(name.isShown());
		assertEquals(activity.getString(R.string.tap_to_enter), name.getText().toString());
		// Bob is held by another IMEI, so the backend refuses it and the field shows the error.
		enterName(name, edit, "Bob");
		assertEquals("Name already taken!", edit.getError().toString());
		enterName(name, edit, "Zed");
		assertEquals("Zed", name.getText().toString());

		// Reopening reloads the list from the backend with Zed in it; txt_rank shows this device's
		// rank.
		dialog = showLeaderboard(activity);
		assertEquals("Bob 1, Ann 2, Zed 3", rows((ListView) dialog.findViewById(R.id.list_player)));
		assertEquals("3", ((TextView) dialog.findViewById(R.id.txt_rank)).getText().toString());
	}

	@Test
	public void buyCoinsCreditsOnlyWhatIsPaidOrWatched() {
		MainActivity activity = launch();
		// Without a grant the billing service answers canceled, so credits stay at 20.
		buy(activity, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("20", text(activity, R.id.txt_credits));
		InAppBillingService.grantNextPurchase();
		buy(activity, AlertDialog.BUTTON_NEUTRAL);
		// The neutral pack pays 1500, giving 20 + 1500 = 1520; the positive one pays 5000, giving
		// 1520 + 5000 = 6520.
		assertEquals("1520", text(activity, R.id.txt_credits));
		InAppBillingService.grantNextPurchase();
		buy(activity, AlertDialog.BUTTON_POSITIVE);
		assertEquals("6520", text(activity, R.id.txt_credits));

		// The negative button asks for a rewarded video; with none ready it only shows the toast.
		buy(activity, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("No video available!! Try later", ShadowToast.getTextOfLatestToast());
		Chartboost.loadRewardedVideo("Default", 30);
		// A video worth 30 at the Default location is now ready, so watching it adds 30: 6520 + 30
		// = 6550.
		buy(activity, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("6550", text(activity, R.id.txt_credits));
	}

	@Test
	public void dailyReminderNotifiesAndOpensTheGame() {
		MainActivity activity = launch();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The reminder repeats every 24 hours, which is 86,400,000 ms.
		assertEquals(24 * 60 * 60 * 1000L, alarm.getIntervalMs());
		alarms.fireAlarm(alarm);
		// Lets the alarm's broadcast post its notification.
		idle();
		Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals("Slots Game", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(MainActivity.class.getName(), 
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/**
	 * setup takes the activity through create, start and resume. Idling then runs what those steps
	 * posted, such as the onPostExecute of its AsyncTasks.
	 */
	private static MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	private static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Idles after the click so the views show what the click posted.
	 */
	private static void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The reel's current index into Constants.items.
	 */
	private static int item(MainActivity activity, int reel) {
		return ((WheelView) activity.findViewById(reel)).getCurrentItem();
	}

	private static MediaPlayer spinSound(MainActivity activity) {
		// Read by its private field name, so renaming mSpinSound breaks this helper.
		return ReflectionHelpers.getField(activity, "mSpinSound");
	}

	/**
	 * Idles first so that a show posted by the last step has started before the tap ends it.
	 */
	private static void stopShow(MainActivity activity) {
		idle();
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/**
	 * Posts a player to the backend through the game's own UrlSync. The backend must be running,
	 * and RulesTest calls this too.
	 */
	static void record(String name, String score, String imei) throws Exception {
		new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(), new Player().mapPlayer(name, score, imei));
	}

	private static Dialog showLeaderboard(MainActivity activity) {
		click(activity, R.id.btn_highscore);
		Dialog leaderboard = null;
		// Dialogs from earlier opens stay in the shown list, so the last match, which is the
		// newest, is the one kept.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.findViewById(R.id.list_player) != null) {
				leaderboard = dialog;
			}
		}
		// Advances the clock 1.5 seconds so that work the dialog posted with a delay runs before
		// its rows are read.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
		return leaderboard;
	}

	private static String rows(ListView list) {
		String rows = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Player player = (Player) list.getAdapter().getItem(i);
			// For example "Bob 1, Ann 2".
			rows += (i > 0 ? ", " : "") + player.name + " " + player.rank;
		}
		return rows;
	}

	private static void enterName(TextView name, EditText edit, String entry) {
		// Tapping the label brings up the field. Done submits the name as the keyboard would, and
		// idling lets the answer arrive.
		name.performClick();
		edit.setText(entry);
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
	}

	private static void buy(MainActivity activity, int button) {
		// Opens the buy dialog and presses one of its three buttons.
		click(activity, R.id.btn_buy_coins);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}
}
