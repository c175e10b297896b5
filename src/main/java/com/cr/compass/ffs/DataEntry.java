/*
 * Holds an index item's id, text, code and hierarchy flag together with the per-alternative data
 * buffers set during search. getStorageId returns getId, so a subclass that overrides getId
 * changes the storage id too.
 */
package com.cr.compass.ffs;

import com.cr.compass.ffs.external.IFfsData;

import java.util.List;

/**
* Base class for search index data items.
*/
public abstract class DataEntry implements IFfsData{

	protected  int id;
	protected  String text;
	protected  String techCode;
	protected  boolean hierarchy = false;

	public DataEntry() {
		super();
	}

	public DataEntry(int id, String text, String tcode) {
		this.id = id;
		this.text = text;
		this.techCode = tcode;
	}
	/**
	 * Null until setCandidateInfos is called.
	 */
	public List<CandidateAlternativeInfo> getCandidateInfos() {
		return candidateInfos;
	}

	public int getId() {
		return id;
	}

	public int getStorageId() {
		return getId();
	}

	public String getTechCode() {
		return techCode;
	}

	public String getText() {
		return text;
	}

	/**
	 * Marks if the documents is hierarchy document
	 */
	public boolean isHierarchy() {
		return hierarchy;
	}


	/**
	 * Stores the given list itself, with no copy.
	 */
	public void setCandidateInfos(List<CandidateAlternativeInfo> queryAlternativeInfos) {
	  this.candidateInfos  = queryAlternativeInfos;
	}

	public void setHierarchy(boolean hierarchy) {
		this.hierarchy = hierarchy;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTechCode(String tech_code) {
		this.techCode = tech_code;
	}

	public void setText(String text) {
		this.text = text;
	}

	
	/**
	 * Data buffers of the query alternatives of this item.
	 */
	protected List<CandidateAlternativeInfo> candidateInfos;

}
