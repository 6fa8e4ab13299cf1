/*
 * Stores one path command letter with its parameters and turns an elliptical arc into cubic Bezier
 * curves on an android.graphics.Path: the endpoints are mapped so the ellipse becomes a unit
 * circle, the center and swept angle are found there, and the sweep is cut into pieces of at most
 * pi/4, each drawn with one cubicTo.
 */
package unnamed;

import android.graphics.Path;

import com.fullstory.FS;

public final class PathDataParser {
   public char type;
   public final float[] params;

   public PathDataParser(char type, float[] params) {
      this.type = type;
      this.params = params;
   }

   public PathDataParser(PathDataParser n) {
      this.type = n.type;
      // Copies the array so edits to the copy leave the source command unchanged.
      this.params = java.util.Arrays.copyOf(n.params, n.params.length);
   }

   // Approximates an elliptical arc from (x1, y1) to (e1x, e1y) with cubic Bezier segments.
   public static void arcToCubics(Path p, float x1, float y1, float e1x, float e1y, float a, float b, float theta, boolean largeArc, boolean arcSweep) {
      double thetaD = Math.toRadians((double)theta);
      double cosTheta = Math.cos(thetaD);
      double sinTheta = Math.sin(thetaD);
      // Rotating by -theta and then dividing by the radii turns the ellipse into a unit circle.
      double x1p = (double)x1 * cosTheta + (double)y1 * sinTheta;
      double y1p = (double)x1 * -sinTheta + (double)y1 * cosTheta;
      double ax = (double)e1x * cosTheta + (double)e1y * sinTheta;
      double ay = (double)e1x * -sinTheta + (double)e1y * cosTheta;
      x1p /= (double)a;
      y1p /= (double)b;
      ax /= (double)a;
      ay /= (double)b;
      double lenSq = (x1p - ax) * (x1p - ax) + (y1p - ay) * (y1p - ay);
      if (lenSq == (double)0.0F) {
         FS.log_w("PathParser", " Points are coincident");
      } else {
         // On a unit circle the center sits s = sqrt(1/lenSq - 1/4) chord lengths from the chord
         // midpoint; a negative value means the chord exceeds the diameter 2, and lenSq 4 gives 0,
         // putting the center at the midpoint.
         double disc = (double)1.0F / lenSq - (double)0.25F;
         if (disc < (double)0.0F) {
            FS.log_w("PathParser", "Points are too far apart " + lenSq);
            // Enlarges both radii so the chord becomes just under the new diameter: lenSq 9 gives
            // adjust 3/1.99999, about 1.500008, which leaves a scaled chord of 1.99999 for the
            // retry.
            float adjust = (float)(Math.sqrt(lenSq) / 1.99999);
            arcToCubics(p, x1, y1, e1x, e1y, a * adjust, b * adjust, theta, largeArc, arcSweep);
         } else {
            double s = Math.sqrt(disc);
            double sdx = s * (x1p - ax);
            double sdy = s * (y1p - ay);
            double cx;
            double cy;
            // The two flags choose which of the two possible centers beside the chord is used.
            if (largeArc == arcSweep) {
               cx = (x1p + ax) / (double)2.0F - sdy;
               cy = (y1p + ay) / (double)2.0F + sdx;
            } else {
               cx = (x1p + ax) / (double)2.0F + sdy;
               cy = (y1p + ay) / (double)2.0F - sdx;
            }

            double eta0 = Math.atan2(y1p - cy, x1p - cx);
            double eta1 = Math.atan2(ay - cy, ax - cx);
            double sweep = eta1 - eta0;
            // If the sign of the atan2 difference disagrees with arcSweep, a full turn is added or
            // removed; for example, -pi/2 with arcSweep true becomes 3pi/2.
            if (arcSweep != sweep >= (double)0.0F) {
               if (sweep > (double)0.0F) {
                  sweep -= (double)2.0F * Math.PI;
               } else {
                  sweep += (double)2.0F * Math.PI;
               }
            }

            cx *= (double)a;
            cy *= (double)b;
            double tcx = cx;
            cx = cx * cosTheta - cy * sinTheta;
            cy = tcx * sinTheta + cy * cosTheta;
            // A sweep of 3pi/2 gives 6 segments; a zero sweep gives none and draws nothing.
            int segments = (int)Math.ceil(Math.abs(sweep * (double)4.0F / Math.PI));
            tcx = x1;
            double tcy = y1;
            double cosTheta2 = Math.cos(thetaD);
            double sinTheta2 = Math.sin(thetaD);
            double cosEta1 = Math.cos(eta0);
            double sinEta1 = Math.sin(eta0);
            double ep1x = (double)(-a) * cosTheta2 * sinEta1 - (double)b * sinTheta2 * cosEta1;
            double ep1y = (double)(-a) * sinTheta2 * sinEta1 + (double)b * cosTheta2 * cosEta1;
            double anglePerSegment = sweep / (double)segments;
            double eta2 = eta0;

            for(int i = 0; i < segments; ++i) {
               double eta = eta2 + anglePerSegment;
               double sinEta2 = Math.sin(eta);
               double cosEta2 = Math.cos(eta);
               double e2x = cx + (double)a * cosTheta2 * cosEta2 - (double)b * sinTheta2 * sinEta2;
               double e2y = cy + (double)a * sinTheta2 * cosEta2 + (double)b * cosTheta2 * sinEta2;
               double ep2x = (double)(-a) * cosTheta2 * sinEta2 - (double)b * sinTheta2 * cosEta2;
               double ep2y = (double)(-a) * sinTheta2 * sinEta2 + (double)b * cosTheta2 * cosEta2;
               double tanDiff2 = Math.tan((eta - eta2) / (double)2.0F);
               // The control points sit alpha times the end tangents away from each segment end.
               double alpha = Math.sin(eta - eta2) * (Math.sqrt((double)4.0F + (double)3.0F * tanDiff2 * tanDiff2) - (double)1.0F) / (double)3.0F;
               double q1x = tcx + alpha * ep1x;
               double q1y = tcy + alpha * ep1y;
               double q2x = e2x - alpha * ep2x;
               double q2y = e2y - alpha * ep2y;
               // This segment's end point and tangent become the start of the next segment.
               tcx = e2x;
               tcy = e2y;
               eta2 = eta;
               ep1x = ep2x;
               ep1y = ep2y;
               p.rLineTo(0.0F, 0.0F);
               p.cubicTo((float)q1x, (float)q1y, (float)q2x, (float)q2y, (float)e2x, (float)e2y);
            }
         }
      }

   }
}
