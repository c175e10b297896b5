/*
 * Keeps the feature store handed to saveFeatures in memory and answers feature lookups from it,
 * while adding or removing single entries is refused by logging and throwing FfsException code 14.
 */
package com.cr.compass.ffs;

class MemoryMatrixAccess implements FfsMatrixAccess {
    private FeatureStore store;

    public MemoryMatrixAccess(FfsControl theControl) {
    }

    public void addEntryToFeature(int thePos, int theEntry) {
        FfsException ex = new FfsException(14);
        FfsLog.exception(ex);
        throw ex;
    }

    public void freeResources() {
    }

    /**
     * saveFeatures must run first; until then the store is null and this call fails with a
     * NullPointerException.
     */
    public int[] getDataOfFeature(FfsFeature theFeature, int theSize) {
        return getFeatureStore().getDataOfFeature(theFeature, theSize);
    }

    private FeatureStore getFeatureStore() {
        return store;
    }

    public boolean removeEntryFromFeature(int thePos, int theEntry) {
        FfsException ex = new FfsException(14);
        FfsLog.exception(ex);
        throw ex;
    }

    public void saveFeatures(FeatureStore theStore) {
        setFeatureStore(theStore);
    }

    private void setFeatureStore(FeatureStore store) {
        this.store = store;
    }
}
