/*
 * Runs the German occupation and pursuit handlers on slash-dash pairs and checks the tokens they
 * split off.
 */
package com.cr.compass.ffs;

import com.cr.compass.ffs.languages.de.DeOccupationTokenHandlerImpl;
import com.cr.compass.ffs.languages.de.DePursuitTokenHandlerImpl;

import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

/**
 * The male/female pairs "word/-suffix" of the occupation and pursuit token handlers.
 */
public class TokenHandlerTest {

	/** The female form is rebuilt from the pair inside the brackets. */
	@Test
	public void bracketedDashPairGivesFemaleForm() {
		String[] tokens = new DeOccupationTokenHandlerImpl().handleToken("Industrie(kaufmann/-frau)");
		// Only membership is checked, so the handler may return more tokens, in any order.
		Assert.assertTrue(Arrays.toString(tokens), Arrays.asList(tokens).contains("kauffrau"));
	}

	/** A pair that no suffix row matches is only split. */
	@Test
	public void unmatchedDashPairIsSplit() {
		Assert.assertEquals("[Schwimmen, tauchen]", Arrays.toString(new DePursuitTokenHandlerImpl().handleToken("Schwimmen/-tauchen")));
		// Both handlers must give the same plain split, in this order and case, for a pair that no
		// suffix row matches.
		Assert.assertEquals("[Schwimmen, tauchen]", Arrays.toString(new DeOccupationTokenHandlerImpl().handleToken("Schwimmen/-tauchen")));
	}
}
