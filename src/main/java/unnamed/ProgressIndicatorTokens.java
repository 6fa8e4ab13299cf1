/*
 * Defines thirty numbered text-style rows, each made of a color, a size, a spacing, a stroke and a
 * shape, all computed once in the static initializer. Sizes and strokes are built from doubles
 * with ViewAlphaHelper.textUnitOf, and spacings from ints with textUnitOfInt, each packed into a
 * long. Every row after the first copies its color, and most copy their shape, from an earlier
 * row, so values flow down the numbered chain. The initializer must therefore assign rows in
 * numeric order.
 */
package unnamed;

public abstract class ProgressIndicatorTokens {
    /**
     * Row 0 starts the chain. Its color is the only one read from FontFamilyKey, and every later
     * color is copied from the row before, so all thirty colors are the same object.
     */
    public static final Color3 color0;
    public static final long size0;
    public static final long spacing0;
    public static final long stroke0;
    public static final TextWeight shape0;
    /**
     * Fields are declared in the string order of their numbers (0, 1, 10 to 19, 2, 20 to 29, 3 to
     * 9). That order has no effect, because the static block assigns them in numeric order.
     */
    public static final Color3 color1;
    public static final long size1;
    public static final long spacing1;
    public static final long stroke1;
    public static final TextWeight shape1;
    /**
     * Rows 9 to 11 use ShapeDefaults.smallTextWeight. Rows 10 and 11 differ only in spacing, 12
     * against 11.
     */
    public static final Color3 color10;
    public static final long size10;
    public static final long spacing10;
    public static final long stroke10;
    public static final TextWeight shape10;
    public static final Color3 color11;
    public static final long size11;
    public static final long spacing11;
    public static final long stroke11;
    public static final TextWeight shape11;
    /**
     * Row 12 takes its shape from row 8, which traces back to baseWeight, so it breaks the
     * small-weight run of rows 9 to 11.
     */
    public static final Color3 color12;
    public static final long size12;
    public static final long spacing12;
    public static final long stroke12;
    public static final TextWeight shape12;
    /**
     * Row 13 takes its shape from row 11 (smallTextWeight), and rows 14 to 23 inherit that shape
     * one row at a time.
     */
    public static final Color3 color13;
    public static final long size13;
    public static final long spacing13;
    public static final long stroke13;
    public static final TextWeight shape13;
    public static final Color3 color14;
    public static final long size14;
    public static final long spacing14;
    public static final long stroke14;
    public static final TextWeight shape14;
    public static final Color3 color15;
    public static final long size15;
    public static final long spacing15;
    public static final long stroke15;
    public static final TextWeight shape15;
    public static final Color3 color16;
    public static final long size16;
    public static final long spacing16;
    public static final long stroke16;
    public static final TextWeight shape16;
    public static final Color3 color17;
    public static final long size17;
    public static final long spacing17;
    public static final long stroke17;
    public static final TextWeight shape17;
    /**
     * Rows 18 to 23 repeat the size and spacing pairs of rows 3 to 8, from 64/57 down to 32/24.
     * They keep small weight and build their zero stroke with textUnitOfInt(0) instead of
     * textUnitOf(0.0).
     */
    public static final Color3 color18;
    public static final long size18;
    public static final long spacing18;
    public static final long stroke18;
    public static final TextWeight shape18;
    public static final Color3 color19;
    public static final long size19;
    public static final long spacing19;
    public static final long stroke19;
    public static final TextWeight shape19;
    public static final Color3 color2;
    public static final long size2;
    public static final long spacing2;
    public static final long stroke2;
    public static final TextWeight shape2;
    public static final Color3 color20;
    public static final long size20;
    public static final long spacing20;
    public static final long stroke20;
    public static final TextWeight shape20;
    public static final Color3 color21;
    public static final long size21;
    public static final long spacing21;
    public static final long stroke21;
    public static final TextWeight shape21;
    public static final Color3 color22;
    public static final long size22;
    public static final long spacing22;
    public static final long stroke22;
    public static final TextWeight shape22;
    public static final Color3 color23;
    public static final long size23;
    public static final long spacing23;
    public static final long stroke23;
    public static final TextWeight shape23;
    /**
     * Rows 24 to 29 repeat the sizes and spacings of rows 9 to 14 and use emphasisWeight, except
     * row 27, which takes row 23's small weight.
     */
    public static final Color3 color24;
    public static final long size24;
    public static final long spacing24;
    public static final long stroke24;
    public static final TextWeight shape24;
    public static final Color3 color25;
    public static final long size25;
    public static final long spacing25;
    public static final long stroke25;
    public static final TextWeight shape25;
    public static final Color3 color26;
    public static final long size26;
    public static final long spacing26;
    public static final long stroke26;
    public static final TextWeight shape26;
    public static final Color3 color27;
    public static final long size27;
    public static final long spacing27;
    public static final long stroke27;
    public static final TextWeight shape27;
    public static final Color3 color28;
    public static final long size28;
    public static final long spacing28;
    public static final long stroke28;
    public static final TextWeight shape28;
    public static final Color3 color29;
    public static final long size29;
    public static final long spacing29;
    public static final long stroke29;
    public static final TextWeight shape29;
    /**
     * Row 3 holds the only negative stroke of the thirty rows.
     */
    public static final Color3 color3;
    public static final long size3;
    public static final long spacing3;
    public static final long stroke3;
    public static final TextWeight shape3;
    public static final Color3 color4;
    public static final long size4;
    public static final long spacing4;
    public static final long stroke4;
    public static final TextWeight shape4;
    public static final Color3 color5;
    public static final long size5;
    public static final long spacing5;
    public static final long stroke5;
    public static final TextWeight shape5;
    public static final Color3 color6;
    public static final long size6;
    public static final long spacing6;
    public static final long stroke6;
    public static final TextWeight shape6;
    public static final Color3 color7;
    public static final long size7;
    public static final long spacing7;
    public static final long stroke7;
    public static final TextWeight shape7;
    public static final Color3 color8;
    public static final long size8;
    public static final long spacing8;
    public static final long stroke8;
    public static final TextWeight shape8;
    public static final Color3 color9;
    public static final long size9;
    public static final long spacing9;
    public static final long stroke9;
    public static final TextWeight shape9;

    static {
        TextWeight defaultShape = ShapeDefaults.emphasisWeight;
        color0 = FontFamilyKey.primary;
        // Row 0 is 24 size, 16 spacing and 0.5 stroke with base weight. Rows 1 and 2 step down to
        // 20/14 and 16/12.
        size0 = ViewAlphaHelper.textUnitOf(24.0);
        spacing0 = ViewAlphaHelper.textUnitOfInt(16);
        stroke0 = ViewAlphaHelper.textUnitOf(0.5);
        shape0 = ShapeDefaults.baseWeight;
        // Each color is copied from the previous row instead of being read from FontFamilyKey
        // again. Java rejects reading a blank static final before it is assigned, so moving this
        // line above color0's assignment would not compile.
        color1 = color0;
        size1 = ViewAlphaHelper.textUnitOf(20.0);
        spacing1 = ViewAlphaHelper.textUnitOfInt(14);
        stroke1 = ViewAlphaHelper.textUnitOf(0.2);
        shape1 = shape0;
        color2 = color1;
        size2 = ViewAlphaHelper.textUnitOf(16.0);
        spacing2 = ViewAlphaHelper.textUnitOfInt(12);
        stroke2 = ViewAlphaHelper.textUnitOf(0.4);
        shape2 = shape1;
        color3 = color2;
        size3 = ViewAlphaHelper.textUnitOf(64.0);
        spacing3 = ViewAlphaHelper.textUnitOfInt(57);
        // Row 3's stroke is built in steps. 0.2 is packed and checked, then its value is negated
        // and packed again together with the original's bits 32 to 39, the part that 0xFF00000000
        // masks. The result is a stroke of -0.2 with the same type.
        long value = ViewAlphaHelper.textUnitOf(0.2);
        ViewAlphaHelper.checkTextUnit(value);
        // Negated value, keeping the unit type bits
        stroke3 = ViewAlphaHelper.textUnitWithType(-ColorBox.unitValue(value), value & 0xFF00000000L);
        shape3 = shape2;
        color4 = color3;
        size4 = ViewAlphaHelper.textUnitOf(52.0);
        spacing4 = ViewAlphaHelper.textUnitOfInt(45);
        // Rows 4 to 8 shrink from 52/45 to 32/24, all with a zero stroke built from the double
        // 0.0.
        stroke4 = ViewAlphaHelper.textUnitOf(0.0);
        shape4 = shape3;
        color5 = color4;
        size5 = ViewAlphaHelper.textUnitOf(44.0);
        spacing5 = ViewAlphaHelper.textUnitOfInt(36);
        stroke5 = ViewAlphaHelper.textUnitOf(0.0);
        shape5 = shape4;
        color6 = color5;
        size6 = ViewAlphaHelper.textUnitOf(40.0);
        spacing6 = ViewAlphaHelper.textUnitOfInt(32);
        stroke6 = ViewAlphaHelper.textUnitOf(0.0);
        shape6 = shape5;
        color7 = color6;
        size7 = ViewAlphaHelper.textUnitOf(36.0);
        spacing7 = ViewAlphaHelper.textUnitOfInt(28);
        stroke7 = ViewAlphaHelper.textUnitOf(0.0);
        shape7 = shape6;
        color8 = color7;
        size8 = ViewAlphaHelper.textUnitOf(32.0);
        spacing8 = ViewAlphaHelper.textUnitOfInt(24);
        stroke8 = ViewAlphaHelper.textUnitOf(0.0);
        shape8 = shape7;
        color9 = color8;
        size9 = ViewAlphaHelper.textUnitOf(20.0);
        spacing9 = ViewAlphaHelper.textUnitOfInt(14);
        stroke9 = ViewAlphaHelper.textUnitOf(0.1);
        // Row 9 is the first row to leave baseWeight. It reads smallTextWeight directly, and rows
        // 10 and 11 copy it.
        shape9 = ShapeDefaults.smallTextWeight;
        color10 = color9;
        size10 = ViewAlphaHelper.textUnitOf(16.0);
        spacing10 = ViewAlphaHelper.textUnitOfInt(12);
        stroke10 = ViewAlphaHelper.textUnitOf(0.5);
        shape10 = shape9;
        color11 = color10;
        size11 = ViewAlphaHelper.textUnitOf(16.0);
        spacing11 = ViewAlphaHelper.textUnitOfInt(11);
        stroke11 = ViewAlphaHelper.textUnitOf(0.5);
        shape11 = shape10;
        color12 = color11;
        size12 = ViewAlphaHelper.textUnitOf(28.0);
        spacing12 = ViewAlphaHelper.textUnitOfInt(22);
        stroke12 = ViewAlphaHelper.textUnitOf(0.0);
        // Taking shape8 rather than shape11 returns row 12 to baseWeight. Row 13 then reaches past
        // it to shape11 to get small weight back.
        shape12 = shape8;
        color13 = color12;
        size13 = ViewAlphaHelper.textUnitOf(24.0);
        spacing13 = ViewAlphaHelper.textUnitOfInt(16);
        stroke13 = ViewAlphaHelper.textUnitOf(0.2);
        shape13 = shape11;
        color14 = color13;
        size14 = ViewAlphaHelper.textUnitOf(20.0);
        spacing14 = ViewAlphaHelper.textUnitOfInt(14);
        stroke14 = ViewAlphaHelper.textUnitOf(0.1);
        shape14 = shape13;
        color15 = color14;
        size15 = ViewAlphaHelper.textUnitOf(24.0);
        spacing15 = ViewAlphaHelper.textUnitOfInt(16);
        // Rows 15 to 17 share the sizes and spacings of rows 0 to 2 (24/16, 20/14, 16/12) but use
        // small weight. Only row 17's 0.4 stroke matches its partner, while 0.15 and 0.25 replace
        // 0.5 and 0.2.
        stroke15 = ViewAlphaHelper.textUnitOf(0.15);
        shape15 = shape14;
        color16 = color15;
        size16 = ViewAlphaHelper.textUnitOf(20.0);
        spacing16 = ViewAlphaHelper.textUnitOfInt(14);
        stroke16 = ViewAlphaHelper.textUnitOf(0.25);
        shape16 = shape15;
        color17 = color16;
        size17 = ViewAlphaHelper.textUnitOf(16.0);
        spacing17 = ViewAlphaHelper.textUnitOfInt(12);
        stroke17 = ViewAlphaHelper.textUnitOf(0.4);
        shape17 = shape16;
        color18 = color17;
        size18 = ViewAlphaHelper.textUnitOf(64.0);
        spacing18 = ViewAlphaHelper.textUnitOfInt(57);
        // From here, zero strokes come from textUnitOfInt(0). Whether that packs the same long as
        // textUnitOf(0.0) depends on ViewAlphaHelper, so check it before swapping one form for the
        // other.
        stroke18 = ViewAlphaHelper.textUnitOfInt(0);
        shape18 = shape17;
        color19 = color18;
        size19 = ViewAlphaHelper.textUnitOf(52.0);
        spacing19 = ViewAlphaHelper.textUnitOfInt(45);
        stroke19 = ViewAlphaHelper.textUnitOfInt(0);
        shape19 = shape18;
        color20 = color19;
        size20 = ViewAlphaHelper.textUnitOf(44.0);
        spacing20 = ViewAlphaHelper.textUnitOfInt(36);
        stroke20 = ViewAlphaHelper.textUnitOfInt(0);
        shape20 = shape19;
        color21 = color20;
        size21 = ViewAlphaHelper.textUnitOf(40.0);
        spacing21 = ViewAlphaHelper.textUnitOfInt(32);
        stroke21 = ViewAlphaHelper.textUnitOfInt(0);
        shape21 = shape20;
        color22 = color21;
        size22 = ViewAlphaHelper.textUnitOf(36.0);
        spacing22 = ViewAlphaHelper.textUnitOfInt(28);
        stroke22 = ViewAlphaHelper.textUnitOfInt(0);
        shape22 = shape21;
        color23 = color22;
        size23 = ViewAlphaHelper.textUnitOf(32.0);
        spacing23 = ViewAlphaHelper.textUnitOfInt(24);
        stroke23 = ViewAlphaHelper.textUnitOfInt(0);
        shape23 = shape22;
        color24 = color23;
        size24 = ViewAlphaHelper.textUnitOf(20.0);
        spacing24 = ViewAlphaHelper.textUnitOfInt(14);
        stroke24 = ViewAlphaHelper.textUnitOf(0.1);
        // Row 24 reads emphasisWeight directly rather than copying an earlier row, which starts
        // the emphasis run of rows 24 to 26.
        shape24 = ShapeDefaults.emphasisWeight;
        color25 = color24;
        size25 = ViewAlphaHelper.textUnitOf(16.0);
        spacing25 = ViewAlphaHelper.textUnitOfInt(12);
        stroke25 = ViewAlphaHelper.textUnitOf(0.5);
        shape25 = shape24;
        color26 = color25;
        size26 = ViewAlphaHelper.textUnitOf(16.0);
        spacing26 = ViewAlphaHelper.textUnitOfInt(11);
        stroke26 = ViewAlphaHelper.textUnitOf(0.5);
        shape26 = shape25;
        color27 = color26;
        size27 = ViewAlphaHelper.textUnitOf(28.0);
        spacing27 = ViewAlphaHelper.textUnitOfInt(22);
        stroke27 = ViewAlphaHelper.textUnitOfInt(0);
        // Row 27 takes shape23 and so keeps small weight, while its neighbours 26 and 28 use
        // emphasis. Like row 12, it is 28/22 with a zero stroke.
        shape27 = shape23;
        color28 = color27;
        size28 = ViewAlphaHelper.textUnitOf(24.0);
        spacing28 = ViewAlphaHelper.textUnitOfInt(16);
        // Row 28's 0.15 stroke is the only nonzero stroke among rows 24 to 29 that differs from
        // its row 9 to 14 counterpart; row 13 has 0.2.
        stroke28 = ViewAlphaHelper.textUnitOf(0.15);
        // shape26 traces back to row 24, so rows 28 and 29 return to emphasisWeight.
        shape28 = shape26;
        color29 = color28;
        size29 = ViewAlphaHelper.textUnitOf(20.0);
        spacing29 = ViewAlphaHelper.textUnitOfInt(14);
        stroke29 = ViewAlphaHelper.textUnitOf(0.1);
        shape29 = shape28;
    }
}
