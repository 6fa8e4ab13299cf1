/*
 * Turns a stream of path commands into a list of PathPoint entries. Each drawing callback sets the
 * outgoing control point on the current point, adds that point to points, and starts a new current
 * point whose direction is its end minus the last control point. A closed subpath is joined back
 * by linking its last point to its first and putting that point in the first one's slot. arcTo
 * expands an arc into cubic segments through CodecInfo.appendArc, with arcStarted and outsideArc
 * deciding which segment adds the point before it.
 */
package unnamed;

import java.util.ArrayList;

public final class PathBuilder implements PathBuilder2 {
   public float moveX;
   public float moveY;
   public final ArrayList points = new ArrayList();
   public PathPoint current = null;
   public boolean arcStarted = false;
   public boolean outsideArc = true;
   public int subpathStart = -1;
   public boolean closed;

   public PathBuilder(CodecInfo parser, CodedStream path) {
      // A null path leaves points empty.
      if(path != null) {
         path.appendTo((PathBuilder2)this);
         // A path that ends in close has no following moveTo to fold its last point into the
         // start, so that join is done here.
         if(this.closed) {
            this.current.linkTo((PathPoint)this.points.get(this.subpathStart));
            this.points.set(this.subpathStart, this.current);
            this.closed = false;
         }

         // The final current point is added only here, because each point is otherwise held back
         // until the next segment.
         PathPoint last = this.current;
         if(last != null) {
            this.points.add(last);
         }
      }

   }

   @Override
   public final void arcTo(float rx, float ry, float angle, boolean largeArc, boolean sweep, float x, float y) {
      this.arcStarted = true;
      this.outsideArc = false;
      PathPoint start = this.current;
      CodecInfo.appendArc(start.x, start.y, rx, ry, angle, largeArc, sweep, x, y, (PathBuilder2)this);
      this.outsideArc = true;
      this.closed = false;
   }

   @Override
   public final void close() {
      // Draws a line back to the last moveTo point first; lineTo clears closed, so the flag must
      // be set after it.
      this.lineTo(this.moveX, this.moveY);
      this.closed = true;
   }

   @Override
   public final void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
      // While an arc is being expanded, only its first segment adds the current point.
      if(this.outsideArc || this.arcStarted) {
         this.current.setControlPoint(x1, y1);
         this.points.add(this.current);
         this.arcStarted = false;
      }

      // The incoming direction is the end point minus the second control point; for example, (x2,
      // y2) = (1, 1) and (x3, y3) = (3, 2) give (2, 1).
      this.current = new PathPoint(x3, y3, x3 - x2, y3 - y2);
      this.closed = false;
   }

   @Override
   public final void lineTo(float x, float y) {
      // Requires a current point, so a moveTo must come before any line.
      this.current.setControlPoint(x, y);
      this.points.add(this.current);
      PathPoint previous = this.current;
      float dx = x - previous.x;
      float dy = y - previous.y;
      // A line's direction is its own vector; for example, a line from (1, 1) to (4, 5) gives (3,
      // 4).
      this.current = new PathPoint(x, y, dx, dy);
      this.closed = false;
   }

   @Override
   public final void moveTo(float x, float y) {
      if(this.closed) {
         // Closing replaces the subpath's first entry with the last point, linked to the old first
         // one.
         this.current.linkTo((PathPoint)this.points.get(this.subpathStart));
         this.points.set(this.subpathStart, this.current);
         this.closed = false;
      }

      PathPoint previous = this.current;
      if(previous != null) {
         this.points.add(previous);
      }

      this.moveX = x;
      this.moveY = y;
      this.current = new PathPoint(x, y, 0.0F, 0.0F);
      // Records the index that the new subpath's first point will take once it is added.
      this.subpathStart = this.points.size();
   }

   @Override
   public final void quadTo(float x1, float y1, float x2, float y2) {
      this.current.setControlPoint(x1, y1);
      this.points.add(this.current);
      this.current = new PathPoint(x2, y2, x2 - x1, y2 - y1);
      this.closed = false;
   }
}
