/*
 * Holds thirteen style identifiers as compile-time int constants, which Java copies into every
 * class that reads them.
 */
package com.norletro.bbmmd;

public final class R$style {
	/**
	 * Values span 2131361792 to 2131361804 with no gaps, but are declared out of numeric order, so
	 * styleIdE is the lowest.
	 */
	public static final int styleIdA = 2131361795;
	public static final int styleIdB = 2131361796;
	public static final int styleIdC = 2131361797;
	public static final int styleIdD = 2131361799;
	public static final int styleIdE = 2131361792;
	public static final int styleIdF = 2131361802;
	public static final int styleIdG = 2131361804;
	public static final int styleIdH = 2131361794;
	public static final int styleIdI = 2131361800;
	public static final int styleIdJ = 2131361801;
	public static final int styleIdK = 2131361803;
	public static final int styleIdL = 2131361793;
	public static final int styleIdM = 2131361798;
}
