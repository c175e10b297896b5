package com.cr.compass.ffs;

import com.cr.compass.ffs.external.ICandidate;

import java.util.Comparator;

class ResultComparator< T > implements Comparator< T > {
	public ResultComparator() {
	}

	/**
	 * Higher quality sorts first, then shorter text; both arguments must be ICandidate.
	 */
	public int compare( Object a, Object b ) {

		ICandidate c1 = (ICandidate) a;
		ICandidate c2 = (ICandidate) b;

		// First compare quality of results. The larger quality is,
		// the smaller candidate is.
		int result = c2.getQuality() - c1.getQuality();
		if ( result == 0 )
			// then compare strings. The shorter string is the smaller one
			result = c1.getData().getText().length() - c2.getData().getText().length();
		return result;
	}
}
