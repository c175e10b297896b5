/*
 * Wraps an int array with bounds-checked access. Reads outside the range return -1, and writes
 * outside it throw FfsDbExtractException. All instances built with length zero share one static
 * empty array.
 */
package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.FfsLog;

abstract class FfsDbExTypeIntArray extends FfsDbExType {

    private int[] valueArray;

    /**
     * Has no elements, so insert rejects every position on it and shared use never writes to it.
     */
    private static final int[] emptyArray = new int[0];


    protected FfsDbExTypeIntArray() {
    }


    protected FfsDbExTypeIntArray(int[] valueArray) {
        setValueArray(valueArray);
    }


    protected FfsDbExTypeIntArray(int valueArrayLenght) {
        if (valueArrayLenght == 0) {
            setValueArray(FfsDbExTypeIntArray.emptyArray);
        } else {
            setValueArray(new int[valueArrayLenght]);
        }
    }


    protected static final int[] getEmptyArray() {
        return FfsDbExTypeIntArray.emptyArray;
    }


    /**
     * Because -1 can also be a stored value, a caller cannot tell it apart from an out-of-range
     * read. For example, position 5 of a 3-element array gives -1.
     */
    protected int getIntAt(int atPosition) {
        int value = -1;

        if ((atPosition < valueArray.length) && (atPosition >= 0)) {
            value = valueArray[atPosition];
        }
        return value;
    }


    protected int[] getValueArray() {
        return valueArray;
    }


    /**
     * Valid positions are 0 to length - 1; anything else is logged and rethrown.
     */
    protected void insert(int atPosition, int value) {
        if ((getValueArray().length <= atPosition) || (atPosition < 0)) {
            FfsDbExtractException dbException = new FfsDbExtractException("FFSDBExTypeIntArray: insert: atPosition > Lenght of int[]", new IllegalArgumentException());
            FfsLog.exception(dbException);
            throw dbException;
        } else {
            getValueArray()[atPosition] = value;
        }
    }


    /**
     * Stores the given reference directly, so later changes to the caller's array show here.
     */
    protected void setValueArray(int[] valueArray) {
        this.valueArray = valueArray;
    }


    /**
     * Example: {1, 2, 3} renders as "1, 2, 3".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getValueArray().length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(String.valueOf(getValueArray()[i]));
        }
        return sb.toString();
    }
}
