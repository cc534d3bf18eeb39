/*
 * Turns a JSON array of player objects into Player instances. Each row's "_id", "name" and "score"
 * fill one Player, and "rank" is never read here. getPlayers returns null when no array was given
 * or when any row fails to parse.
 */
package com.peldafen.v4.triple.ruby.slots888.sync;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AllPlayers {
	
	/**
	 * Stays null after the no-argument constructor, so getPlayers then returns null.
	 */
	private JSONArray mJson;
	
	public static final String ID = "_id";
	public static final String NAME = "name";
	public static final String SCORE = "score";
	public static final String RANK = "rank";
	
    public AllPlayers() {
    }
    
    public AllPlayers(JSONArray json){
    	mJson = json;
    }
    
    public List<Player> getPlayers(){
    	if (mJson != null) {
			List<Player> mlstPlayer = new ArrayList<Player>();
			for (int idxRow = 0; idxRow < mJson.length(); idxRow++) {
				try {
					String id = mJson.getJSONObject(idxRow).getString(ID);
					String name = mJson.getJSONObject(idxRow).getString(NAME);
					double score = mJson.getJSONObject(idxRow).getDouble(SCORE);
					Player mPlayer = new Player(id, name, score);
					mlstPlayer.add(mPlayer);
				} catch (Exception e) {
					e.printStackTrace();
					// One bad row discards the whole list:
					// [{"_id":"a","name":"x","score":5},{"name":"y"}] yields null, not a
					// one-player list.
					return null;
				}
			}
			return mlstPlayer;
		}
		return null;
    }
}
