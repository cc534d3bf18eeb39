/*
 * Sorts a list of leaderboard players by descending score, gives them tie-aware ranks, URL-decodes
 * their names, and binds each entry to a list row. All of this preparation happens once in the
 * constructor, which reorders and changes the caller's list in place and writes the session
 * player's rank into Dialog's rank text view. getView then only reads the prepared entries,
 * reusing rows through a ViewHolder and alternating the row colours.
 */
package com.peldafen.v4.triple.ruby.slots888.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldafen.v4.triple.ruby.slots888.R;
import com.peldafen.v4.triple.ruby.slots888.sync.Player;
import com.peldafen.v4.triple.ruby.slots888.utils.Dialog;
import com.peldafen.v4.triple.ruby.slots888.utils.Session;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LeaderBoardAdapter extends BaseAdapter {

	private List<Player> mPlayers;
	private LayoutInflater mInflater;
	private Resources mRes;
	private NumberFormat mFormat;

	public LeaderBoardAdapter(Activity activity, List<Player> players) {
		mPlayers  = players;
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRes      = activity.getResources();
		mFormat   = DecimalFormat.getInstance(Locale.US);

		// Sorts in descending order: the comparator subtracts lhs from rhs, so the higher score
		// comes first.
		Collections.sort(mPlayers, new Comparator<Player>() {
			@Override
			public int compare(Player lhs, Player rhs) {
				return (int) (rhs.score - lhs.score);
			}
		});

		Player player = null, playerPrevious = null;
		int rank = 0, currentScore = 0, previousScore = 0;
		// Ranks follow competition style: an entry that ties the one before it copies that rank,
		// otherwise it gets its 1-based position, so scores 90, 90, 70 give ranks 1, 1, 3.
		for(int i=0; i<mPlayers.size(); ++i) {
			player = mPlayers.get(i);
			// At index 0, get(-1) throws and is caught, so playerPrevious stays null and
			// previousScore keeps its starting value of 0.
			try {
				playerPrevious = mPlayers.get(i-1);
			} catch(Exception e) { e.printStackTrace(); }

			currentScore = (int) player.score;
			try { previousScore = (int) playerPrevious.score; } 
			catch(Exception e) { e.printStackTrace(); }

			if(previousScore == currentScore)
				try { mPlayers.get(i).rank = playerPrevious.rank; } 
			catch(Exception e) { }
			else
				mPlayers.get(i).rank = i+1;

			try { mPlayers.get(i).name = URLDecoder.decode(mPlayers.get(i).name, "utf-8"); } 
			catch (UnsupportedEncodingException e) {e.printStackTrace(); }

			// The decoded name is compared with the session name, ignoring case; if several
			// entries match, the last one's rank is kept.
			if(mPlayers.get(i).name.equalsIgnoreCase(Session.getName()))
				rank = mPlayers.get(i).rank;
		}

		// rank stays 0 when no entry matched, and in that case the dialog text is left unchanged.
		if (rank != 0)
			Dialog.mTxtRank.setText(""+rank);
	}

	@Override
	public int getCount() {return mPlayers.size();}

	@Override
	public Object getItem(int position) {return mPlayers.get(position);}

	@Override
	public long getItemId(int position) {return position;}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A null convertView means there is no row to recycle, so one is inflated and its three
		// text views are cached in the tag; later calls with a recycled row then skip
		// findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_player, null);

			holder = new ViewHolder();
			holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
			holder.txtScore = (TextView) convertView.findViewById(R.id.txt_score);
			holder.txtRank = (TextView) convertView.findViewById(R.id.txt_rank);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Player player = mPlayers.get(position);

		holder.txtName.setText(player.name);
		holder.txtScore.setText(mFormat.format(player.score));
		holder.txtRank.setText(""+player.rank);

		// Both branches set every colour and the background, because a recycled row may still
		// carry the other style: even positions get blue text on light blue, odd positions get
		// white text on dark blue.
		if (position % 2 == 0) {
			
			holder.txtName.setTextColor(mRes.getColor(R.color.blue));
			holder.txtScore.setTextColor(mRes.getColor(R.color.blue));
			holder.txtRank.setTextColor(mRes.getColor(R.color.blue));
			
			convertView.setBackgroundResource(R.drawable.list_lightblue);
		} else { 
			
			holder.txtName.setTextColor(mRes.getColor(R.color.white));
			holder.txtScore.setTextColor(mRes.getColor(R.color.white));
			holder.txtRank.setTextColor(mRes.getColor(R.color.white));
			
			convertView.setBackgroundResource(R.drawable.list_darkblue);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView txtName;
		TextView txtScore;
		TextView txtRank;
	}
}
