/*
 * Collects integer time points with float values and fits a curve through them with q9i.R, which
 * evaluate then samples. Call addPoint for each point, then computeCurve, which sorts the points
 * by time, keeps one value per time and scales times by 0.01. curve stays null until computeCurve
 * runs with at least one point. Subclasses apply a value to a View through setProperty.
 */
package unnamed;

import android.view.View;

import java.text.DecimalFormat;
import java.util.Arrays;

public abstract class SplineSet {
   public int[] timePoints;
   public float[] values;
   public int pointCount;
   public q9i curve;
   public String label;

   public SplineSet() {
      this.timePoints = new int[10];
      this.values = new float[10];
   }

   public final float evaluate(float t) {
      return (float) this.curve.V(t);
   }

   public void addPoint(int timePoint, float value) {
      // Capacity doubles when full: the eleventh point grows both arrays from 10 to 20, so they
      // stay the same length.
      if (this.timePoints.length < this.pointCount + 1) {
         this.timePoints = Arrays.copyOf(this.timePoints, this.timePoints.length * 2);
         this.values = Arrays.copyOf(this.values, this.values.length * 2);
      }
      this.timePoints[this.pointCount] = timePoint;
      this.values[this.pointCount] = value;
      ++this.pointCount;
   }

   public abstract void setProperty(View view, float v);

   public void computeCurve(int type) {
      int length = this.pointCount;
      if (length == 0) {
         return;
      } else {

         {
            // Iterative quicksort by time point; values are swapped along.
            // The stack holds (end, start) pairs.
            int[] arr = this.timePoints;
            float[] values = this.values;
            int[] stack = new int[arr.length + 10];
            stack[0] = length - 1;
            stack[1] = 0;
            int top = 2;
            while (top > 0) {
              int start = stack[top - 1];
              int end = stack[top - 2];
              // Ranges of fewer than two elements are popped. Otherwise the last element is the
              // Lomuto pivot, and elements equal to it go left.
              if (start < end) {
                int pivot = arr[end];
                int i = start;
                int j = start;
                while (j < end) {
                  if (arr[j] <= pivot) {
                    int val = arr[i];
                    arr[i] = arr[j];
                    arr[j] = val;
                    float time = values[i];
                    values[i] = values[j];
                    values[j] = time;
                    ++i;
                  }
                  ++j;
                }
                {
                  int val = arr[i];
                  arr[i] = arr[end];
                  arr[end] = val;
                  float time = values[i];
                  values[i] = values[end];
                  values[end] = time;
                }
                // Replace the popped pair with the left part, then push the right part.
                stack[top - 2] = i - 1;
                stack[top - 1] = start;
                stack[top] = end;
                stack[top + 1] = i + 1;
                top += 2;
              } else {
                top -= 2;
              }
            }
         }

         // Counts the distinct times in the now sorted array: times 0, 50, 50, 100 give 3.
         int distinct = 1;
         for (int i = 1; i < this.pointCount; ++i) {
            if (this.timePoints[i - 1] != this.timePoints[i]) {
               ++distinct;
            }
         }
         double[] timePoints = new double[distinct];
         double[][] values = new double[distinct][1];
         int j = 0;

         for (int i = 0; i < this.pointCount; ++i) {
            // Keeps the first entry of each run of equal times. The sort is not stable, so which
            // duplicate's value survives is not fixed.
            if (i <= 0 || this.timePoints[i] != this.timePoints[i - 1]) {
               // A point at time 50 lands at 0.5, so evaluate takes t on this scaled axis.
               timePoints[j] = (double) this.timePoints[i] * 0.01;
               values[j][0] = this.values[i];
               j++;
            }
         }
         this.curve = q9i.R(type, timePoints, values);
      }
   }

   @Override
   public final String toString() {
      String ret = this.label;

      DecimalFormat df = new DecimalFormat("##.##");

      for (int i = 0; i < this.pointCount; ++i) {
         // Values are rounded to at most two decimals with trailing zeros dropped: 1.234 prints as
         // "1.23" and 2.0 as "2".
         ret = StringBuilderUtils.m(ret, "[").append(this.timePoints[i]).append(" , ").append(df.format(this.values[i])).append("] ").toString();
      }
      return ret;
   }
}
