/*
 * Builds and shows the leaderboard dialog: the stored name and credits, an editable name and a
 * list filled from the server. Tapping the name label turns it into an edit field. Finishing the
 * edit with the Done key, or by moving focus away, either restores the label or submits the
 * trimmed name through RecordAsync, which swaps the views back on success. When online, a
 * non-cancelable progress dialog appears, and AllPlayersAsync fills the list after a short delay
 * and then closes that dialog.
 */
package com.peldafen.v4.triple.ruby.slots888.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldafen.v4.triple.ruby.slots888.R;
import com.peldafen.v4.triple.ruby.slots888.sync.AllPlayersAsync;
import com.peldafen.v4.triple.ruby.slots888.sync.NetworkManager;
import com.peldafen.v4.triple.ruby.slots888.sync.RecordAsync;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/** 
 * {@code Dialog} 
 * creates the leaderboard dialog
 */

public class Dialog {
	/**
	 * Static, so each call to showLeaderboard points it at the rank view of the newest dialog, and
	 * it keeps that reference after the dialog closes.
	 */
	public static TextView mTxtRank;
	private Activity mActivity;
	
	public Dialog(Activity activity) {
		mActivity = activity;
		// Session must be initialised before the Session reads below and in the async tasks;
		// creating a Dialog does that.
		Session.init(activity);
	}
	
	public void showLeaderboard() {
		final ProgressDialog progressDialog = new ProgressDialog(mActivity);
		progressDialog.setMessage(Constants.PLEASE_WAIT);
		// The user cannot cancel it, so only AllPlayersAsync's dismiss closes it; when offline it
		// is never shown.
		progressDialog.setCancelable(false);
		final AlertDialog dialog 		= new AlertDialog.Builder(mActivity).create();
		final InputMethodManager imm 	= (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);
		
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		View view = inflater.inflate(R.layout.dialog_leaderboard, null);
		
		final ListView listPlayer = 	(ListView)view.findViewById(R.id.list_player);
		
		final TextView      	  txtName = (TextView)view.findViewById(R.id.txt_name);
		final TextView      	  txtScore = (TextView)view.findViewById(R.id.txt_score);
		mTxtRank	= (TextView)	view.findViewById(R.id.txt_rank);
		final EditText      	  editName = (EditText)view.findViewById(R.id.edit_name);
		
		// An empty stored name shows the tap_to_enter prompt instead.
		if(Session.getName().equals("")){
			txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
		}else{
			txtName.setText(Session.getName());
		}
		// Credits are grouped with US separators, so 1234567 becomes "1,234,567".
		NumberFormat formatter = DecimalFormat.getInstance(Locale.US);
		txtScore.setText(formatter.format(Session.getCredits()));
		// Tapping the label hides it, shows the edit field and forces the keyboard open.
		txtName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txtName.setVisibility(View.GONE);
				editName.setVisibility(View.VISIBLE);
				editName.requestFocus();
				imm.showSoftInput(editName, InputMethodManager.SHOW_FORCED);
			}
		});
		editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
						// A blank entry, spaces only included, ends editing: the label returns
						// with the stored name or the prompt, and nothing is sent.
						if (TextUtils.isEmpty(editName.getText().toString().trim())){
							editName.setVisibility(View.GONE);
							txtName.setVisibility(View.VISIBLE);
							if(Session.getName().equals("")){
								txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
							}else{
								txtName.setText(Session.getName());
							}
							imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);	
			        	}else{
							// Otherwise the label shows the typed name, unless no name is stored
							// yet, in which case it keeps the prompt. The edit field stays visible
							// until RecordAsync reports success.
							if(Session.getName().equals("")){
								txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
							}else{
								if(!TextUtils.isEmpty(editName.getText().toString().trim()))
									txtName.setText(editName.getText().toString().trim());
								else
								txtName.setText(Session.getName());
							}
							imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
							// Offline, the typed name is not sent.
							if(NetworkManager.isConnected(mActivity))
								new RecordAsync(mActivity, txtName, editName).execute(editName.getText().toString().trim());
						}
	                
	                // Only the Done action is consumed; other editor actions fall through to the
	                // default handling.
	                handled = true;
	            }
	            return handled;
			}
		});
		// A touch on the list outside the edit field drops its focus. That runs the focus listener
		// below, so it submits the name as well.
		listPlayer.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

		        if (event.getAction() == MotionEvent.ACTION_DOWN) {
		            if(editName.isFocused()) {
		                Rect outRect = new Rect();
		                editName.getGlobalVisibleRect(outRect);
		                if(!outRect.contains((int)event.getRawX(), (int)event.getRawY())) { 
		                	editName.clearFocus(); 
		                	imm.hideSoftInputFromWindow(editName.getWindowToken(), 0); 
		                	}
		            }
		        }
				// Returning false lets the list still handle the touch, so scrolling keeps
				// working.
				return false;
			}
		});
		editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Acts only when the visible edit field loses focus; its branches match those of
				// the Done handler.
				if(editName.getVisibility() == View.VISIBLE && hasFocus == false){
					if (TextUtils.isEmpty(editName.getText().toString().trim())){
						editName.setVisibility(View.GONE);
						txtName.setVisibility(View.VISIBLE);
						if(Session.getName().equals("")){
							txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
						}else{
							txtName.setText(Session.getName());
						}
						imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);	
		        	}else{
						if(Session.getName().equals("")){
							txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
						}else{
							if(!TextUtils.isEmpty(editName.getText().toString().trim()))
								txtName.setText(editName.getText().toString().trim());
							else
							txtName.setText(Session.getName());
						}
						imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
						if(NetworkManager.isConnected(mActivity))
							new RecordAsync(mActivity, txtName, editName).execute(editName.getText().toString().trim());
					}
				}
			}
		});
		dialog.setView(view);
		dialog.show();
		
		
		// Offline, only a toast is shown and the list stays empty.
		if(!NetworkManager.isConnected(mActivity))
		{
			Toast.makeText(mActivity, Constants.INTERNET, Toast.LENGTH_LONG).show();
		}
		else
		{
			progressDialog.show();
			Handler handler = new Handler();
			// The list request starts 1500 ms after the progress dialog appears.
			handler.postDelayed(new Runnable() {
			   public void run() {
				   new AllPlayersAsync(mActivity, listPlayer, progressDialog).execute();
			   }
			}, 1500);
		}
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
					
			}
		});
		
	}
}
