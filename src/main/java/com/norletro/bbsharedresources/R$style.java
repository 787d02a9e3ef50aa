/*
 * Holds thirteen int style identifiers as constants, with no methods or mutable state.
 */
package com.norletro.bbsharedresources;

public final class R$style {
    public static final int styleEighth = 2131361794;
    public static final int styleEleventh = 2131361803;
    /**
     * The values fill 2131361792 to 2131361804 with no gaps or repeats, but they are not in name
     * order: styleFifth is the lowest and styleFirst is three above it.
     */
    public static final int styleFifth = 2131361792;
    public static final int styleFirst = 2131361795;
    public static final int styleFourth = 2131361799;
    public static final int styleNinth = 2131361800;
    public static final int styleSecond = 2131361796;
    public static final int styleSeventh = 2131361804;
    public static final int styleSixth = 2131361802;
    public static final int styleTenth = 2131361801;
    public static final int styleThird = 2131361797;
    public static final int styleThirteenth = 2131361798;
    public static final int styleTwelfth = 2131361793;
}
