/*
 * Holds nineteen int xml identifiers as constants, listed alphabetically by name rather than by
 * value.
 */
package com.norletro.bbsharedresources;

public final class R$xml {
    public static final int xmlEighteenth = 2131034129;
    public static final int xmlEighth = 2131034119;
    public static final int xmlEleventh = 2131034122;
    public static final int xmlFifteenth = 2131034126;
    public static final int xmlFifth = 2131034116;
    /**
     * This is the base value, and every other constant equals it plus its ordinal minus one, so
     * xmlNineteenth is 2131034112 + 18 = 2131034130.
     */
    public static final int xmlFirst = 2131034112;
    public static final int xmlFourteenth = 2131034125;
    public static final int xmlFourth = 2131034115;
    public static final int xmlNineteenth = 2131034130;
    public static final int xmlNinth = 2131034120;
    public static final int xmlSecond = 2131034113;
    public static final int xmlSeventeenth = 2131034128;
    public static final int xmlSeventh = 2131034118;
    public static final int xmlSixteenth = 2131034127;
    public static final int xmlSixth = 2131034117;
    public static final int xmlTenth = 2131034121;
    public static final int xmlThird = 2131034114;
    public static final int xmlThirteenth = 2131034124;
    /**
     * xmlTwelfth sits at base + 11 = 2131034123; unlike the style constants, names and offsets
     * agree all through this run.
     */
    public static final int xmlTwelfth = 2131034123;
}
