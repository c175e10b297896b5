package com.cr.compass.ffs;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class contains some parameters for filtering. The filter is used
 * for the identification of hierarchies. Hierarchies
 * are coded in the TechCode. 
 *
 */
public class FfsFilter {
	
	private ArrayList<String> specList;

	/**
	 * Constructor.
	 */
	public FfsFilter() {
		specList = new ArrayList<String>();
	}

	/**
	 * Constructor.
	 * @param specs
	 */
	public FfsFilter(String[] specs) {
		specList = new ArrayList<String>();
		for (int i = 0; i < specs.length; i++) {
			specList.add(specs[i]);
		}
		
	}

	/**
	 * Add a hierarchy pattern to the list.
	 * <p>
	 * A hierarchy pattern is defined by characters or '?'.
	 * Characters specify hierarchical levels that apply to the hierarchy.
	 * '?' means that every character can be matched.
	 * @param pat
	 */
	public void add(String pat) {
		// Empty patterns are ignored, and a null pattern throws NullPointerException. The array
		// constructor adds entries as given, without this check.
		if (pat.length() > 0) {
			specList.add(pat);
		}
	}
	
	/**
	 * This method determines if a TAB string contains a hierarchy key.
	 * @param key The TAB as a String
	 * @return true if the input key is a hierarchy key. In case the specList is empty, nothing is a hierarchy key.
	 */
	boolean isHierarchy(String key) {
		boolean ret = false;
		// A null tech code is never a hierarchy.
		if (key == null) {
			/* No tech code, no filtering needed */
			return (ret);
		}
		/* Now test with filters.
		   Rule. If specification string length differs from the Tech Code Length,
		   not matched.
		   Otherwise: Char must be identical or '?' 
		*/
		int len = key.length();
		Iterator<String> it;
		it = specList.iterator();

		while(!ret && it.hasNext()) {
			String spec = it.next();
			// Only same-length patterns are compared. For example, "A?C" matches "ABC" and "AXC"
			// but not "ABD" or "ABCD".
			if (spec.length() == len) {
				
			boolean match = true;
			for (int i = 0; i < len; i++) {
				char sch = spec.charAt(i);
				if (sch == '?'  ||  sch == key.charAt(i)) continue;
				/* no match, next specification... */
				match = false;
				break;				
			}
			if (match) {
				/* found FILTER MATCH !!! */
				ret = true;
				break;
			}
			}
		} /* for all elements of the specList */
		return (ret);
	} /* isHierarchy(String s) */

}
