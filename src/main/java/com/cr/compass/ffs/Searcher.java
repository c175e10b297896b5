/*
 * Finds stored entries that resemble a search term and gives each a quality score. init must run
 * first: it sets up data and matrix access (cached or database-backed), a preprocessor, a token
 * post-processor, an identity test and the exception set. A search turns the term into token
 * alternatives and pair features, then counts for each entry id how many features point at it.
 * From those counts and maxResults it picks a hit threshold, then reads each entry at or above it
 * and scores it: 1000 when the identity test accepts it, otherwise a score from triple-feature
 * overlap. Scored candidates fill the shared results array, which setupResults sorts; it then cuts
 * validResults down to the entries that pass the quality and search-mode rules.
 */
package com.cr.compass.ffs;

import com.cr.compass.ffs.external.IFfsData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Each search replaces the hit arrays, results and validResults, so the results of one search must
 * be read before the next one starts.
 */
public class Searcher {

	/**
	 * Supplies group, language, maxResults, minQuality, search mode, the hierarchy filter and the
	 * database type; init also writes the database type back into it.
	 */
	private FfsControl				ffsControl;

	/**
	 * Candidates collected by the last search.
	 */
	private Candidate[]				results;

	/**
	 * Number of hits by candidates. Index is candidate id.
	 */
	private int[]					candidateHits;

	/**
	 * True if entry is a hierarchy feature/candidate
	 */
	private boolean[]				candidateHierarchy;

	/**
	 * Number of candidates with same number of hits. Index is number of hits
	 * ("bucket").
	 */
	private int[]					candidatesWithHits;

	/**
	 * Set by init; normalizes text and builds token alternatives, pair features and triple
	 * features for both search terms and candidates.
	 */
	private Preprocessor			preprocessor;

	/**
	 * Reads entries by id and gives the highest id of a group; init takes it from the cache
	 * manager or builds it as database access.
	 */
	private FfsDataAccess			dataAccess;

	/**
	 * Maps a pair feature to the ids of entries that contain it; a negative id marks a hierarchy
	 * entry.
	 */
	private FfsMatrixAccess			matrixAccess;

	/**
	 * Chosen in init from the identity match id; when it accepts a candidate, that candidate gets
	 * quality 1000.
	 */
	private IdentyTest				identityTest;

	/**
	 * Gives the matched triple-feature measure used by checkCandidate; defaults to the triple
	 * check and can be replaced with setQualityCheck.
	 */
	private QualityCheck			qualityCheck	= new TripleQualityCheck();

	/**
	 * Orders the first validResults entries of results in setupResults, which then scans them from
	 * the front.
	 */
	private static final Comparator<Candidate>
									RESULT_COMPARATOR	= new ResultComparator<Candidate>();

	/*
	 * One entry per alternative.
	 */
	private ArrayList<ArrayList<String>>	searchAlternatives	= null;

	/**
	 * Number of filled slots in results after the candidate loop; setupResults then lowers it to
	 * the number of final results.
	 */
	private int						validResults		= 0;

	/**
	 * Applied in place to every token of an alternative before tokens are compared or turned into
	 * triple features.
	 */
	private TokenPostProcessor		tokenPostProcessor;

	/**
	 * Normalized texts from the abbreviation dictionary; an identical match that involves one of
	 * them is downgraded unless both normalized texts are equal.
	 */
	private HashSet<String>			exceptions			= null;

	/**
	 * Only stores the control; init must be called before searching, since the access objects and
	 * the preprocessor are still null.
	 */
	public Searcher(FfsControl ffsControl) {
		this.setFfsControl(ffsControl);
	}

	/**
	 * Scores the candidate against every pair of search alternative and candidate alternative and
	 * keeps the best score on it: 1000 when the identity test accepts the tokens, otherwise a
	 * value from triple-feature overlap. The feature path combines scores with max, so repeated
	 * calls with other search infos can only raise the quality.
	 */
	private void checkCandidate(Candidate candidate, List<CandidateAlternativeInfo> searchInfos) {
		boolean uniq = false;
		int qual = 0;
		List<CandidateAlternativeInfo>
			candidateInfos = candidate.getCandidateInfos();

		// Infos built with unsubstituted=true are cached on the candidate and reused across calls;
		// setting them to null forces a rebuild from the current text.
		if(candidateInfos == null) {
			candidateInfos = setupAlternativeInfo(candidate.getData().getText(), true);
			candidate.setCandidateInfos(candidateInfos);
		}

		// Rebuilt on every call with unsubstituted=false; these tokens go to the identity test,
		// while the cached infos supply the triple features for scoring.
		List<CandidateAlternativeInfo>
			orgCandInfos = setupAlternativeInfo(candidate.getData().getText(), false);

		CandidateAlternativeInfo
			searchInfo = null;

		CandidateAlternativeInfo
			candInfo = null,
			orgCandInfo = null;

		String[]	searchTokens	= null,
					candTokens		= null,
					orgCandTokens	= null;

		int	searchN	= searchInfos.size();
		// The inner loop is bounded by orgCandInfos and reads candidateInfos with the same index
		// x, pairing the two encodings of one alternative position.
		int	candN	= orgCandInfos.size();

		for (int i = searchN - 1; i >= 0; i--) {
			searchInfo = searchInfos.get(i);

			int searchNTokens = searchInfo.getTokenArray().length;
			searchTokens = new String[searchNTokens];

			// check with original input
			for (int x = candN - 1; x >= 0; x--) {
				candInfo = candidateInfos.get(x);
				int candNTokens = candInfo.getTokenArray().length;
				candTokens = new String[candNTokens];
				orgCandInfo = orgCandInfos.get(x);
				int orgCandNTokens = orgCandInfo.getTokenArray().length;
				orgCandTokens = new String[orgCandNTokens];

				// Fresh copies are passed on, so whatever the identity test does to its arrays
				// leaves the alternative infos unchanged.
				System.arraycopy(searchInfo.getTokenArray(), 0, searchTokens, 0, searchNTokens);
				System.arraycopy(orgCandInfo.getTokenArray(), 0, orgCandTokens, 0, orgCandNTokens);
				System.arraycopy(candInfo.getTokenArray(), 0, candTokens, 0, candNTokens);

			FfsLog.log(9, "searchTokens: ", searchTokens);
			FfsLog.log(9, "orgCandTokens: ", orgCandTokens);

				uniq = getIdentityTest().isIdentical(searchTokens, orgCandTokens);

			FfsLog.log(9, "uniq is: ", Boolean.valueOf(uniq));

				if (uniq) {
					candidate.setQuality(1000);
				} else {
					FfsLog.log(9, "searchTokens: ", searchTokens);
					FfsLog.log(9, "candTokens: ", candTokens);

					int searchNFeatures = searchInfo.getTripleFeatures().length;
					float matchedFeatures = getQualityCheck().checkQuality(
							searchInfo.getTripleFeatures(),
							candInfo.getTripleFeatures());

					FfsLog.log(9, "QualityCheck: ", Float.valueOf(matchedFeatures));

					if (matchedFeatures > 0) {
						FfsLog.log(9, "Min Quality:", getFfsControl().getMinQuality());
						// Integer division: 1000 / 7 gives 142, so a full match of 7 features
						// scores 994 rather than 1000.
						float delta = (1000 / searchNFeatures);

						FfsLog.log(9, "Delta:", Float.valueOf(delta));
						// Example with minQuality 500: 5 of 7 search features matched gives 5 *
						// 142 = 710.
						float rawQual = (matchedFeatures * delta);

						FfsLog.log(9, "Raw Qual:", Float.valueOf(rawQual));

						if (rawQual > 1000) {
							// Could happen because of numerical reasons
							rawQual = 998f;
							FfsLog.log(9, "Raw Qual to high, reduced to:", Float.valueOf(rawQual));
						}

						// Above the minimum, the score drops by up to delta - 1 in proportion to
						// the share of unmatched candidate features; continuing the example with
						// 10 candidate features, 710 - 141 * 0.5 = 639.5, so qual is 639.
						if (rawQual > getFfsControl().getMinQuality()) {
							// Modifiziere Qualitaet anhand Anzahl Kandidatentriple
							float 
								newRawQual = rawQual - (delta - 1) *
									(1f - matchedFeatures /
									candInfo.getTripleFeatures().length);

							FfsLog.log(9, "Temp Qual:", newRawQual);

							// A reduced score not above minQuality + 1 is clamped to minQuality +
							// 1, so after the decrement below it lands exactly on minQuality,
							// which setupResults still keeps.
							if ((int)newRawQual > (getFfsControl().getMinQuality()) + 1) {
								qual = (int)newRawQual;
								FfsLog.log(9, "Qual new set");
							}
							else
								qual = Math.max(getFfsControl().getMinQuality() + 1,
													(int)newRawQual);
						}
						else
							qual = (int) rawQual;
					}

					// The example's 639 becomes 638; with rawQual already capped at 998, only the
					// identity branch yields 1000.
					if (qual > 0) qual--;
					// Max keeps the best score over all pairs and over earlier calls.
					candidate.setQuality(Math.max(qual, candidate.getQuality()));

					FfsLog.log(9, "qual:", qual);
				}
			}
		}
	}

	/**
	 * returns true in case candidate is an exception
	 * 
	 * @param candText
	 * @param searchText
	 */
	private boolean checkException(String candText, String searchText) {

		String normCand = "";
		String normSearch = "";
		boolean rc = false;

		// Joins the normalized tokens without the first and last element; a list of five elements
		// contributes elements 1 to 3.
		List<String> candList = getPreprocessor().normalize(candText, false);
		for (int i = 1; i < candList.size() - 1; i++) {
			normCand += candList.get(i);
		}

		FfsLog.log(9, "checking candidate to be an exception. cand, search: ", candText, searchText);

		List<String> searchList = getPreprocessor().normalize(searchText, false);
		for (int i = 1; i < searchList.size() - 1; i++) {
			normSearch += searchList.get(i);
		}
		// Only a listed text met with a different text counts: equal normalized texts return false
		// even when listed.
		if ((this.exceptions.contains(normCand)
				|| this.exceptions.contains(normSearch))) {
			rc = !normCand.equals(normSearch);
			if (rc) FfsLog.log(9, "candidate is an exception. normCand, normSearch: ", normCand, normSearch);
		}

		return rc;
	}

	/**
	 * Find special abbreviations
	 * @param tokens
	 * @return bits set gives abbreviations
	 */
	private long findSpecialAbbreviations(ArrayList<String> tokens) {
		ArrayList<String> specialAbbreviations =
			preprocessor.getAbbreviations().getSpecialAbbreviations();
		// -1 marks a token whose ending matches no special abbreviation.
		long notFound	= -1;
		long result		= 0;

		for (String token : tokens) {
			String end = preprocessor.getAbbreviations().handleEndNoSpecial(token, false);
			long specialId = notFound;

			// The first listed abbreviation that ends the token wins, so list order decides
			// between overlapping endings.
			for (int i = 0; i < specialAbbreviations.size(); i++) {
				String abb = specialAbbreviations.get(i);
				if (end.endsWith(abb)) {
					specialId = preprocessor.getAbbreviations()
										.getSpecialAbbreviationIndex(abb);
					break;
				}
			}

			if (specialId >= 0) {
				// The index value itself is ORed in: indices 1 and 2 give 3, and index 0 adds
				// nothing.
				result |= specialId;
			}
		}

		return result;
	}

	/**
	 * Free resources when all search is done.
	 */
	public void freeResources() {
		FfsLog.log(10, "Search: free resources");
		// Both access objects must already be set by init, or this throws NullPointerException.
		dataAccess.freeResources();
		matrixAccess.freeResources();
		FfsLog.log(10, "Search: resources freed");
	}

	public int[] getCandidateHits() {
		return candidateHits;
	}

	public int[] getCandidatesWithHits() {
		return candidatesWithHits;
	}

	public FfsDataAccess getDataAccess() {
		return dataAccess;
	}

	public FfsControl getFfsControl() {
		return this.ffsControl;
	}

	public IdentyTest getIdentityTest() {
		return identityTest;
	}

	public FfsMatrixAccess getMatrixAccess() {
		return matrixAccess;
	}

	public Preprocessor getPreprocessor() {
		return preprocessor;
	}

	public QualityCheck getQualityCheck() {
		return qualityCheck;
	}

	/**
	 * The array is sized for every candidate at or above the threshold; only the first
	 * getValidResults() entries are the final results.
	 */
	public Candidate[] getResults() {
		return this.results;
	}

	public ArrayList<ArrayList<String>> getSearchAlternatives() {
		return searchAlternatives;
	}

	public TokenPostProcessor getTokenPostProcessor() {
		return tokenPostProcessor;
	}

	public int getValidResults() {
		return validResults;
	}

	/**
	 * Must run before search1 or searchDuplicates. Data access is set first; the preprocessor is
	 * built before the identity test and the exceptions, which both read its abbreviation
	 * dictionary.
	 */
	public void init() {

		FfsLog.log(10, "Searcher: init started ");
		FfsControl ffsControl = getFfsControl();

		FfsCacheManager manager = FfsCacheManager.singleton();

		FfsDataAccess data = manager.getData(ffsControl);

		// A cached data access comes with its matrix access and database type, so nothing is
		// opened anew.
		if (data != null) {
			this.setDataAccess(data);
			this.setMatrixAccess(manager.getMatrix(ffsControl));
			ffsControl.setDbType(manager.getDbType(ffsControl));
			FfsLog.log(10, "Searcher: cachedsetDBTYpe ");
		} else
		{
			// Without a cached entry, the control's data specification must be a database
			// specification, or the cast fails.
			DatabaseDataSpecification
				databaseDataSpecification =
								(DatabaseDataSpecification) 
								ffsControl.getFfsDataSpecification();
			DatabaseDataAccess
				dataAccess = new DatabaseDataAccess(databaseDataSpecification, ffsControl);

			try {
				dataAccess.initDbManager();

			} catch (FfsException e) {
				throw e;
			} catch (Exception e) {
				throw new FfsException(5, e);
			}
			this.setDataAccess(dataAccess);

			FfsMatrixAccess matrixAccess = new DatabaseMatrixAccess(ffsControl);

			this.setMatrixAccess(matrixAccess);
			// The database type comes from the new matrix access and may be null, which is logged
			// as -1111.
			FfsDbType dbType = ((DatabaseMatrixAccess) matrixAccess).getDbType();
			FfsLog.log(10, "Searcher: setDBTYpe " + dbType + " -> " + (dbType != null
					? dbType.getDbInt()
					: -1111));

			ffsControl.setDbType(dbType);
		}

		FfsLog.log(2, "Searcherinit DBinitialised");

		Preprocessor preprocessor = new Preprocessor(ffsControl);
		this.setPreprocessor(preprocessor);
		FfsLog.log(2, "Searcherinit Prepro set");

		LanguageInfo languageInfo = preprocessor.getLanguageInfo();
		FfsLog.log(2, "Searcherinit Langinfo set");

		this.setTokenPostProcessor(languageInfo.getTokenPostProcessor());
		FfsLog.log(2, "Searcherinit Postprocessor set");

		IdentyTest identyTest = null;
		String identityTestId = ffsControl.getIdentityMatch();

		// An id from the control overrides the dictionary's id.
		if (identityTestId == null) {
			identityTestId =
				preprocessor.getAbbreviations().getIdentityMatchId();
		}

		if ("sameWords".equalsIgnoreCase(identityTestId)) {
			identyTest = new SameWordsTest(
				preprocessor.getAbbreviations(), this.getTokenPostProcessor());
		}
		else if ("strictSameWords".equalsIgnoreCase(identityTestId)) {
			identyTest = new StrictSameWordsTest(
				preprocessor.getAbbreviations(), this.getTokenPostProcessor());
		}
		else if ("lazySameWords".equalsIgnoreCase(identityTestId)) {
			identyTest = new TolerantSameWordsTest(
				preprocessor.getAbbreviations(), this.getTokenPostProcessor());
		}
		else {
			identyTest = new StrictSameWordsTest(
				preprocessor.getAbbreviations(), this.getTokenPostProcessor());
		}

		this.setIdentityTest(identyTest);

		FfsLog.log(2, "Searcherinit Postprocessor set to: " + identyTest.getClass().getName());

		this.exceptions = preprocessor.getAbbreviations().getExceptions();

		FfsLog.log(2, "Searcherinit done");

	}

	/**
	 * Demonstration: initializes a searcher for a fixed group and language, then prints the
	 * special-abbreviation value beside each sample term.
	 */
	public static void main(String[] args) {
		FfsControl control = new FfsControl();
		control.setLanguage("de");
		control.setGroupId(2128);
		control.setSystemId("GCR_POS");
		Searcher searcher = new Searcher(control);
		searcher.init();

		String[] searchTerms = new String[ ] { "brustkrebs", "brustkarzinom", "brust-ca", "boesartig neubildung der brust" };
		ArrayList<String> searchAlternatives = new ArrayList<String>();

		for (int i = 0; i < searchTerms.length; i++){
			ArrayList<String> normalized = searcher.getPreprocessor().normalize(searchTerms[i], false);
			long abbreviations = searcher.findSpecialAbbreviations(normalized);
			System.out.println("" + abbreviations + " " + searchTerms[i]);
		}
	}

	/**
	 * Replaces each token inside the caller's list, so the list itself holds the processed tokens
	 * afterwards.
	 */
	public void postProcessTokens(ArrayList<String> alternative) {
		TokenPostProcessor postProcessor = this.getTokenPostProcessor();
		for (int k = 0; k < alternative.size(); k++) {
			alternative.set(k, postProcessor.postProcess(alternative.get(k)));
		}
	}

	/**
	 * Search for a term
	 * 
	 * @param searchTerm
	 */
	public void search1(String searchTerm) {

		// Counts filled slots in results; it becomes validResults before setupResults trims it.
		int resultCount = 0;

		int threshold;

		boolean stopAfterHit = false;

		FfsLog.log(2, "Searchterm (at search1): " + searchTerm);

		IFfsData fetchedResult = null;

		// When set, entries reported as hierarchy are read but neither scored nor stored.
		boolean checkHierarchy = getFfsControl().isFilterHierarchy();

		// needed to check the Searchterm against the Candidates
		ArrayList<CandidateAlternativeInfo>
			searchInfos = setupSearchTokens(searchTerm);

		// get all the features for this Searchterm
		Iterator<PairFeature> searchFeatures =
									preprocessor.encodeAlternatives(
												this.getSearchAlternatives());

		// Counts the hits per candidate, determines the threshold and
		// allocates the result array.
		threshold = searchThreshold(searchFeatures);

		// Labelled block so that a search-mode-1 hit can leave the id loop from inside the nested
		// ifs.
		candidateLoop: {
			Candidate[] candidateArray = getResults();

			for (int candidateId = 0; candidateId < candidateHits.length; candidateId++) {
				if (candidateHits[candidateId] >= threshold) {
					// Entries of the COMPANIES database are read without counters.
					boolean hasCounters = ffsControl.getDbType() != FfsDbType.COMPANIES;
					fetchedResult = dataAccess.readData(
											candidateId,
											candidateHierarchy[candidateId],
											hasCounters);

					// fetchedResult is used without a null check, so readData must return an entry
					// for every id with enough hits.
					if (!checkHierarchy || !fetchedResult.isHierarchy()) {
						Candidate candidate = new Candidate();

						candidate.setHits(candidateHits[candidateId]);
						candidate.setData(fetchedResult);

						FfsLog.log(9, "Candidate: " + candidate.getData().getText() + " - " + candidate.getHits() + " id " + candidate.getData().getId());
						checkCandidate(candidate, searchInfos);

						// try to modify searchterm
						if (candidate.getQuality() < 1000
								&& searchTerm.contains(" ")) {
							// Retry with all spaces removed, e.g. "a b" becomes "ab";
							// checkCandidate only raises quality, so the retry cannot lower it,
							// but it replaces the stored searchAlternatives.
							String newSearchTerm = searchTerm.replaceAll(" ", "");

							ArrayList<CandidateAlternativeInfo>
								searchInfos2 = setupSearchTokens(newSearchTerm);

							FfsLog.log(2, "New newSearchTerm (at search1): ", newSearchTerm);
							checkCandidate(candidate, searchInfos2);
							FfsLog.log(9, "Candidate: " + candidate.getData().getText() + " - " + candidate.getHits() + " id " + candidate.getData().getId());

						}
						// The array from searchThreshold has room for every id at or above the
						// threshold.
						candidateArray[resultCount] = candidate;
						resultCount++;

						// on maximum quality check the exceptions; in search
						// mode 1 stop after the hit
						if (candidate.getQuality() == 1000) {
							// An exception is downgraded to 999, so in mode 1 it does not end the
							// search and in mode 2 setupResults drops it.
							if (checkException(candidate.getData().getText(), searchTerm)) {
								candidate.setQuality(999);
							}
							else {
								// Search mode 1 ends the search at the first accepted identical
								// match; ids are visited in ascending order.
								if (getFfsControl().getSearchMode() == 1) {
									ArrayList<String> searchTermTokens =
														this.preprocessor.normalize(searchTerm, false);
									ArrayList<String> candTextTokens =
														this.preprocessor.normalize(candidate.getData().getText(), false);

									// The special-abbreviation values are compared only for texts
									// that normalize differently.
									if (!searchTermTokens.equals(candTextTokens)) {
										long searchTermSA = this.findSpecialAbbreviations(searchTermTokens);
										long candTextSA = this.findSpecialAbbreviations(candTextTokens);

										// When the two texts normalize differently and their
										// special abbreviations differ, the hit shows the search
										// term as its text; a copy, so an entry kept in memory
										// keeps its own text.
										if (candTextSA != searchTermSA) {
											candidate.setData(new DatabaseDataEntry(fetchedResult.getId(), searchTerm, fetchedResult.getTechCode()));
										}
									}
									stopAfterHit = true;
								}
							}
						}

						if (stopAfterHit) break candidateLoop;
					}
				}
			}
		}
		setValidResults(resultCount);
		FfsLog.log(2, "Candidates fetched: " + resultCount);

		// Sorts and trims, so validResults drops to the final count here.
		setupResults();
		return;
	}

	
	/**
	 * Fills candidateHits, candidateHierarchy and candidatesWithHits from the features, picks the
	 * lowest hit count to accept and allocates results. It walks the buckets from most hits down
	 * and stops at the first bucket where the candidates above it already exceed maxResults.
	 * Example, maxResults 10 and buckets 5:4, 4:8, 3:20: at bucket 3 the 12 above exceed 10, so
	 * threshold is 3 and the total is 32; since 32 >= 20 and 3 < 5, it rises to 4, accepting 12
	 * entries.
	 */
	private int searchThreshold(Iterator<PairFeature> searchFeatures) {
		int threshold = 1; // minimum value for threshold
		int maxResults = getFfsControl().getMaxResults();
		// Indexed by hit count, from 0 to 999.
		candidatesWithHits = new int[1000];

		int noEntriesOfGroup = dataAccess.getHighestId(getFfsControl().getGroupId(), getFfsControl().getLanguage());
		// Sized with headroom over the highest id; ids past the end make both arrays grow below.
		int numCandidateHits = noEntriesOfGroup * 2 + 2000;

		candidateHits = new int[numCandidateHits];
		candidateHierarchy = new boolean[numCandidateHits];

		int hitCount = 0;

		FfsLog.log(2, "noEntriesOfGroup : " + noEntriesOfGroup);

		while (searchFeatures.hasNext()) {
			int maxAnzahlTreffer = -1;

			// bei sehr kleinen Gruppen maxAnzahlTreffer = -1
			if (noEntriesOfGroup > 100) {
				maxAnzahlTreffer = (int)(noEntriesOfGroup * 0.40);
			}

			PairFeature searchFeature = searchFeatures.next();

			int[] candidatesOfFeature =  getMatrixAccess()
											.getDataOfFeature(searchFeature, maxAnzahlTreffer);

			if (candidatesOfFeature != null) {
				for (int i = candidatesOfFeature.length - 1; i >= 0 ; i--) {
					// abs strips the hierarchy sign so the value can serve as an index.
					int clientId = Math.abs(candidatesOfFeature[i]);

					// extend the arrays if the id does not fit
					if (clientId >= numCandidateHits) {

						//New Arrays have to be constructed
						int newLength = clientId + 2000;
						// Grows to clientId + 2000 and copies the existing counts; both arrays
						// keep the same length.
						int[] newCandidateHits = new int[newLength];
						boolean[] newCandidateHierarchy = new boolean[newLength];
						System.arraycopy(candidateHits, 0, newCandidateHits, 0, numCandidateHits);
						System.arraycopy(candidateHierarchy, 0, newCandidateHierarchy, 0, numCandidateHits);
						numCandidateHits = newCandidateHits.length;
						candidateHits = newCandidateHits;
						candidateHierarchy = newCandidateHierarchy;
					}

					FfsLog.log(99, "data entry " + clientId);

					hitCount = candidateHits[clientId];

					// entries which are negative are hierachy entries
					// this is only set at the beginning because the value for the
					// candidate does not change after
					if (hitCount == 0 && candidatesOfFeature[i] < 0) {
						candidateHierarchy[clientId] = true;
					}

					// Moves the candidate from its old bucket to the next one; bucket 0 goes
					// negative but is never read, because the scan below stops above 0.
					candidatesWithHits[hitCount]--;
					hitCount += 1;
					candidatesWithHits[hitCount]++;
					candidateHits[clientId] = hitCount;
				}
			}
		}

		int cumulativeHits = 0;
		int overflowCounter = 0;
		int newThreshold = 0;

		// newThreshold records the highest bucket that has candidates.
		for (int candidatesWithHitCount = candidatesWithHits.length - 1; candidatesWithHitCount > 0; candidatesWithHitCount--) {
			if (newThreshold == 0) {
				if (candidatesWithHits[candidatesWithHitCount] > 0) {
					newThreshold = candidatesWithHitCount;
				}
			}

			FfsLog.log(99, "searchThreshold candHits " + candidatesWithHitCount + " " + candidatesWithHits[candidatesWithHitCount]);

			// overflowCounter holds the candidates strictly above the current bucket; the bucket
			// where it exceeds maxResults becomes the threshold, and that bucket's own candidates
			// are still added to cumulativeHits.
			overflowCounter = cumulativeHits;
			cumulativeHits += candidatesWithHits[candidatesWithHitCount];

			if (overflowCounter > maxResults) {
				threshold = candidatesWithHitCount;
				break;
			}
		}

		// When at least twice maxResults entries qualify and a higher bucket exists, the threshold
		// rises by one.
		if (cumulativeHits >= maxResults * 2 && threshold < newThreshold) {
			threshold++;
		}

		FfsLog.log(2, "searchThreshold cumHits, threshold "	+ cumulativeHits + " " + threshold);

		// cumulativeHits counts every candidate at or above the bucket where the scan stopped;
		// without a break that is every id with at least one hit and threshold 1.
		setResults(new Candidate[ cumulativeHits ]);

		return (threshold);
	}

	public void setCandidateHits(int[] candidateHits) {

		this.candidateHits = candidateHits;

	}

	public void setCandidatesWithHits(int[] candidatesWithHits) {
		this.candidatesWithHits = candidatesWithHits;
	}

	public void setDataAccess(FfsDataAccess dataAccess) {

		this.dataAccess = dataAccess;
	}

	public void setFfsControl(FfsControl ffsControl) {
		this.ffsControl = ffsControl;
	}

	public void setIdentityTest(IdentyTest identityTest) {
		this.identityTest = identityTest;
	}

	public void setMatrixAccess(FfsMatrixAccess matrixAccess) {

		this.matrixAccess = matrixAccess;
	}

	public void setPreprocessor(Preprocessor preprocessor) {

		this.preprocessor = preprocessor;
	}

	public void setQualityCheck(QualityCheck qualityCheck) {
		this.qualityCheck = qualityCheck;
	}

	public void setResults(Candidate[] results) {
		this.results = results;
	}

	public void setSearchAlternatives(ArrayList<ArrayList<String>> searchAlternatives) {
		this.searchAlternatives = searchAlternatives;
	}

	public void setTokenPostProcessor(TokenPostProcessor tokenPostProcessor) {
		this.tokenPostProcessor = tokenPostProcessor;
	}

	public void setValidResults(int validResults) {
		this.validResults = validResults;
	}

	private
		ArrayList<CandidateAlternativeInfo>
	setupAlternativeInfo(String searchTerm, boolean unsubstituted) {

		FfsLog.log(10, "setupAlternativeInfo searchTerm: ", searchTerm);
		// unsubstituted is passed straight on; checkCandidate calls this with true for its cached
		// infos and with false for the infos used by the identity test.
		ArrayList<ArrayList<String>> alternatives =
									preprocessor.encodeAlternativeTokens(
													searchTerm,
													unsubstituted);

		return setupAlternativeInfo(alternatives);
	}

	private
		ArrayList<CandidateAlternativeInfo>
	setupAlternativeInfo(ArrayList<ArrayList<String>> alternatives) {

		ArrayList<CandidateAlternativeInfo>
			result = new ArrayList<CandidateAlternativeInfo>(alternatives.size());

		CandidateAlternativeInfo info = null;
		ArrayList<String> alternative = null;
		List<TripleFeature> tripleFeatureList = null;
		TripleFeature[] tripleFeatures = null;

		// Alternatives are read last to first, so the result holds them in reverse order; every
		// info list is built this way, so equal indexes still match up.
		for (int alt = alternatives.size()-1; alt >= 0; alt--) {
			alternative = alternatives.get(alt);

			FfsLog.log(10,"setupAlternativeInfo Alt ", alt, alternative);
			// Post-processes the caller's lists in place before copying tokens and building
			// triples, so the stored search alternatives carry the processed tokens too.
			postProcessTokens(alternative);

			info = new CandidateAlternativeInfo();
			info.setTokenArray(
					alternative.toArray(new String[ alternative.size() ]));

			tripleFeatureList = preprocessor.generateTripleFeatures(alternative);
			tripleFeatures = new TripleFeature[tripleFeatureList.size()];
			tripleFeatureList.toArray(tripleFeatures);
			info.setTripleFeatures(tripleFeatures);
			result.add(info);
		}
		return result;
	}

	private
		void
	setupResults() {

		Candidate[]
			results = getResults();

		int resultCount  = 0,
			validResults = getValidResults(),
			maxResults	 = getFfsControl().getMaxResults(),
			minQuality	 = getFfsControl().getMinQuality(),
			searchMode	 = getFfsControl().getSearchMode();

		// At most maxResults entries are examined, e.g. 8 valid with maxResults 5 scans 5.
		int	numResults	= Math.min(validResults, maxResults);

		int	quality		= 0,
			candidateId = 0;

		// Sort the results
		Arrays.sort(	results, 0, validResults, RESULT_COMPARATOR);

		if (validResults > 0) {
			for (candidateId = 0;
				 candidateId < numResults;
				 candidateId++) {

				quality = results[ candidateId ].getQuality();

				// in following cases break out of loop:
				// For final result candidates with quality below minimum are not wanted
				if (quality < minQuality ||
					// in search mode 2 only results with maximal quality are relevant
					(searchMode == 2 &&
					 quality != 1000) ||
					 quality == 0) {

					break;
				}

				resultCount++;

				// Mode 1 keeps results up to and including the first 1000.
				if (searchMode == 1 &&
					quality == 1000) {

					break;
				}
			}
		}
		FfsLog.log(10,"resultCount: ", resultCount);

		setValidResults(resultCount);
		return;
	}

	private
		ArrayList<CandidateAlternativeInfo>
	setupSearchTokens(String searchTerm) {

		// The search term uses unsubstituted=false; its alternatives are also stored for
		// encodeAlternatives, replacing the previous term's.
		ArrayList<ArrayList<String>>
			alternatives = preprocessor.encodeAlternativeTokens(searchTerm, false);
		ArrayList<CandidateAlternativeInfo>
			result = setupAlternativeInfo(alternatives);

		setSearchAlternatives(alternatives);
		return result;
	}

	/**
	 * seeks for duplicates of search term
	 * 
	 * @param searchTerm
	 */
	public void searchDuplicates(String searchTerm) {

		int resultCount = 0;

		int threshold;

		FfsLog.log(2, "Searchterm (at searchDuplicates): " + searchTerm);

		IFfsData fetchedResult = null, newCandData = null;

		boolean checkHierarchy = getFfsControl().isFilterHierarchy();

		// needed to check the Searchterm against the Candidates
		ArrayList<CandidateAlternativeInfo>
			searchInfos = setupSearchTokens(searchTerm);

		threshold = searchThreshold(preprocessor.encodeAlternatives(this.getSearchAlternatives()));

		Candidate[] candidateArray = getResults();

		for (int candidateId = 0; candidateId < candidateHits.length; candidateId++) {
			if (candidateHits[candidateId] >= threshold) {
				boolean hasCounters = ffsControl.getDbType() != FfsDbType.COMPANIES;
				fetchedResult = dataAccess.readData(
									candidateId,
									candidateHierarchy[candidateId],
									hasCounters);
				if (checkHierarchy && fetchedResult.isHierarchy()) {
					continue;
				}
				Candidate candidate = new Candidate();
				// The original text is kept so the in-place rewrites below can be undone before
				// the candidate is stored.
				String orgText = fetchedResult.getText();

				candidate.setHits(candidateHits[candidateId]);
				candidate.setData(fetchedResult);

				FfsLog.log(9, "Candidate: " + candidate.getData().getText() + " - " + candidate.getHits() + " id " + candidate.getData().getId());
				checkCandidate(candidate, searchInfos);

				// try to modify searchterm
				if (candidate.getQuality() < 1000
						&& searchTerm.contains(" ")) {
					String newSearchTerm = searchTerm.replaceAll(" ", "");

					ArrayList<CandidateAlternativeInfo>
							newSearchInfos = setupSearchTokens(newSearchTerm);

					FfsLog.log(2, "New newSearchTerm (at searchDuplicates): ", newSearchTerm);
					checkCandidate(candidate, newSearchInfos);
					FfsLog.log(9, "Candidate: " + candidate.getData().getText() + " - " + candidate.getHits() + " id " + candidate.getData().getId());

				}

				// try to modify candidate
				if (candidate.getQuality() < 1000
						&& candidate.getData().getText().contains(" ")) {
					// E.g. "a b c" is tried as "abc" against the unchanged search infos.
					String newCandText  =
							candidate.getData().getText().replaceAll(" ", "");
					// This changes the text of the fetched entry itself, which the concatenation
					// step below reads again; the infos cached for the old text are dropped, and
					// the text is restored after the checks.
					candidate.getData().setText(newCandText);
					candidate.setCandidateInfos(null);

					FfsLog.log(2, "New newCandText (at searchDuplicates): ", newCandText);

					checkCandidate(candidate, searchInfos);
					FfsLog.log(9, "Candidate: " + candidate.getData().getText() + " - " + candidate.getHits() + " id " + candidate.getData().getId());
				}

				// for duplicates search: check contatenation of words
				if (candidate.getQuality() < 1000) {
					// newCandObj shares fetchedResult with candidate, so setting its text rewrites
					// the entry both refer to.
					Candidate newCandObj = new Candidate();
					newCandObj.setData(fetchedResult);
					String newCandText = "";
					newCandObj.setHits(candidateHits[candidateId]);
					// Normalized with true here; the joined tokens skip the first and last
					// element, as in checkException.
					ArrayList<String> normCand = preprocessor.normalize(newCandObj.getData().getText(), true);

					for (int k = 1; k < normCand.size() - 1; k++) {
						newCandText = newCandText.concat(normCand.get(k));
					}
					newCandData = newCandObj.getData();
					newCandData.setText(newCandText);
					newCandData.setCandidateInfos(null);
					newCandObj.setData(newCandData);

					FfsLog.log(9, "alternative Candidate: " + newCandObj.getData().getText() + " - " + newCandObj.getHits() + " id " + newCandObj.getData().getId());
					checkCandidate(newCandObj, searchInfos);
					// Only the better quality of the two is kept on the candidate.
					candidate.setQuality(Math.max(candidate.getQuality(), newCandObj.getQuality()));

				}
				// Restores the entry's text and clears its infos whenever either retry rewrote it.
				if (!orgText.equals(fetchedResult.getText())) {
					fetchedResult.setText(orgText);
					fetchedResult.setCandidateInfos(null);
				}
				candidateArray[resultCount] = candidate;
				resultCount++;

				// on maximum quality check the exceptions
				if (candidate.getQuality() == 1000
						&& checkException(candidate.getData().getText(), searchTerm)) {
					candidate.setQuality(999);
				}
			}

			// Inside the id loop, so the count is stored and setupResults sorts and trims after
			// every id; the values left by the last id are what callers see.
			setValidResults(resultCount);

			FfsLog.log(2, "Candidates fetched: " + resultCount);
			setupResults();
		}

		return;
	}

}
