/*
 * Holds one topic name, the row item that OtherTopicAdapter displays.
 */
package com.fenririo.springdict;

public class TopicNameItem {
	protected String name;
	
	public TopicNameItem(String n) {
		name = n;
	}
	
	public String getName() {
		return name;
	}
}
