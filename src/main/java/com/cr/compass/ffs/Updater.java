/*
 * Keeps the feature index in step with a changed text and builds the per-alternative search data
 * used for matching. init must run first: it chooses cached or database-backed data and matrix
 * access and creates the Preprocessor that the other operations rely on. update compares the pair
 * features of the old and new text, removes or inserts only the ones that differ, and then frees
 * both accessors' resources. setupAlternativeInfo and setupSearchTokens turn each token
 * alternative into a CandidateAlternativeInfo holding its post-processed tokens and triple
 * features.
 */
package com.cr.compass.ffs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class Updater extends TripleQualityCheck {
    
    private Preprocessor preprocessor;
    private FfsControl ffsControl;
    private FfsDataAccess dataAccess;
    private FfsMatrixAccess matrixAccess;
    private TokenPostProcessor tokenPostProcessor;
    /**
     * Set by setupSearchTokens to the same lists that were post-processed in place, so it holds
     * the processed tokens.
     */
    private List<ArrayList<String>> searchAlternatives = null;
    
    
    public Updater(FfsControl ffsControl) {
        super();
        setFfsControl(ffsControl);
    }
    
    
    //--------- accessors
    
    public FfsDataAccess getDataAccess() {
        return dataAccess;
    }

    public FfsControl getFfsControl() {
        return ffsControl;
    }

    public FfsMatrixAccess getMatrixAccess() {
        return matrixAccess;
    }

    public Preprocessor getPreprocessor() {
        return preprocessor;
    }
    
    public List<ArrayList<String>> getSearchAlternatives() {
    	return searchAlternatives;
    }

    public TokenPostProcessor getTokenPostProcessor() {
        return tokenPostProcessor;
    }
    
    /**
     * When the cache returns a data access, the cache also supplies the matrix and the database
     * type. Otherwise a database-backed pair is built from the control's data specification, which
     * must then be a DatabaseDataSpecification. A failing initDbManager surfaces as FfsException
     * with code 5. The preprocessor is created last in both cases.
     */
    public void init() {
        FfsControl control = getFfsControl();
        FfsCacheManager cacheManager = FfsCacheManager.singleton();
        FfsDataAccess da =  cacheManager.getData(control);
        if (da != null) {
            setDataAccess(da);
            setMatrixAccess(cacheManager.getMatrix(control));
            control.setDbType(cacheManager.getDbType(control));
            
        }
        else {
            da = new DatabaseDataAccess((DatabaseDataSpecification)control.getFfsDataSpecification(), control);
            try {
            	((DatabaseDataAccess)da).initDbManager();
            } catch (Exception e) {
				throw new FfsException(5, e);
			}
            
            setDataAccess(da);
                setMatrixAccess(new DatabaseMatrixAccess(control));
                control.setDbType(((DatabaseMatrixAccess)getMatrixAccess()).getDbType());
        }
        setPreprocessor(new Preprocessor(control));
    }
    
    /**
     * Runs one update for id 1000 from an empty old text to a new text, so the features of the new
     * text that the empty text does not produce are inserted.
     */
    public static void main(String[] args) {
        FfsControl ffsControl = new FfsControl();
        ffsControl.setLanguage("de");
        ffsControl.setGroupId(2139);
        ffsControl.setSystemId("DABHM1");
        Updater up = new Updater(ffsControl);
        up.init();
        
       up.update("", "total neu", 1000); 
    }
    
    //--------- 
    
    public void postProcessTokens(ArrayList<String> searchTokens) {
        TokenPostProcessor tp = getTokenPostProcessor();
        for (int i = 0, n = searchTokens.size(); i < n; i++) {
            searchTokens.set(i, tp.postProcess(searchTokens.get(i)));
        }
    }

    //--------- modifiers
    
    public void setDataAccess(FfsDataAccess dataAccess) {
        this.dataAccess = dataAccess;
    }

    public void setFfsControl(FfsControl ffsControl) {
        this.ffsControl = ffsControl;
    }

    public void setMatrixAccess(FfsMatrixAccess matrixAccess) {
        this.matrixAccess = matrixAccess;
    }

    public void setPreprocessor(Preprocessor preprocessor) {
        this.preprocessor = preprocessor;
    }
    
    public void setSearchAlternatives (ArrayList<ArrayList<String>> searchAlts) {
    	searchAlternatives = searchAlts;
    }
    
    public void setSearchAlternatives (List<ArrayList<String>> searchAlts) {
    	searchAlternatives = searchAlts;
    }


    public void setTokenPostProcessor(TokenPostProcessor tokenPostProcessor) {
        this.tokenPostProcessor = tokenPostProcessor;
    }


    
    /**
     * Unlike setupSearchTokens, this does not store the encoded alternatives.
     */
    public ArrayList<CandidateAlternativeInfo> setupAlternativeInfo(String source) {
    	FfsLog.log(10, "setupAlternativeInfo searchTerm: ", source);
    	
        return setupAlternativeInfo(preprocessor.encodeAlternativeTokens(source, false));
    }
    
    
    
    
    public ArrayList<CandidateAlternativeInfo> setupAlternativeInfo(List<ArrayList<String>> alternatives) {
    	ArrayList<CandidateAlternativeInfo> alternativeFeatures = new ArrayList<CandidateAlternativeInfo>(alternatives.size());
        ArrayList<String> normTokens = null;
        ArrayList<String> tempNormTokens = null;
    	ArrayList<String> subSourceTokenList = null;
	    List<TripleFeature> sourceFeatures;
	    
	    int maxTokenIndex = 0;
        
        // Walks the alternatives from last to first, so the result comes out in reverse order:
        // inputs [A0, A1, A2] give infos for A2, A1, A0.
        for (int i = alternatives.size() - 1; i >= 0; i--) {
            // generate data representation of search terms
        	tempNormTokens = alternatives.get(i);
            FfsLog.log(10, "setupAlternativeInfo Alt ", i, tempNormTokens);
            
            // Must run before the token array and the features are built, so that both use the
            // processed tokens.
            postProcessTokens(tempNormTokens);
            
            CandidateAlternativeInfo cai = new CandidateAlternativeInfo();
            String[] candTokenArray = tempNormTokens.toArray(new String[tempNormTokens.size()]);
            cai.setTokenArray(candTokenArray);
            sourceFeatures = preprocessor.generateTripleFeatures(tempNormTokens);
            
            TripleFeature tf[] = new TripleFeature[sourceFeatures.size()];
            sourceFeatures.toArray(tf);
            cai.setTripleFeatures(tf);
            
            alternativeFeatures.add(cai);
        }
        return alternativeFeatures;
    }
    

    public ArrayList<CandidateAlternativeInfo> setupSearchTokens(String source) {
    	ArrayList<ArrayList<String>> alternatives = preprocessor.encodeAlternativeTokens(source, false);
    	ArrayList<CandidateAlternativeInfo> reducedLists = setupAlternativeInfo(alternatives);
    	// Stored after setupAlternativeInfo has already post-processed these lists in place.
    	setSearchAlternatives(alternatives);
        return reducedLists;
    }
    
    //------------ update
    public void update(String sourceOld, String sourceNew, int id) {
        FfsLog.log(2, "update old: " + sourceOld);
        FfsLog.log(2, "update new: " + sourceNew);
        FfsLog.log(2, "update id: " + id);
        Iterator<PairFeature> ptOld = preprocessor.encode(sourceOld);
        HashSet<PairFeature> oldFeatures = new HashSet<PairFeature>();
        for ( ; ptOld.hasNext(); ) oldFeatures.add(ptOld.next());
        Iterator<PairFeature> ptNew= preprocessor.encode(sourceNew);
        HashSet<PairFeature> newFeatures = new HashSet<PairFeature>();
        for ( ; ptNew.hasNext(); ) newFeatures.add(ptNew.next());
        // Features present in both texts are neither removed nor inserted. Example: old {f1, f2}
        // and new {f2, f3} remove f1 and insert f3.
        HashSet<PairFeature> toRemove = new HashSet<PairFeature>(oldFeatures);
        toRemove.removeAll(newFeatures);
        HashSet<PairFeature> toInsert = new HashSet<PairFeature>(newFeatures);
        toInsert.removeAll(oldFeatures);
        FfsMatrixAccess ma = getMatrixAccess();
        // Stored ids are id + 1, so id 1000 becomes 1001; this keeps id 0 nonzero, so the sign
        // flip below can still mark it.
        int storageId = id + 1;
        boolean negRef = false;
        try {
            for (PairFeature pt: toRemove) {
                FfsLog.log(10, "update remove feature " + pt.getFeatureCode());
                // negRef is overwritten on each removal, so only the last removal's result decides
                // the sign; with nothing to remove it stays false.
                negRef = ma.removeEntryFromFeature(pt.getFeatureCode(), storageId);
            }
            
            // A negative reference makes the stored id negative for every insert, for example 1001
            // becomes -1001.
            if (negRef) storageId = 0 - storageId;
            for (PairFeature pt: toInsert) {
                FfsLog.log(10, "update insert feature " + pt.getFeatureCode());
                ma.addEntryToFeature(pt.getFeatureCode(), storageId);
            }
        } finally {
            // also when a removal or insertion fails
            dataAccess.freeResources();
            matrixAccess.freeResources();
        }
        
        FfsLog.log(2, "update done");
    }
    
    
    
    
    
}
