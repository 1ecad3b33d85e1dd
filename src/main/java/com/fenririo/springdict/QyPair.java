package com.fenririo.springdict;

/**
 * Holds two QyActivity references. Only the first is visible outside the class.
 */
class QyPair {
	final QyActivity firstActivity;
	private QyActivity secondActivity;
	
	public QyPair(QyActivity first, QyActivity second) {
		firstActivity = first;
		secondActivity = second;
	}
}
