package com.fenririo.springdict;

/**
 * One row of the practice list: the topic name, its date and its latest score.
 */
public class TopicItem {
	protected String name;
	protected String todayScore;
	protected String fullScore;
	
	public TopicItem(String n, String today, String full) {
		name = n;
		todayScore = today;
		fullScore = full;
	}
	
	public String getName() {
		return name;
	}
	
	public String getTodayScore() {
		return todayScore;
	}
	
	public void setTodayScore(String today) {
		todayScore = today;
	}
	
	public String getFullScore() {
		return fullScore;
	}
	
	public void setFullScore(String full) {
		fullScore = full;
	}
}
