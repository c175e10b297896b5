/*
 * Mutable entry bean; getId and getStorageId are separate methods, so the id shown to callers need
 * not be the matrix key.
 */
package com.cr.compass.ffs.external;

import com.cr.compass.ffs.CandidateAlternativeInfo;

import java.util.List;

/**
 * One entry of a search system: id, text and tech code.
 */
public interface IFfsData {

	/**
	 * A list of alternative details attached to the entry, replaced as a whole by
	 * setCandidateInfos.
	 */
	List<CandidateAlternativeInfo> getCandidateInfos();

	int getId();

	/** @return the id under which the entry is stored in the feature matrix */
	int getStorageId();

	String getTechCode();

	String getText();

	/** @return true for an entry of the hierarchy */
	boolean isHierarchy();

	void setCandidateInfos(List<CandidateAlternativeInfo> candidateInfos);

	void setHierarchy(boolean hierarchy);

	void setId(int id);

	void setTechCode(String techCode);

	void setText(String text);
}
