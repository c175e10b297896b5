/*
 * Interns pairs of maximum data count and row count. selectOne returns an existing instance with
 * the same pair, or creates one and adds it to a static list. Equal pairs therefore share one
 * object. The constructor is private, so selectOne is the only way to get an instance. The list is
 * never cleared and grows by one entry per distinct pair.
 */
package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.FfsLog;

import java.util.ArrayList;

public class FfsDbExTypeCountResult extends FfsDbExType {

    /**
     * Every instance ever created, searched linearly by selectOne.
     */
    private static ArrayList<FfsDbExTypeCountResult> objects = new ArrayList<FfsDbExTypeCountResult>();

    private int numberOfRows = 0;


    private int maxNumberOfData = 0;


    private FfsDbExTypeCountResult(int maxNumberOfData, int numberOfRows) {
        FfsLog.log(100, "creating FfsDbExTypeCountResult: NoR=" + numberOfRows + " MNoD=" + maxNumberOfData);

        setNumberOfRows(numberOfRows);
        setMaxNumberOfData(maxNumberOfData);
    }


    protected int getMaxNumberOfData() {
        return maxNumberOfData;
    }


    protected int getNumberOfRows() {
        return numberOfRows;
    }


    /**
     * The arguments are maximum data count first, then row count. For example, selectOne(10, 3)
     * twice returns the same object, while selectOne(10, 4) creates and stores a second one.
     */
    protected static FfsDbExTypeCountResult selectOne(int maxNumberOfData, int numberOfRows) {
        FfsDbExTypeCountResult dummy = null;
        FfsDbExTypeCountResult newDbExType = null;
        boolean found = false;

        FfsLog.log(100, ">>>>>>>> entered FfsDbExTypeCountResult selectOne");

        if (!FfsDbExTypeCountResult.objects.isEmpty()) {
            for (final FfsDbExTypeCountResult tmpDbExType : FfsDbExTypeCountResult.objects) {
                dummy = tmpDbExType;

                if ((dummy.getMaxNumberOfData() == maxNumberOfData)
                        && (dummy.getNumberOfRows() == numberOfRows)) {
                    newDbExType = dummy;
                    found = true;
                    break;
                }
            }
        }

        // Only a pair not yet in the list is constructed and appended, which keeps one instance
        // per pair.
        if (found == false) {
            newDbExType = new FfsDbExTypeCountResult(maxNumberOfData, numberOfRows);
            FfsDbExTypeCountResult.objects.add(newDbExType);
        }
        FfsLog.log(100, "<<<<<<<< finished FfsDbExTypeCountResult selectOne");

        return newDbExType;
    }


    private void setMaxNumberOfData(int maxNumberOfData) {
        this.maxNumberOfData = maxNumberOfData;
    }


    private void setNumberOfRows(int numberOfRows) {
        this.numberOfRows = numberOfRows;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CountResult: ");
        sb.append("MaxNumberOfData: " + getMaxNumberOfData() + ", ");
        sb.append("NumberOfRows: " + getNumberOfRows());
        return sb.toString();
    }

}
