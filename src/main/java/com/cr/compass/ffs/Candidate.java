package com.cr.compass.ffs;

import com.cr.compass.ffs.external.ICandidate;
import com.cr.compass.ffs.external.IFfsData;

import java.util.List;

public class Candidate implements ICandidate{


	
    /* 
	 * Returns reference to data item
	 * @see com.cr.compass.ffs.external.ICandidate#getData()
	 */
	public IFfsData getData() {
		return data;
	}

	/* 
	 * Returns questionCandidate quantitative search validation hits 
	 * @see com.cr.compass.ffs.external.ICandidate#getHits()
	 */
	public int getHits() {
		return hits;
	}

	/* 
	 * Returns candidate quality  
	 * @see com.cr.compass.ffs.external.ICandidate#getQuality()
	 */
	public int getQuality() {
		return quality;
	}
	/**
	 * Retrieves data buffers of the query alternatives of the data item.
	 *
	 * @return {@link CandidateAlternativeInfo} list
	 */
	List<CandidateAlternativeInfo> getCandidateInfos() {
		return getData().getCandidateInfos();
	}

	void setCandidateInfos(List<CandidateAlternativeInfo> queryAlternativeInfos) {
		getData().setCandidateInfos(queryAlternativeInfos);
	}
	
	public void setData(IFfsData data) {
		this.data = data;
	}
	/**
	 * Candidate evaluation hits on query comparison.
	 */
	private int hits = 0;

	public void setHits(int hits) {
		this.hits = hits;
	}
	private int quality = 0;

	public void setQuality(int quality) {
		this.quality = quality;
	}
	/**
	 * Reference to data item structure
	 **/
	private IFfsData data;
}
