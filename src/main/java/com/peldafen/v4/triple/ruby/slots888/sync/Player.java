/*
 * Plain data holder for a leaderboard entry, plus a helper that builds the request pairs for
 * recording a player.
 */
package com.peldafen.v4.triple.ruby.slots888.sync;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Player {
	
	public String id;
	public String name;
	public double score;
	/**
	 * Neither constructor sets this, so it stays 0 unless assigned directly.
	 */
	public int rank;
	
	public Player(){
		
	}
	
	public Player(String mId, String mName, double mScore)
    {
        id = mId;
        name = mName;
        score = mScore;
    }
	
	/**
	 * Uses only its arguments, not this object's fields, and adds the pairs in the order IMEI,
	 * name, score.
	 */
	public List<NameValuePair> mapPlayer(String name, String score, String IMEI) {
        List<NameValuePair> map = new ArrayList<NameValuePair>();
        map.add(new BasicNameValuePair("IMEI", IMEI));
		map.add(new BasicNameValuePair("name", name));
		map.add(new BasicNameValuePair("score", score));
        return map;
    }
}
