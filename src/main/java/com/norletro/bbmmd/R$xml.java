/*
 * Holds nineteen int identifiers for xml entries as compile-time constants, so classes that read
 * them embed the values and must be recompiled when the values change.
 */
package com.norletro.bbmmd;

public final class R$xml {
	/**
	 * Values rise by one in letter order, from xmlIdA at 2131034112 to xmlIdS at 2131034130, with
	 * no gaps.
	 */
	public static final int xmlIdA = 2131034112;
	public static final int xmlIdB = 2131034113;
	public static final int xmlIdC = 2131034114;
	public static final int xmlIdD = 2131034115;
	public static final int xmlIdE = 2131034116;
	public static final int xmlIdF = 2131034117;
	public static final int xmlIdG = 2131034118;
	public static final int xmlIdH = 2131034119;
	public static final int xmlIdI = 2131034120;
	public static final int xmlIdJ = 2131034121;
	public static final int xmlIdK = 2131034122;
	public static final int xmlIdL = 2131034123;
	public static final int xmlIdM = 2131034124;
	public static final int xmlIdN = 2131034125;
	public static final int xmlIdO = 2131034126;
	public static final int xmlIdP = 2131034127;
	public static final int xmlIdQ = 2131034128;
	public static final int xmlIdR = 2131034129;
	public static final int xmlIdS = 2131034130;
}
