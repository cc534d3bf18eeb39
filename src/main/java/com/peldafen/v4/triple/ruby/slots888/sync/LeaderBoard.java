package com.peldafen.v4.triple.ruby.slots888.sync;

import org.json.JSONArray;

/** 
 * {@code LeaderBoard} 
 * Use to make request, get response, create object and finally returns the object to AsyncTask
 */

public class LeaderBoard {
    private JSONParser parser;
    public LeaderBoard() {
		parser = new JSONParser();
    }
    
    public JSONArray getAllPlayers(){
    	// The cast fails if the server sends anything other than a JSON array.
    	return (JSONArray) parser.getJSONfromUrl (Urls.getAllPlayersUrl(), JSONParser.Type.GET);
	    
    }

}
