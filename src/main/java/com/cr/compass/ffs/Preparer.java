/*
 * Builds the feature store for a data set in two passes over its entries. The first pass encodes
 * each text only to count features, and the second encodes again into a FeatureStore of that size.
 * The store then goes to the matrix access, and both accesses are cached when the control keeps
 * data in memory.
 */
package com.cr.compass.ffs;

import com.cr.compass.ffs.external.IFfsData;

import java.util.Iterator;

public class Preparer {

	public void prepare(FfsControl theControl) throws FfsException {
		Preprocessor pp = new Preprocessor(theControl);

		CountOnlyStore datastoreTemp = new CountOnlyStore();
		
		FfsDataAccess dataAccess = null;		
		FfsMatrixAccess matrixAccess = null;
		FeatureStore dataStore = null;			

		FfsDataSpecification spec = theControl.getFfsDataSpecification();		
		dataAccess = spec.getDataAccess(theControl);
				
		// first pass only counts the features to size the feature store
		dataAccess.beginDataAccess();		
		Iterator<DataEntry> e = dataAccess.iterateData();
		while (e.hasNext()) {
			IFfsData d = e.next();
			// Both passes skip null and empty texts in the same way, so they see the same entries.
			if(d.getText() != null && d.getText().length() > 0){
				Iterator<PairFeature> i = pp.encode(d.getText());
				datastoreTemp.insertData(d.getStorageId(), i);
			}
			
		}
		dataAccess.endDataAccess();

		FfsLog.log(1, "prepare phase2 started");
		
		dataStore = new FeatureStore(datastoreTemp.getCount());

		dataAccess.beginDataAccess();		
		e = dataAccess.iterateData();
		while (e.hasNext()) {
			IFfsData d = e.next();
			if(d.getText() != null && d.getText().length() > 0){
				Iterator<PairFeature> i = pp.encode(d.getText());
				dataStore.insertData(d.getStorageId(), i);
			}
		}
		dataAccess.endDataAccess();

		matrixAccess = spec.getMatrixAccess(theControl);
		matrixAccess.saveFeatures(dataStore);

		// Caching happens before freeResources, which runs in both cases.
		if (theControl.isKeepInMemory()) {
		    FfsCacheManager.singleton().add(theControl, dataAccess, matrixAccess);
		}
		
		dataAccess.freeResources();
		matrixAccess.freeResources();
	}

}
