package com.fenririo.springdict;

/**
 * One row of the practice list: the topic name, its date and its latest score.
 */
public class TopicItem {
	protected String name;
	protected String date;
	protected String score;
	
	public TopicItem(String n, String d, String s) {
		name = n;
		date = d;
		score = s;
	}
	
	public String getName() {
		return name;
	}
	
	public String getDate() {
		return date;
	}
	
	public void setDate(String d) {
		date = d;
	}
	
	public String getScore() {
		return score;
	}
	
	public void setScore(String s) {
		score = s;
	}
}
