/*
 * Pairs five attribute identifiers with named indexes into that array.
 */
package com.norletro.bbmmd;

public final class R$styleable {
	public static final int[] styleableAttrs = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972};
	/**
	 * Indexes match the array order, so styleableAttrs[attrIndexFour] is 2130771972.
	 */
	public static final int attrIndexFour = 4;
	public static final int attrIndexOne = 1;
	public static final int attrIndexThree = 3;
	public static final int attrIndexTwo = 2;
	public static final int attrIndexZero = 0;
}
