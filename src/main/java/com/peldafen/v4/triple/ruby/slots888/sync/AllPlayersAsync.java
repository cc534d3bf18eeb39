/*
 * Loads the leaderboard off the main thread and shows it in a ListView. doInBackground fetches the
 * array through LeaderBoard and converts it with AllPlayers. onPostExecute then runs on the main
 * thread, attaches a LeaderBoardAdapter and closes the progress dialog the caller passed in.
 */
package com.peldafen.v4.triple.ruby.slots888.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import com.peldafen.v4.triple.ruby.slots888.adapters.LeaderBoardAdapter;

import java.util.List;

import org.json.JSONArray;

public class AllPlayersAsync extends AsyncTask<Void, Void, List<Player>>{
	private Activity 			mActivity;
	private ListView 			mListView;
	private ProgressDialog 		mProgressDialog;
	public AllPlayersAsync(Activity activity, ListView listView, ProgressDialog progressDialog) {
		mActivity = activity;
		mListView = listView;
		mProgressDialog = progressDialog;
	}
	@Override
	protected List<Player> doInBackground(Void... params) {
		List<Player> mlstAllPlayers = null;
		
		// Any failure in fetching or parsing leaves the result null, so the list keeps whatever
		// adapter it had.
		try {
			JSONArray response = new LeaderBoard().getAllPlayers();
			mlstAllPlayers = new AllPlayers(response).getPlayers();
		} catch (Exception e) {
		}
		
		return mlstAllPlayers;
	}
	
	@Override
	protected void onPostExecute(List<Player> result) {
		super.onPostExecute(result);
		//posting the result back to main thread
		if(result != null){
			mListView.setAdapter(new LeaderBoardAdapter(mActivity, result));
			
		}
		// Runs on success and on failure alike; Dialog makes this progress dialog non-cancelable,
		// so this call is what closes it.
		mProgressDialog.dismiss();
	}

}
