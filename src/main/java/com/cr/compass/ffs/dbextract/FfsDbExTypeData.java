/*
 * Treats an int array of search data as rows of SEARCH_INTEGER_PER_ROW (7) ints. analyseData
 * computes the int, row and remainder counts once and caches them. shortenValueArray truncates the
 * array and recomputes the counts. Before analyseData runs, all counts read as zero.
 */
package com.cr.compass.ffs.dbextract;

public class FfsDbExTypeData extends FfsDbExTypeIntArray {

    private int numberOfInts;

    private int numberOfRows;

    private int numberOfRestInts;

    private boolean analyse;


    public FfsDbExTypeData(int[] valueArray) {
        super(valueArray);
    }


    public FfsDbExTypeData(int valueArrayLength) {
        super(valueArrayLength);
    }


    /**
     * The analyse flag means later array changes are not reflected unless it is reset, which only
     * shortenValueArray does. For example, 23 ints give 3 rows and 2 remaining ints.
     */
    protected void analyseData() {
        if (!isAnalyse()) {
            setNumberOfInts(getValueArray().length);
            setNumberOfRows(getNumberOfInts() / FfsDbExtractConstants.SEARCH_INTEGER_PER_ROW);
            setNumberOfRestInts(getNumberOfInts() - (FfsDbExtractConstants.SEARCH_INTEGER_PER_ROW * getNumberOfRows()));
            setAnalyse(true);
        }
    }


    protected int getNumberOfInts() {
        return numberOfInts;
    }


    protected int getNumberOfRestInts() {
        return numberOfRestInts;
    }


    protected int getNumberOfRows() {
        return numberOfRows;
    }


    private boolean isAnalyse() {
        return analyse;
    }


    private void setAnalyse(boolean analyse) {
        this.analyse = analyse;
    }


    private void setNumberOfInts(int numberOfInts) {
        this.numberOfInts = numberOfInts;
    }


    private void setNumberOfRestInts(int numberOfRestInts) {
        this.numberOfRestInts = numberOfRestInts;
    }


    private void setNumberOfRows(int numberOfRows) {
        this.numberOfRows = numberOfRows;
    }


    // shorten the Array to fitting size
    protected void shortenValueArray(int size) {
        int[] dummy = null;


        if (size < getValueArray().length) {
            setAnalyse(false);
            dummy = new int[size];

            System.arraycopy(this.getValueArray(), 0, dummy, 0, size);
            setValueArray(dummy);
            this.analyseData();
        }
    }


    @Override
    public String toString() {
        // Shows zeros until analyseData has run.
        return "NumOfInts: " + getNumberOfInts() + " NumOfRows: " + getNumberOfRows();
    }

}
