package com.fenririo.springdict;

/**
 * The "spring" object that QyActivity hands to its page's script; it offers the page no methods.
 * Holds two QyActivity references. Only the first is visible outside the class.
 */
class QyBridge {
	final QyActivity firstActivity;
	private QyActivity secondActivity;
	
	public QyBridge(QyActivity first, QyActivity second) {
		firstActivity = first;
		secondActivity = second;
	}
}
