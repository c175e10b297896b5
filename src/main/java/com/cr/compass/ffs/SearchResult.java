/*
 * Holds a candidate array and a uniqueness count, and can narrow the candidates by a
 * technical-code filter. filter parses include and exclude prefixes from the filter string and
 * keeps matching candidates in their original order. Candidates without a technical code are
 * always kept.
 */
package com.cr.compass.ffs;

import com.cr.compass.ffs.external.ICandidate;
import com.cr.compass.ffs.external.IFfsData;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class SearchResult {
	private int numberOfUnique = 0;
	private ICandidate[] candidates = null;
	
	public ICandidate[] getCandidates() {
		return candidates;
	}
	
	public int getNumberOfUnique() {
		return numberOfUnique;
	}
	
	public void setCandidates(ICandidate[] candidates) {
		this.candidates = candidates;
	}
	
	public void setNumberOfUnique(int numberOfUnique) {
		this.numberOfUnique = numberOfUnique;
	}
	
	/**
	 * Filter candidates according filter.<br>
	 * 
	 * @param filter format:
	 *            +<tech ids1>-<tech id2>-<tech idn>+... 
	 */
	public void filter( String filter ) {
		StringTokenizer tknz;
		String[] includes, excludes;
		int count;
		ArrayList< ICandidate > list;
		
		if ( !checkFilter( filter ) ) {
			return;
		}
		
		// Each '+' piece holds at most one include before its first '-', followed by excludes. A
		// piece starting with '-' holds only excludes. "+12-123" gives include "12" and exclude
		// "123".
		tknz = new StringTokenizer( filter, "+" );
		StringTokenizer dashTknz = new StringTokenizer( filter, "-" );
		includes = new String[ tknz.countTokens() ];
		excludes = new String[ dashTknz.countTokens() ];
		int iIdx = 0, eIdx = 0;
		while( tknz.hasMoreElements() ) {
			String s = tknz.nextToken();
			boolean isIncl = true;
			if ( s.startsWith( "-" ) ) {
				// this is excluding filter
				isIncl = false;
			}
			StringTokenizer exTknz = new StringTokenizer( s, "-" );
			
			// the first token is including entry
			if ( exTknz.countTokens() > 0 && isIncl ) {
				String entry = exTknz.nextToken();
				if ( entry.length() > 0 ) {
					includes[ iIdx ] = entry;
					iIdx++;					
				}
			}
			while( exTknz.hasMoreElements() ) {
				String entry = exTknz.nextToken();
				if ( entry.length() > 0 ) {
					excludes[ eIdx ] = entry;
					eIdx++;					
				}
			}
		}
		
		count = candidates.length;
		int uniqs = 0;
		list = new ArrayList< ICandidate >();
		for( int i = 0; i < count; i++ ) {
			IFfsData ffd = candidates[ i ].getData();
			if ( ffd.getTechCode() == null ) {
				uniqs++;
				list.add( candidates[ i ] );
				continue;
			}
			
			String techRef = ffd.getTechCode();
			boolean fit = true;
			// Excludes win over includes. With no includes, anything not excluded stays, so "1245"
			// is kept and "1234" dropped under "+12-123".
			for( int j = 0; j < eIdx; j++ ) {
				if ( techRef.startsWith( excludes[ j ] ) ) {
					fit = false;
				}
			}
			if ( fit == false ) {
				continue;
			}
			if ( iIdx == 0 ) {
				uniqs++;
				list.add( candidates[ i ] );
			}
			else {
				fit = false;
				for( int j = 0; j < iIdx; j++ ) {
					if ( techRef.startsWith( includes[ j ] ) ) {
						fit = true;
					}					
				}
				if ( fit == true ) {
					uniqs++;
					list.add( candidates[ i ] );
				}
			}
		}
		
		candidates = new ICandidate[ uniqs ];
		for( int i = 0; i < uniqs; i++ ) {
			candidates[ i ] = list.get( i );
		}
	}
	
	/**
	 * An empty filter passes and keeps every candidate. Any other filter must be longer than one
	 * character and start with '+' or '-', or filter leaves the candidates untouched.
	 */
	private boolean checkFilter( String filter ) {
		boolean ret;
		
		ret = ( filter.length() == 0 );
		if ( ret ) {
			return ret;
		}
		
		ret = ( filter.length() > 1 && ( filter.startsWith( "+" ) || filter.startsWith( "-" ) ) );
		return ret;
	}
}
