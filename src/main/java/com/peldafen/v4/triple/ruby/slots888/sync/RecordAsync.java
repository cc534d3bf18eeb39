/*
 * Records the player's name and current credits on the server in the background and reports
 * whether the name was accepted. doInBackground sends the pairs built by Player.mapPlayer to the
 * players URL and stores the returned id and name in Session. onPostExecute then updates the name
 * views, but only when the three-argument constructor supplied them.
 */
package com.peldafen.v4.triple.ruby.slots888.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldafen.v4.triple.ruby.slots888.utils.Session;
import com.peldafen.v4.triple.ruby.slots888.utils.Utils;

import org.json.JSONObject;

public class RecordAsync extends AsyncTask<String, Void, Boolean>{
	private Activity 		mActivity;
	private TextView 		mTextView;
	private EditText 		mEditText;
	
	public RecordAsync(Activity activity) {
		mActivity = activity;
	}
	
	public RecordAsync(Activity activity, TextView textView, EditText editText) {
		mActivity = activity;
		mTextView = textView;
		mEditText = editText;
	}
	
	@Override
	protected Boolean doInBackground(String... arguments) {
		boolean success = false;
		String name = null;
		// With no argument, arguments[0] throws, name stays null and the request falls back to the
		// stored Session name.
		try {
			name = arguments[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		try {
			String response = new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(), new Player().mapPlayer(name == null ? Session.getName():name, Session.getCredits() + "", new Utils(mActivity).getIMEINo()));
			// A JSON reply carrying "_id", such as {"_id":"a1"}, counts as success and saves both
			// the id and the name.
			try {
				JSONObject obj = new JSONObject(response);
				String id = obj.getString(AllPlayers.ID);
				Session.setId(id);
				Session.setName(name);
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Two more replies count as success when a name was given: a JSON "message" containing
			// "1", or the plain text "1" when the reply is not JSON or has no "message".
			try {
				JSONObject obj = new JSONObject(response);
				String message = obj.getString("message");
				if(message.contains("1")&&name != null){
					Session.setName(name);
					success = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if(response.equals("1")&&name != null){
					Session.setName(name);
					success = true;
				}
			}
				
			System.out.println("add player: "+response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	
	@Override
	protected void onPostExecute(Boolean success) {
		super.onPostExecute(success);
		if(mTextView!=null){
			// On failure the edit field shows the name as taken; on success the edit field is
			// swapped back for the label, which shows the saved name.
			if(success == false){
				mEditText.setError("Name already taken!");
				mEditText.requestFocus();
			}else{
				Toast.makeText(mActivity, "Player name updated!" , Toast.LENGTH_LONG).show();
				mEditText.setVisibility(View.GONE);
				mTextView.setVisibility(View.VISIBLE);
				mTextView.setText(Session.getName());
			}
		}
	}

}
