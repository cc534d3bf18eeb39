/*
 * Starts the game once as a device would and prints its main screen. It starts the players
 * backend, gives the host its IMEI and sounds, builds MainActivity and drains the main looper.
 * Only then does it read the bet, credits, winnings, each reel's symbol and the player's name.
 */
package com.peldafen.v4.triple.ruby.slots888;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import backend.PlayersBackend;
import com.peldafen.v4.triple.ruby.slots888.utils.Constants;
import com.peldafen.v4.triple.ruby.slots888.utils.Session;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game in Robolectric, its host here, and prints its main screen: mvn -q test -Dtest=StartGame */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() throws Exception {
		PlayersBackend backend = PlayersBackend.start();
		try {
			Host.prepare();
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("bet: " + ((TextView) activity.findViewById(R.id.txt_bet)).getText());
			System.out.println("credits: " + ((TextView) activity.findViewById(R.id.txt_credits)).getText());
			System.out.println("winnings: " + ((TextView) activity.findViewById(R.id.txt_winnings)).getText());
			for (int id = 1; id <= 3; id++) {
				int item = ((WheelView) activity.findViewById(id)).getCurrentItem();
				// The reel's current item indexes Constants.items, and the drawable there prints
				// by its resource name.
				System.out.println("reel " + id + ": " + activity.getResources().getResourceEntryName(Constants.items[item]));
			}
			System.out.println("player: " + Session.getName());
		} finally {
			// The backend is stopped in any case, so the port is free for the next run.
			backend.stop();
		}
	}
}
