package com.cr.compass.ffs;

import java.util.ArrayList;
import java.util.List;

abstract class FfsToken {

	static final String BEGIN_TOKEN = "<";
	static final String END_TOKEN = ">";
	
	private FfsToken next = null;

	/**
	 * Method addTextToResults.
	 * @param text
	 */
	protected void addTextToResults(List<List<String>> results, String text) {
		// The text is appended to every alternative list collected so far, so each alternative
		// gets the same continuation.
		for (int i = results.size() - 1; i >= 0; i--) {
			results.get(i).add(text);
		}
	}

	/**
	 * Method addToChain.
	 * @param tok
	 */
	protected void addToChain(FfsToken tok) {
		// Walks recursively to the tail. The chain must not loop back on itself, or this never
		// ends.
		if (getNext() == null) {
			setNext(tok);
		} else {
			getNext().addToChain(tok);
		}
	}

	/**
	 * returns all alternative results of this token into the array of results.
	 * This method must be implemented by each token class
	 * @param results
	 */
	protected abstract void addToResults(List<List<String>> results);

	/**
	 * Returns the next.
	 * @return FfsToken
	 */
	public FfsToken getNext() {
		return next;
	}

	/**
	 * This method computes all alternative results from the token and the
	 * follow up tokens
	 * @return the results
	 */
	public List<List<String>> getResults() {
		// Starting with one empty list means a chain of plain text tokens yields exactly one
		// result.
		List<List<String>> results = new ArrayList<List<String>>();
		List<String> firstResultSet = new ArrayList<String>();
		results.add(firstResultSet);
		FfsToken t = this;
		// Each token extends the lists built by the tokens before it, so chain order decides word
		// order.
		while (t != null) {
			t.addToResults(results);
			t = t.getNext();
		}
		return results;
	}

	/**
	 * The same token objects are reused in each demo, and every case rewires next links. Links
	 * left over from an earlier case change later output.
	 */
	public static void main(String[] args) {
		/* construct "Start [Aeins | Azwei | Adrei] End" */
		AtomicToken first = new AtomicToken("Start");
		/* middle part, which consists of alternatives */
		AtomicToken alt1 = new AtomicToken("Aeins");
		AtomicToken alt2 = new AtomicToken("Azwei");
		AtomicToken alt3 = new AtomicToken("Adrei");
		AtomicToken last = new AtomicToken("End");
		FfsToken[] alternativesTokenArray = { alt1, alt2, alt3 };
		AlternativesToken alt = new AlternativesToken(alternativesTokenArray);
		/* now we assemble the chain */
		first.setNext(alt);
		alt.setNext(last);

		List<List<String>> result = first.getResults();
		System.out.println(result);

		/* now construct "Start End" */
		first.setNext(last);
		result = first.getResults();
		System.out.println(result);

		/* now construct "[Aeins | Azwei | Adrei] Start End" */
		alt.setNext(first);
		first.setNext(last);
		result = alt.getResults();
		System.out.println(result);

		/* now construct "Start End [Aeins | Azwei | Adrei]" */
		first.setNext(last);
		last.setNext(alt);
		alt.setNext(null);
		result = first.getResults();
		System.out.println(result);

		last.setNext(null);
	}

	/**
	 * Sets the next token in the list to the given instance.
	 * @param next The next to set.
	 */
	public void setNext(FfsToken next) {
		this.next = next;
	}
}
