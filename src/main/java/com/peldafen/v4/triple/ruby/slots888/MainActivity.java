/*
 * Runs a three-reel slot machine screen. initUI builds three cyclic WheelViews. The bet and spin
 * buttons deduct credits through Credits and scroll each wheel for a different time. Only the
 * third wheel has listeners, so its scroll end reads all three positions and scores them through
 * Winnings and Item. Credits, bet, winnings, high score and launch count live in Session, which
 * every path reads and writes. While a win sound loops, a button press or touch calls
 * handleWinnings to cut the win presentation short. Alongside the game the screen handles in-app
 * billing (setup, purchase, consume, then credit), Play Games sign-in, leaderboards, achievements,
 * and interstitial and rewarded-video ads.
 */
package com.peldafen.v4.triple.ruby.slots888;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.peldafen.v4.triple.ruby.slots888.adapters.SlotAdapter;
import com.peldafen.v4.triple.ruby.slots888.gold.Credits;
import com.peldafen.v4.triple.ruby.slots888.gold.GoldType;
import com.peldafen.v4.triple.ruby.slots888.gold.Item;
import com.peldafen.v4.triple.ruby.slots888.gold.Winnings;
import com.peldafen.v4.triple.ruby.slots888.playservices.BaseGameActivity;
import com.peldafen.v4.triple.ruby.slots888.purchase.IabHelper;
import com.peldafen.v4.triple.ruby.slots888.purchase.IabResult;
import com.peldafen.v4.triple.ruby.slots888.purchase.Inventory;
import com.peldafen.v4.triple.ruby.slots888.purchase.Purchase;
import com.peldafen.v4.triple.ruby.slots888.sync.NetworkManager;
import com.peldafen.v4.triple.ruby.slots888.sync.RecordAsync;
import com.peldafen.v4.triple.ruby.slots888.sync.RestoreAsync;
import com.peldafen.v4.triple.ruby.slots888.utils.Alerts;
import com.peldafen.v4.triple.ruby.slots888.utils.Constants;
import com.peldafen.v4.triple.ruby.slots888.utils.Dialog;
import com.peldafen.v4.triple.ruby.slots888.utils.NotificationsManager;
import com.peldafen.v4.triple.ruby.slots888.utils.Session;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class MainActivity extends BaseGameActivity implements
		View.OnClickListener, OnWheelChangedListener,
		OnWheelScrollListener 
{
	/**
	 * Display fields for bet, credits and winnings, rewritten from Session by populateUI,
	 * spinSlots and handleWinnings.
	 */
	private TextView txtBet;
	private TextView txtCredit;
	private TextView txtWinning;
	
	/**
	 * changeState toggles the first four buttons during a spin; the buy-coins button is left
	 * enabled, so its dialog can open while the reels turn.
	 */
	private ImageButton ibtnBetOne;
	private ImageButton ibtnBetMax;
	private ImageButton ibtnSpin;
	private ImageButton ibtnHighScore;
	private ImageButton ibtnBuyCoins;
	
	/**
	 * Horizontal container that receives the three wheels in the order they are added.
	 */
	private LinearLayout layout;
	/**
	 * True from the third wheel's scroll start until after its result is scored; onTouchEvent only
	 * skips the win presentation while this is false.
	 */
	private boolean isScrolling;
	
	/**
	 * After stop() a MediaPlayer cannot start again without a new prepare, so every place that
	 * stops one of these replaces it with a fresh MediaPlayer.create and restores looping on the
	 * three win sounds.
	 */
	private MediaPlayer mSpinSound;
	private MediaPlayer mWinSound;
	private MediaPlayer mBigWinSound;
	private MediaPlayer mJackpotSound;
	
	/**
	 * Spin interval for the interstitial check in spinSlots: with 4, spins 4, 8, 12 and so on may
	 * show an ad.
	 */
	public int ADMOB_TIMER_SHOW = 4;
	/**
	 * Counts spins that passed the credit check in this activity instance only; it is not stored
	 * in Session.
	 */
	public int numOfSpin = 0;
	
	/**
	 * Set in onCreate and read by the static achievementUnlocked and by posted runnables to reach
	 * the current activity.
	 */
	public static MainActivity self;
	
	/**
	 * Game helpers built in onCreate with this activity; Winnings also carries oldCredits and the
	 * count-up threads that handleWinnings interrupts.
	 */
	private Credits mCredits;
	private Winnings mWinnings;
	private Item mItem;
	private Dialog mDialog;
	/**
	 * Only assigned by admobInterstitial, which creates a new ad object on each call.
	 */
	private InterstitialAd interstitial;
	/**
	 * Shows the big-win or jackpot splash; spinSlots clears it by setting resource 0.
	 */
	private ImageView imgWin;
	private Animation mAnimation;
	
	/**
	 * Null checks on this field in the billing listeners make them return early if the helper is
	 * gone.
	 */
	private IabHelper mHelper;
	
	/**
	 * Set by the purchase dialog's buttons just before onBuyCoinButtonClicked, and read by the
	 * purchase and inventory listeners; it stays null until a button is chosen.
	 */
	private String SKU_COIN_ID = null;
	
	/**
	 * Request code handed to launchPurchaseFlow so the purchase result can be matched to this
	 * request.
	 */
	public static int RC_REQUEST = 10001;
	
	/**
	 * Order matters here: the title feature must be requested before setContentView, and Session
	 * must be initialised before the helpers and launch-count checks read it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		self = this;
		startIabSetup();
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		Session.init(this);
		
		mCredits = new Credits(this);
		mWinnings = new Winnings(this);
		mItem = new Item(this);
		mDialog = new Dialog(this);
		mAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		
		// Shuffles the symbol items before initUI creates the wheel adapters.
		Constants.shuffleItems();
		
		initUI();
		
		// The launch count is incremented in both branches below, so 1 means first launch. That
		// launch gets 20 starting credits and starts a restore task.
		if(Session.getAppCount() == 1)
		{
			Session.setCredits(20);
			RestoreAsync mRestoreAsync = new RestoreAsync(this);
			mRestoreAsync.execute();
		}
		
		// On the third launch only the rate alert shows. The else branch, with sign-in, ads,
		// notifications and the Chartboost setup, is skipped for that launch.
		if(Session.getAppCount() == 3)
		{
			Alerts mAlerts = new Alerts(this);
			mAlerts.showRateAlert(Constants.RATE_APP);
			Session.setAppCount(Session.getAppCount() + 1);
		}
		else
		{
			Session.setAppCount(Session.getAppCount() + 1);
			
			self = this;
			signIntoGoogleGameServices();
			
			// Networks are disabled before Appodeal.initialize so the SDK starts without them.
			Appodeal.disableNetwork(this, "amazon_ads");
			Appodeal.disableNetwork(this, "applovin");
			Appodeal.disableNetwork(this, "mopub");
			Appodeal.disableNetwork(this, "mailru");
			Appodeal.disableNetwork(this, "inmoby");
			Appodeal.disableNetwork(this, "facebook");
			Appodeal.disableNetwork(this, "startapp");
			Appodeal.disableNetwork(this, "yandex");
			Appodeal.disableNetwork(this, "liverail");
			
			Appodeal.disableLocationPermissionCheck();
			Appodeal.initialize(this, getString(R.string.appodeal_key), 5);
			Appodeal.show(this, Appodeal.INTERSTITIAL);
			
			NotificationsManager.clearNotification(this);
			// 60 * 60 * 24 = 86400, the number of seconds in a day. It is passed as both the first
			// delay and the repeat interval.
			final int ONE_DAY = 60 * 60 * 24;
			NotificationsManager.scheduleRepeatingNotification
			(this, "Play " + getString(R.string.app_name) + " Now and win Big Jackpot!", 
					"Slots Game", ONE_DAY, ONE_DAY);
			
			// Chartboost is started and given the delegate below before its onCreate hook, so the
			// delegate receives the caching and reward callbacks.
			Chartboost.startWithAppId(this, this.getString(R.string.CHART_BOOST_ID), this.getString(R.string.CHART_BOOST_SIGN));
			Chartboost.setDelegate(delegate);
			Chartboost.onCreate(this);
		}
	}
	 /**
	  * Pre-caches the "Default" interstitial and rewarded video so that hasRewardedVideo in the
	  * buy dialog can find one ready.
	  */
	 @Override
	 protected void onStart() {
	 super.onStart();
	 Chartboost.onStart(this);
	
	 Chartboost.cacheInterstitial("Default");
	 Chartboost.cacheRewardedVideo("Default");
	 }
	
	 /**
	  * Stops any playing sound and swaps in a fresh player so it can start after resume. The spin
	  * sound is not looped, matching initSounds.
	  */
	 @Override
	 public void onPause(){
	 if(mSpinSound.isPlaying())
	 {
	 mSpinSound.stop();
	 mSpinSound = MediaPlayer.create(this, R.raw.spinning);
	 }
	 if(mWinSound.isPlaying())
	 {
	 mWinSound.stop();
	 mWinSound = MediaPlayer.create(this, R.raw.winning);
	 mWinSound.setLooping(true);
	 }
	 if(mBigWinSound.isPlaying())
	 {
	 mBigWinSound.stop();
	 mBigWinSound = MediaPlayer.create(this, R.raw.bigwin);
	 mBigWinSound.setLooping(true);
	 }
	 if(mJackpotSound.isPlaying())
	 {
	 mJackpotSound.stop();
	 mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
	 mJackpotSound.setLooping(true);
	 }
	 super.onPause();
	 Chartboost.onPause(this);
	 }
	
	 @Override
	 public void onDestroy(){
	 super.onDestroy();
	 Chartboost.onDestroy(this);
	 }
	
	 /**
	  * populateUI refreshes the three counters, which may have changed while away, for example
	  * through a consumed purchase or a rewarded video.
	  */
	 @Override
	 public void onResume()
	 {
	 super.onResume();
	 Chartboost.onResume(this);
	 Appodeal.show(this, 8);
	 populateUI();
	 }
	
	 /**
	  * The listener shows the ad as soon as it finishes loading instead of keeping it for later.
	  */
	 private void admobInterstitial()
	 {
	 Log.i("slotlog", "Admob Interstitial called");
	 interstitial = new InterstitialAd(this);
	 interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial));
	 AdRequest adRequest = new AdRequest.Builder().build();
	 interstitial.loadAd(adRequest);
	 interstitial.setAdListener(new AdListener()
	 {
	 @Override
	 public void onAdLoaded()
	 {
	 super.onAdLoaded();
	 interstitial.show();
	 }
	 });
	 }
	
	/**
	 * Looks up the views, adds the three wheels and then wires the listeners and sounds; the
	 * wheels must exist before getWheel can find them by id.
	 */
	private void initUI() 
	{
		txtBet = (TextView) findViewById(R.id.txt_bet);
		txtCredit = (TextView) findViewById(R.id.txt_credits);
		txtWinning = (TextView) findViewById(R.id.txt_winnings);
		
		ibtnBetOne = (ImageButton) findViewById(R.id.btn_betone);
		ibtnBetMax = (ImageButton) findViewById(R.id.btn_betmax);
		ibtnSpin = (ImageButton) findViewById(R.id.btn_spin);
		ibtnHighScore = (ImageButton) findViewById(R.id.btn_highscore);
		ibtnBuyCoins = (ImageButton) findViewById(R.id.btn_buy_coins);
		
		imgWin = (ImageView) findViewById(R.id.img_splash);
		layout = (LinearLayout) findViewById(R.id.layout_slot);
		// Wheel ids 1 to 3 are what getWheel later passes to findViewById. Only wheel 3 gets
		// listeners, because it spins longest (2600 ms) and stops last.
		addSlot(1, false);
		addSlot(2, false);
		addSlot(3, true);
		
		initListeners();
	}

	private void populateUI() 
	{
		txtBet.setText("" + Session.getBet());
		txtCredit.setText("" + Session.getCredits());
		txtWinning.setText("" + Session.getWinnings());
	}

	/**
	 * Also creates the sound players, so they exist before onPause, spinSlots or onClick call
	 * isPlaying on them.
	 */
	private void initListeners() 
	{
		ibtnBetOne.setOnClickListener(this);
		ibtnBetMax.setOnClickListener(this);
		ibtnSpin.setOnClickListener(this);
		ibtnHighScore.setOnClickListener(this);
		ibtnBuyCoins.setOnClickListener(this);
		
		initSounds();
	}
	
	/**
	 * Only the three win sounds loop; they keep playing until stopped by spinSlots, handleWinnings
	 * or onPause.
	 */
	private void initSounds() 
	{
		mSpinSound = MediaPlayer.create(this, R.raw.spinning);
		mWinSound = MediaPlayer.create(this, R.raw.winning);
		mBigWinSound = MediaPlayer.create(this, R.raw.bigwin);
		mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
				
		mWinSound.setLooping(true);
		mBigWinSound.setLooping(true);
		mJackpotSound.setLooping(true);
	}
	
	/**
	 * Builds one wheel with a random start item from 0 to 9, since Math.random() * 10 is truncated
	 * by the cast.
	 */
	private void addSlot(int id, boolean setListener) 
	{
		WheelView wheel = addWheel(id);
		
		wheel.setViewAdapter(new SlotAdapter(this));
		wheel.setCurrentItem((int) (Math.random() * 10));

		// Only the wheel passed true reports scroll events, so the result is scored once per spin.
		if (setListener == true) 
		{
			wheel.addChangingListener(this);
			wheel.addScrollingListener(this);
		}
		
		wheel.setCyclic(true);
		// Disabled so the player cannot drag the reel; it moves only through spinSlot. The weight
		// of 1 gives each of the three wheels an equal share of the row.
		wheel.setEnabled(false);
		layout.addView(wheel, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));
	}
	
	/**
	 * Scrolls by (int)(random * 50) - 350 items, between -350 and -301; for example, random 0.5
	 * gives 25 - 350 = -325.
	 */
	private void spinSlot(int id, int time) 
	{
		WheelView wheel = getWheel(id);
		wheel.scroll((int) (Math.random() * 50) - 350, time);	
	}
	
	/**
	 * Finds the wheel by the numeric id set in addWheel, which is 1, 2 or 3.
	 */
	private WheelView getWheel(int id) 
	{
		return (WheelView) findViewById(id);
	}

	private WheelView addWheel(int id) 
	{
		WheelView wheelView = new WheelView(this);
		wheelView.setId(id);
		
		return wheelView;
	}
	
	/**
	 * At 3 credits or fewer no spin happens: the balance is set to 250 and shown instead.
	 */
	private void spinSlots() 
	{
		if (Session.getCredits() <= 3) 
		{
			Toast.makeText(this, "You have 3 credits left", Toast.LENGTH_LONG)
					.show();
			Session.setCredits(250);
			txtCredit.setText("" + Session.getCredits());
		} 
		else 
		{
			// Clears the previous splash and stops the looping big-win and jackpot sounds before
			// the new spin.
			imgWin.setImageResource(0);
			
			if(mBigWinSound.isPlaying())
			{
				mBigWinSound.stop();
			}
			
			if(mJackpotSound.isPlaying())
			{
				mJackpotSound.stop();
			}
			
			// reduceCredits returns the text to display. Winnings are reset to 0 so getResult and
			// the sound choice start from this spin alone.
			txtCredit.setText(mCredits.reduceCredits());
			Session.setWinnings(0);
			txtWinning.setText("" + Session.getWinnings());
			
			// The staggered durations make the wheels stop left to right, and wheel 3's finish
			// triggers getResult.
			spinSlot(1, 1500);
			spinSlot(2, 2000);
			spinSlot(3, 2600);
			
			mSpinSound.start();
			
			numOfSpin += 1;
			
			// An interstitial is shown only on every ADMOB_TIMER_SHOW-th spin and only if Appodeal
			// already has one loaded; otherwise nothing waits for it.
			if (numOfSpin % ADMOB_TIMER_SHOW == 0) 
			{
				if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) 
				{
					Appodeal.show(this, Appodeal.INTERSTITIAL);
				}
			}
		}
	}
	
	private void changeState(boolean state) 
	{
		ibtnBetOne.setEnabled(state);
		ibtnBetMax.setEnabled(state);
		ibtnSpin.setEnabled(state);
		ibtnHighScore.setEnabled(state);
	}
	
	/**
	 * getGold returns null when the three positions form no winning combination, and then nothing
	 * is scored.
	 */
	private void getResult() 
	{
		int slotOne = getWheel(1).getCurrentItem();
		int slotTwo = getWheel(2).getCurrentItem();
		int slotThree = getWheel(3).getCurrentItem();
		
		GoldType gold = mWinnings.getGold(slotOne, slotTwo, slotThree);
		
		if (gold != null) 
		{
			// Records the balance before the payout, then the switch calls the Item setter for the
			// matched combination.
			mWinnings.oldCredits = Session.getCredits();
			switch (gold) 
			{	
				case JACKPOT:
					mItem.setJackpot();
					break;
	
				case SEVEN:
					mItem.setSeven();
					break;
	
				case DOLLAR:
					mItem.setDollar();
					break;
	
				case CHERRY:
					mItem.setCherry();
					break;
	
				case BELL:
					mItem.setBell();
					break;
	
				case BAR:
					mItem.setBar();
					break;
	
				case ANY_TWO_CHERRY:
					mItem.setAnyTwoCherry();
					break;
	
				case ANY_ONE_CHERRY:
					mItem.setAnyOneCherry();
					break;
			}
			
			// Adds this win to the stored high score, so the stored value is a running total of
			// winnings. Only the highest threshold passed is unlocked in this call, and the checks
			// are strictly greater-than: a total of 1200 unlocks only the 1000 achievement, and
			// exactly 1000 unlocks the 500 one.
			int score = Session.getHighScore();
			
			score += Session.getWinnings();
			
			if(score > 10000)
			{
				MainActivity.achievementUnlocked(self.getString(R.string.achievement_total_credits_10000));
			}
			else if(score > 5000)
			{
				MainActivity.achievementUnlocked(self.getString(R.string.achievement_total_credits_5000));
			}
			else if(score > 1000)
			{
				MainActivity.achievementUnlocked(self.getString(R.string.achievement_total_credits_1000));
			}
			else if(score > 500)
			{
				MainActivity.achievementUnlocked(self.getString(R.string.achievement_total_credits_500));
			}
			else if(score > 100)
			{
				MainActivity.achievementUnlocked(self.getString(R.string.achievement_total_credits_100));
			}
			
			// Saves the new total, starts the credit update on screen and submits the total to the
			// leaderboard.
			Session.setHighScore(score);
			mWinnings.updateCredits(txtCredit);
			submitScoreOnLeaderBoards(score);
			Log.i("slotlog", "score submitted " + score);
			
			// Winnings from 80 to 240 inclusive get the big-win splash and sound, and above 240
			// the jackpot: 240 is a big win and 241 a jackpot. Anything below 80 plays the plain
			// win sound.
			if (80 <= Session.getWinnings() && 
					Session.getWinnings() <= 240) 
			{
				imgWin.setImageResource(R.drawable.splash_bigwin);
				imgWin.startAnimation(mAnimation);
				mWinnings.playSound(mBigWinSound, txtWinning);
			} 
			else if (240 < Session.getWinnings()) 
			{
				imgWin.setImageResource(R.drawable.splash_jackpot);
				imgWin.startAnimation(mAnimation);
				mWinnings.playSound(mJackpotSound, txtWinning);
			} 
			else 
			{
				mWinnings.playSound(mWinSound, txtWinning);
			}
			
		}
		
	}
	
	/**
	 * Ends the win presentation at once. It interrupts the count-up threads, shows the final
	 * Session values, and replaces any playing sound with a fresh player. The counters are written
	 * again at the end, after the sounds are reset.
	 */
	private synchronized void handleWinnings()
	{
		if (mWinnings.getWinThread() != null) 
		{
			mWinnings.getWinThread().interrupt();
		}
			
		if (mWinnings.getCreditThread() != null) 
		{
			mWinnings.getCreditThread().interrupt();
		}
		
		txtWinning.setText("" + Session.getWinnings());
		txtCredit.setText("" + Session.getCredits());
		
		if(mSpinSound.isPlaying())
		{
			mSpinSound.stop();
			mSpinSound = MediaPlayer.create(this, R.raw.spinning);
		}
			
		if (mWinSound.isPlaying()) 
		{
			mWinSound.stop();
			mWinSound = MediaPlayer.create(getApplicationContext(), R.raw.winning);
			mWinSound.setLooping(true);
		}
		
		if (mBigWinSound.isPlaying()) 
		{
			mBigWinSound.stop();
			mBigWinSound = MediaPlayer.create(this, R.raw.bigwin);
			mBigWinSound.setLooping(true);
		}
		
		if (mJackpotSound.isPlaying()) 
		{
			mJackpotSound.stop();
			mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
			mJackpotSound.setLooping(true);
		}
		
		txtWinning.setText("" + Session.getWinnings());
		txtCredit.setText("" + Session.getCredits());
	}
	
	/**
	 * While any win sound plays, the first press of bet one, bet max, spin or high score only
	 * calls handleWinnings; a second press then does the button's own action.
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
			case R.id.btn_betone:
				if (mWinSound.isPlaying() || mBigWinSound.isPlaying() || mJackpotSound.isPlaying()) 
				{
					handleWinnings();
				}
				else
				{
					// Session.setBet takes the bet TextView itself and updates the shown bet from
					// it.
					Session.setBet(txtBet);
				}
				
				break;
			
			case R.id.btn_betmax:
				if (mWinSound.isPlaying() || mBigWinSound.isPlaying() || mJackpotSound.isPlaying()) 
				{
					handleWinnings();
				}
				else
				{
					// Bet max sets the bet to 3, marks max mode and spins straight away, with no
					// separate spin press.
					Session.setBet(3);
					Session.setMax(true);
					txtBet.setText("" + Session.getBet());
					spinSlots();
				}
				
				break;
	
			case R.id.btn_spin:
				if (mWinSound.isPlaying() || mBigWinSound.isPlaying() || 
					mJackpotSound.isPlaying()) 
				{
					handleWinnings();
				}
				else
				{
					spinSlots();
				}
				
				break;
			
			case R.id.btn_highscore:
				if (mWinSound.isPlaying() || mBigWinSound.isPlaying() || mJackpotSound.isPlaying()) 
				{
					handleWinnings();
				}
				else
				{
					// A sync task runs only when a name is stored and the network is up; the
					// leaderboard dialog and the Play Games screens open either way.
					if(!Session.getName().equals(""))
					{
						if(NetworkManager.isConnected(this))
						{
							RecordAsync mRecordAsync = new RecordAsync(this);
							mRecordAsync.execute();
						}
					}
					
					mDialog.showLeaderboard();
					showLeaderBoards();
				}
				
				break;
				
			// The buy dialog is not gated by the win sounds. Each paid button sets SKU_COIN_ID
			// before starting the purchase flow, so the listeners check the product chosen last.
			case R.id.btn_buy_coins:
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle(R.string.app_name);
				dialog.setMessage("Do you want to buy credits?" + "\n\n" + "Watch Video to get 30 Coins!");
				
				dialog.setNegativeButton("Watch Video Get 30 Coins", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						// When a video is ready it is shown and the next one is cached at once.
						// The credits are added later, in the delegate's didCompleteRewardedVideo.
						if (Chartboost.hasRewardedVideo("Default")) 
						{
							self.runOnUiThread(new Runnable() 
							{
								@Override
								public void run() 
								{
									Chartboost.showRewardedVideo("Default");
									Chartboost.cacheRewardedVideo("Default");
								}
							});
						} 
						else 
						{
							self.runOnUiThread(new Runnable() 
							{
								@Override
								public void run() 
								{
									Toast.makeText(self,"No video available!! Try later", 
											Toast.LENGTH_LONG).show();
								}
							});
						}
					}
				});
				
				dialog.setNeutralButton("1500 credits for $1.99", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						SKU_COIN_ID = getResources().getString(R.string.sku_coin_iap_2);
						onBuyCoinButtonClicked();
					}
				});
				
				dialog.setPositiveButton("5000 credits for $2.99", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						SKU_COIN_ID = getResources().getString(R.string.sku_coin_iap_3);
						onBuyCoinButtonClicked();
					}
				});
				
				dialog.show();
				break;
		}
	}

	@Override
	public void onScrollingStarted(WheelView wheel) 
	{
		isScrolling = true;
		changeState(false);
	}
	
	/**
	 * Buttons are re-enabled before scoring. isScrolling is cleared only after getResult, so a
	 * touch cannot call handleWinnings in the middle of scoring.
	 */
	@Override
	public void onScrollingFinished(WheelView wheel) 
	{
		changeState(true);
		getResult();
		isScrolling = false;
	}

	/**
	 * Required by OnWheelChangedListener; the result is read only when scrolling stops, so item
	 * changes need no handling.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
	
	/**
	 * Touches that no child view consumes reach here and skip any running win presentation.
	 * Returning false leaves the event unconsumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		if(!isScrolling)
		{
			handleWinnings();
		}
		
		return false;
	}

	@Override
	public void onSignInFailed() 
	{
		Log.i("slotlog", self.getString(R.string.gamehelper_sign_in_failed));
	}

	@Override
	public void onSignInSucceeded() 
	{
		Log.i("slotlog", "onSignInSucceeded");
	}
	
	/**
	 * Starts sign-in through the game helper only when not already signed in.
	 */
	public void signIntoGoogleGameServices() {
		try {
			Log.i("slotlog", "signIntoGoogleGameServices");
			self.runOnUiThread(new Runnable() {
				@Override
				public void run() {                
					if (!self.getGameHelper().isSignedIn()) 
					{
						self.getGameHelper().beginUserInitiatedSignIn();
					}                
				}
			});             
		} catch (Exception e) {
			Log.i("slotlog", ""+e);
			e.printStackTrace();
		} 
	}

	/**
	 * When signed in, it opens the leaderboard and then the achievements screen, both with request
	 * code 5001, so the achievements screen is started last. When not signed in, it shows a
	 * message and starts sign-in again.
	 */
	public void showLeaderBoards() {
		try {
			self.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.i("slotlog", "showLeaderBoards");
					if (self.getGameHelper().isSignedIn()) 
					{
						self.startActivityForResult(Games.Leaderboards
								.getLeaderboardIntent(
										self.getGameHelper().getApiClient(),
										self.getString(R.string.leaderboard_top_high_score)),
										5001);
						
						self.startActivityForResult(Games.Achievements
								.getAchievementsIntent(
										self.getGameHelper().getApiClient()),
										5001);
						Log.i("slotlog", "showLeaderBoards isSignedIn");
					} 
					else 
					{
						self.getGameHelper().makeSimpleDialog(self.getString(R.string.gamehelper_not_loged_in));
						Log.i("slotlog", "gamehelper_not_loged_in");
						signIntoGoogleGameServices();
					}
				}
			});             
		} catch (Exception e) {
			Log.i("slotlog", ""+e);
			e.printStackTrace();
		} 
	}
	
	/**
	 * Static so getResult can call it through the class; it uses self's API client and does
	 * nothing while that client is disconnected.
	 */
	public static void achievementUnlocked(String acID)
	{
		if(self.getApiClient().isConnected())
		{
			Log.i("hackyhack","Achievement Unlocked: " + acID);
			Games.Achievements.unlock(self.getApiClient(), acID);
		}
	}
	
	/**
	 * Submits the running total from getResult to the top-score leaderboard; when not signed in it
	 * only logs.
	 */
	public void submitScoreOnLeaderBoards(final long score) {
		try {
			self.runOnUiThread(new Runnable() {
				@Override
				public void run() {               
					if (self.getGameHelper().isSignedIn()) 
					{
						Log.i("slotlog", "submitScoreOnLeaderBoards " + score);
						Games.Leaderboards.submitScore(self.getGameHelper().getApiClient(),
								self.getString(R.string.leaderboard_top_high_score), score);
					} 
					else 
					{
						Log.i("slotlog", "submitScoreOnLeaderBoards failed");
					}
				}
			});             
		} catch (Exception e) {
			Log.i("slotlog", ""+e);
			e.printStackTrace();
		} 
	}
	
	/**
	 * The helper is built with the key text from resources. On a successful setup it queries the
	 * inventory, so owned coin purchases found there are consumed.
	 */
	private void startIabSetup()
	{
		Log.i("slotlog", "Creating IAB helper.");
		mHelper = new IabHelper(this, getResources().getString(R.string.base_64));
		
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {	
			@Override
	        public void onIabSetupFinished(IabResult result) 
			{
				Log.i("slotlog", "Setup finished.");
	            
				if (!result.isSuccess()) {
	                Log.i("slotlog", "Problem setting up in-app billing: " + result);
	                return;
	            }

	            if (mHelper == null) return;

	            Log.i("slotlog", "Setup successful. Querying inventory.");
	            mHelper.queryInventoryAsync(mGotInventoryListener);
	        }
		});
		
		mHelper.enableDebugLogging(true);
	}
	
	/**
	 * Consumes an owned purchase of the product in SKU_COIN_ID whose payload passes
	 * verifyDeveloperPayload; consuming is what leads to credits in mConsumeFinishedListener.
	 * flagEndAsync clears the helper's busy mark so consumeAsync can begin.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
		{ 
			Log.i("slotlog", "Query inventory finished.");
			
			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) return;

			if (result.isFailure()) {
				return;
			}
			
			Purchase coinPurchase = inventory.getPurchase(SKU_COIN_ID);
			
			if (coinPurchase != null && verifyDeveloperPayload(coinPurchase)) 
			{
				Log.i("slotlog", "We have coins. Consuming it.");
				try 
				{
					mHelper.flagEndAsync();
					mHelper.consumeAsync(inventory.getPurchase(SKU_COIN_ID), mConsumeFinishedListener);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * Checks in order: the helper still exists, the result succeeded, the payload matches, and the
	 * SKU equals the one chosen in the dialog. Only then is the purchase consumed; credits are
	 * added after the consume succeeds, not here.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = 
			new IabHelper.OnIabPurchaseFinishedListener() 
	{
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
        {
        	Log.i("slotlog", "Purchase finished: " + result + "\npurchase: " + purchase);
        	
        	Log.i("slotlog", "(mHelper == null) " + (mHelper == null));
        	if (mHelper == null)
        		return;

        	Log.i("slotlog", "result.isFailure() "  + result.isFailure());
        	if (result.isFailure()) {
        		return;
        	}
        	
        	Log.i("slotlog", "verifyDeveloperPayload(purchase) " + verifyDeveloperPayload(purchase));
        	
        	if (!verifyDeveloperPayload(purchase))
        		return;
        	
        	Log.i("slotlog", "purchase.getSku().equals(SKU_COIN_ID) " + purchase.getSku().equals(SKU_COIN_ID));
        	
        	if (purchase.getSku().equals(SKU_COIN_ID)) 
        	{
        		Log.i("slotlog", "mHelper.consumeAsync(purchase, mConsumeFinishedListener) called");
        		mHelper.consumeAsync(purchase, mConsumeFinishedListener);
        	}
        }
    };
    
	// Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // An unknown SKU adds nothing, but the balance is still saved and the counters refreshed.
        // A failed consume changes nothing.
        public void onConsumeFinished(Purchase purchase, IabResult result) 
        {
            if (mHelper == null) return;

            if (result.isSuccess()) 
            {
            	Log.i("slotlog", "item purchased is consumed / succeed");
            	
            	Log.d("hackyhack", "sku: " + purchase.getSku());
            	
            	String SKU_COIN_1 = getResources().getString(R.string.sku_coin_iap_1);
            	String SKU_COIN_2 = getResources().getString(R.string.sku_coin_iap_2);
            	String SKU_COIN_3 = getResources().getString(R.string.sku_coin_iap_3);

            	// Example: 100 credits plus a purchase of the second coin product gives 1600.
            	int myCredits = Session.getCredits();
            	
            	if (purchase.getSku().equals(SKU_COIN_1))
            	{
            		// give credit to the user
            		myCredits += 500;
            	}
            	else if (purchase.getSku().equals(SKU_COIN_2))
            	{
            		// give credit to the user
            		myCredits += 1500;
            	}
            	else if (purchase.getSku().equals(SKU_COIN_3))
            	{
            		// give credit to the user
            		myCredits += 5000;
            	}
            	
            	Session.setCredits(myCredits);
            	
            	// update ui
            	populateUI();
            }
        }
    };
    
    /**
     * Accepts a purchase only when its payload equals the literal that onBuyCoinButtonClicked
     * sends.
     */
    boolean verifyDeveloperPayload(Purchase p) 
    {
        String payload = p.getDeveloperPayload();

        return payload.equals("tag");
     }
	
    /**
     * flagEndAsync clears any pending async mark so the launch is accepted. An
     * IllegalStateException is only printed, and no purchase flow starts.
     */
    public void onBuyCoinButtonClicked()
    {
    	String payload = "tag";
    	
    	if (mHelper != null) 
		{
			try {
				Log.i("slotlog", "mHelper.launchPurchaseFlow");
				mHelper.flagEndAsync();
				mHelper.launchPurchaseFlow(this, SKU_COIN_ID, "inapp", RC_REQUEST,
				        mPurchaseFinishedListener, payload);
			}catch(IllegalStateException ex)
			{
				ex.printStackTrace();
			}
		}
    }

	/**
	 * Logs caching and loading events. Its only effect on the game is in didCompleteRewardedVideo.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate() 
	{
		/**
		 * Called after an interstitial has been loaded from the Chartboost API servers and cached locally.
		 * 
		 * @param location
		 *            The location for which the interstitial was cached.
		 */
		@Override
		public void didCacheInterstitial(String location) {
			Log.i("hackyhack","DID CACHE INTERSTITIAL '" + (location == null ? "null" : location));
		}

		/**
		 * Called after an interstitial has attempted to load from the Chartboost API servers but
		 * failed.
		 * 
		 * @param location
		 *            The location for which the interstitial failed to load.
		 * @param error
		 *            The reason for the error defined via a {@link CBError.CBImpressionError}.
		 */
		@Override
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			Log.i("hackyhack",
					String.format("DID FAIL TO LOAD INTERSTITIAL: '%s', Error:  %s", 
					location == null ? "null" : location, error.name()));
		}

		/**
		 * Called after a {@link com.chartboost.sdk.Model.CBImpression} has been closed.
		 * 
		 * @param location
		 *            The location for which the interstitial was closed.
		 */
		@Override
		public void didCloseInterstitial(String location) {
			Log.i("hackyhack","DID CLOSE INTERSTITIAL: " + (location == null ? "null" : location));
		}

		// Returning true lets every cached rewarded video be displayed.
		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			Log.i("hackyhack", String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", location == null ? "null" : location));
			return true;
		}

		@Override
		public void didCacheRewardedVideo(String location) {
			Log.i("hackyhack", String.format("DID CACHE REWARDED VIDEO: '%s'", location == null ? "null" : location));
		}

		@Override
		public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
			Log.i("hackyhack", String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", 
					location == null ? "null" : location, error.name()));
		}

		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			Log.i("hackyhack", String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", 
					location == null ? "null" : location, reward));
			
			// The amount added is the reward value passed in by the SDK; nothing here fixes it to
			// the number named in the dialog.
			int myCredits = Session.getCredits();
			
        	// update credits to the user
        	Session.setCredits(myCredits + reward);
        	// update ui
        	populateUI();
		}


	};
	
}
