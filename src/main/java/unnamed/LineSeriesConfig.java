/*
 * Series configuration whose type is always "line", with four CssLength fields that stay null
 * until set.
 */
package unnamed;

public final class LineSeriesConfig extends SeriesConfig {
   public CssLength chartType;
   public CssLength legend;
   public CssLength xAxis;
   public CssLength yAxis;

   @Override
   public final String getSeriesType() {
      return "line";
   }
}
