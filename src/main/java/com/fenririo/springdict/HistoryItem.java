package com.fenririo.springdict;

/**
 * One history score: the date it was given and the score.
 */
public class HistoryItem {
	protected String date;
	protected String score;
	
	public HistoryItem(String d, String s) {
		date = d;
		score = s;
	}
	
	public String getDate() {
		return date;
	}
	
	public String getScore() {
		return score;
	}
}
