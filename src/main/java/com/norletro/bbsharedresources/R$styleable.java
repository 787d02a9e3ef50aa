/*
 * Pairs five attribute identifiers with named indexes into that array.
 */
package com.norletro.bbsharedresources;

public final class R$styleable {
    public static final int[] attributeIds = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972};
    public static final int indexFour = 4;
    public static final int indexOne = 1;
    public static final int indexThree = 3;
    /**
     * This picks the third slot, so attributeIds[indexTwo] is 2130771970.
     */
    public static final int indexTwo = 2;
    public static final int indexZero = 0;
}
