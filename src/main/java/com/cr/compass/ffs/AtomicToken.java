/*
 * Leaf token of the FfsToken chain: it adds one fixed text to the results and prints that text
 * followed by the printed rest of the chain.
 */
package com.cr.compass.ffs;

import java.util.List;

/**
 * A token holding one plain text.
 */
class AtomicToken extends FfsToken {

	private String text;

	public AtomicToken(String text) {
		this.text = text;
	}

	@Override
	protected void addToResults(List<List<String>> results) {
		addTextToResults(results, text);
	}

	@Override
	public String toString() {
		return getNext() == null ? text : text + getNext().toString();
	}
}
