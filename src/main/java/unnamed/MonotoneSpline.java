/*
 * Piecewise-linear interpolation over knots, where row values[i] is the point at knots[i]. Outside
 * the knot range the first or last segment's line is extended. knots are expected in ascending
 * order, and values needs one row per knot. slopes is scratch space, at least one row long, that
 * transformInto and transformFloatsInto fill for extrapolation. inverseValue and inverseInto
 * return the slope of the segment that holds a time.
 */
package unnamed;

public final class MonotoneSpline extends ComponentGallery {

  public double[] knots;
  public double[][] values;
  public double[] slopes;

  @Override
  public double transformValue(double time) {
    double x = time;
    double[][] y = values;
    double[] knotsA = this.knots;
    double first = knotsA[0];
    int len = knotsA.length;
    if (x <= first) {
      // For example, with knots {0,2} and values 1 and 5 the slope is 2, so x = -1 gives 1 +
      // (-1)(2) = -1.
      return y[0][0]
          + (x - knotsA[0]) * inverseValue(first);
    }
    int last = len - 1;
    // An x exactly on the last knot returns that knot's value, because the distance term is zero.
    if (x >= knotsA[last]) {
      return y[last][0]
          + (x - knotsA[last])
              * inverseValue(knotsA[last]);
    }
    for (int i = 0; i < len - 1; i++) {
      if (x == knotsA[i]) {
        return y[i][0];
      }
      // The first knot above x closes its segment, and t runs from 0 to 1 across it. For example,
      // knots {0,2}, values 1 and 5 and x = 0.5 give t = 0.25, so 1*0.75 + 5*0.25 = 2.
      if (x < knotsA[i + 1]) {
        double h = (knotsA[i + 1] - knotsA[i]);
        double t = (x - knotsA[i]) / h;
        return y[i][0] * (1 - t) + y[i + 1][0] * t;
      }
    }
    // Reached only when no comparison holds, such as for a NaN time.
    return 0;
  }

  @Override
  public void transformInto(double time, double[] output) {
    double x = time;
    double[][] y = values;
    double[] knotsA = this.knots;
    double first = knotsA[0];
    int len = knotsA.length;
    int dim = y[0].length;
    if (x <= first) {
      // Overwrites the slopes field with the first segment's per-dimension slopes.
      inverseInto(first, slopes);
      for (int i = 0; i < dim; i++) {
        output[i] = y[0][i] + (x - knotsA[0]) * slopes[i];
      }
      return;
    }
    int last = len - 1;
    if (x >= knotsA[last]) {
      inverseInto(knotsA[last], slopes);
      for (int i = 0; i < dim; i++) {
        output[i] = y[last][i] + (x - knotsA[last]) * slopes[i];
      }
      return;
    }
    for (int i = 0; i < len - 1; i++) {
      // An exact knot hit copies that row; the segment check below then also matches with t = 0
      // and writes the same values.
      if (x == knotsA[i]) {
        for (int j = 0; j < dim; j++) {
          output[j] = y[i][j];
        }
      }
      if (x < knotsA[i + 1]) {
        double h = (knotsA[i + 1] - knotsA[i]);
        double t = (x - knotsA[i]) / h;
        for (int j = 0; j < dim; j++) {
          output[j] = y[i][j] * (1 - t) + y[i + 1][j] * t;
        }
        return;
      }
    }
  }

  @Override
  public void transformFloatsInto(double time, float[] output) {
    double x = time;
    double[][] y = values;
    double[] knotsA = this.knots;
    double first = knotsA[0];
    int len = knotsA.length;
    int dim = y[0].length;
    if (x <= first) {
      inverseInto(first, slopes);
      for (int i = 0; i < dim; i++) {
        output[i] = (float) (y[0][i] + (x - knotsA[0]) * slopes[i]);
      }
      return;
    }
    int last = len - 1;
    if (x >= knotsA[last]) {
      inverseInto(knotsA[last], slopes);
      for (int i = 0; i < dim; i++) {
        output[i] = (float) (y[last][i] + (x - knotsA[last]) * slopes[i]);
      }
      return;
    }
    for (int i = 0; i < len - 1; i++) {
      if (x == knotsA[i]) {
        for (int j = 0; j < dim; j++) {
          output[j] = (float) y[i][j];
        }
      }
      if (x < knotsA[i + 1]) {
        double h = (knotsA[i + 1] - knotsA[i]);
        double t = (x - knotsA[i]) / h;
        for (int j = 0; j < dim; j++) {
          output[j] = (float) (y[i][j] * (1 - t) + y[i + 1][j] * t);
        }
        return;
      }
    }
  }

  // returns the slope without extrapolating.
  @Override
  public double inverseValue(double v) {
    double x = v;
    double[] knotsA = this.knots;
    final int len = knotsA.length;
    double first = knotsA[0];
    // Clamping outside the range gives the first or last segment's slope.
    if (x < first) {
      x = first;
    } else {
      int last = len - 1;
      if (x >= knotsA[last]) {
        x = knotsA[last];
      }
    }
    for (int i = 0; i < len - 1; i++) {
      // Because of <=, a time on an interior knot gets the slope of the segment ending there. For
      // example, knots {0,1,3} with values 0, 2, 8 at x = 1 give (2-0)/1 = 2, not 3.
      if (x <= knotsA[i + 1]) {
        double h = (knotsA[i + 1] - knotsA[i]);
        return (values[i + 1][0] - values[i][0]) / h;
      }
    }
    return 0;
  }

  @Override
  public void inverseInto(double t, double[] output) {
    double x = t;
    double[] knotsA = this.knots;
    final int len = knotsA.length;
    int dim = values[0].length;
    double first = knotsA[0];
    // Uses <= where inverseValue uses <; both pick the first segment at the first knot.
    if (x <= first) {
      x = first;
    } else {
      int last = len - 1;
      if (x >= knotsA[last]) {
        x = knotsA[last];
      }
    }
    for (int i = 0; i < len - 1; i++) {
      if (x <= knotsA[i + 1]) {
        double h = (knotsA[i + 1] - knotsA[i]);
        for (int j = 0; j < dim; j++) {
          output[j] = (values[i + 1][j] - values[i][j]) / h;
        }
        return;
      }
    }
  }

  @Override
  public double[] getComponentValues() {
    // Returns the knot array itself, so changes to it change the spline.
    return this.knots;
  }
}
