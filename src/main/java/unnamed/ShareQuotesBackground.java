/*
 * Ten background styles for shared quotes. Each pairs a color resource with an optional
 * drawableRes number and a descriptive pattern name.
 */
package unnamed;

import com.solvirel.app.reader0.R;

public enum ShareQuotesBackground {
    MIDNIGHT(R.color.spl_color_midnight_200, Integer.valueOf(2131231644), "ShareQuotes Backgrounds pattern_midnight"),
    CABERNET(R.color.spl_color_cabernet_300, Integer.valueOf(2131231643), "ShareQuotes Backgrounds pattern_cabernet"),
    SEAFOAM(R.color.spl_color_seafoam_300, Integer.valueOf(2131231645), "ShareQuotes Backgrounds pattern_seafoam"),
    TANGERINE(R.color.spl_color_tangerine_300, Integer.valueOf(2131231647), "ShareQuotes Backgrounds pattern_tangerine"),
    SILVER(R.color.spl_color_silver_300, Integer.valueOf(2131231646), "ShareQuotes Backgrounds pattern_silver"),
    CARMINE(R.color.spl_color_carmine_100, (Integer) null, "ShareQuotes Backgrounds pattern_carmine"),
    IRIS(R.color.spl_color_iris_100, (Integer) null, "ShareQuotes Backgrounds pattern_iris"),
    STONE(R.color.spl_color_stone_100, (Integer) null, "ShareQuotes Backgrounds pattern_stone"),
    FERN(R.color.spl_color_fern_100, (Integer) null, "ShareQuotes Backgrounds pattern_fern"),
    ASH(R.color.spl_color_ash_100, (Integer) null, "ShareQuotes Backgrounds pattern_ash");

    public final int colorRes;
    /**
     * This field is a boxed Integer so it can be null, as it is for CARMINE through ASH. Only the
     * first five constants carry a value, so readers must handle null.
     */
    public final Integer drawableRes;
    public final String patternName;

    ShareQuotesBackground(int colorRes, Integer drawableRes, String patternName) {
        this.colorRes = colorRes;
        this.drawableRes = drawableRes;
        this.patternName = patternName;
    }
}
