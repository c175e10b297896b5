/*
 * Tests NonRexFfs against database data: a prepare for system GenRe, group 2128, is followed by
 * two German searches on the same instance.
 */
package com.cr.compass.ffs.call;

import com.cr.compass.ffs.SearchResult;
import com.cr.compass.ffs.util.FfsLog4JAdapater;

import java.util.Locale;

import org.junit.Assert;
import org.junit.Test;

/** NonRexFfs prepares the disorders of the database and searches them. */
public class NonRexFfsTest {

	@Test
	public void prepareThenSearch() {
		NonRexFfs ffs = new NonRexFfs();
		FfsLog4JAdapater log = new FfsLog4JAdapater();
		ffs.prepare("GenRe", 2128, Locale.GERMAN, false, "disorders", 1, log);
		SearchResult exact = ffs.search("Brustkrebs", "GenRe", 2128, Locale.GERMAN, 10, false, 350, 1, log);
		Assert.assertEquals(1, exact.getNumberOfUnique());
		Assert.assertEquals("C50.1", exact.getCandidates()[0].getData().getTechCode());
		// "Diabetes Typ" gives no unique hit but two candidates, the second being a "Diabetes
		// mellitus Typ" entry.
		SearchResult near = ffs.search("Diabetes Typ", "GenRe", 2128, Locale.GERMAN, 10, false, 350, 1, log);
		Assert.assertEquals(0, near.getNumberOfUnique());
		Assert.assertEquals(2, near.getCandidates().length);
		Assert.assertTrue(near.getCandidates()[1].getData().getText().startsWith("Diabetes mellitus Typ"));
	}
}
