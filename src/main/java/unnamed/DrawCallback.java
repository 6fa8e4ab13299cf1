/*
 * Function1 callback that positions content, chosen by mode. Modes 0 and 2 place a MeasuredSize on
 * a TextDrawingNode at the given x and y. Mode 1 centers it in an area of positionX by positionY.
 * Any other mode appends the selection path of a paragraph's text range to a PathHolder. The
 * three-argument constructor always yields mode 1.
 */
package unnamed;

import android.graphics.Path;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawCallback implements Function1 {
  public final int mode;
  /**
   * Holds a MeasuredSize in the placement modes and a PathHolder in the path mode; invoke casts it
   * according to mode.
   */
  public final Object size;
  public final int positionX;
  public final int positionY;

  public DrawCallback(int positionX, int positionY, MeasuredSize size) {
    this.mode = 1;
    this.positionX = positionX;
    this.size = size;
    this.positionY = positionY;
  }

  public DrawCallback(Object size, int positionX, int positionY, int mode) {
    this.mode = mode;
    this.size = size;
    this.positionX = positionX;
    this.positionY = positionY;
  }

  @Override
  public final Object invoke(Object target) {
    int mode = this.mode;
    int positionY = this.positionY;
    int positionX = this.positionX;
    Object size = this.size;

    switch (mode) {
      case 0:
        TextDrawingNode.place(
            (TextDrawingNode) target,
            (MeasuredSize) size,
            positionX,
            positionY);
        return Unit.INSTANCE;

      case 1:
        {
          // For example, positionX 100 with width 60 gives roundToInt(40 / 2.0) = 20, leaving a
          // margin of 20 on each side; content larger than the area gives a negative offset.
          MeasuredSize measuredSize = (MeasuredSize) size;
          // Centers the measured content inside the available space
          int scrollX = MathUtils.roundToInt((positionX - measuredSize.width) / 2.0F);
          int scrollY = MathUtils.roundToInt((positionY - measuredSize.height) / 2.0F);
          TextDrawingNode.place(
              (TextDrawingNode) target,
              measuredSize,
              scrollX,
              scrollY);
          return Unit.INSTANCE;
        }

      case 2:
        TextDrawingNode.place(
            (TextDrawingNode) target,
            (MeasuredSize) size,
            positionX,
            positionY);
        return Unit.INSTANCE;

      default:
        {
          PathHolder outputPath = (PathHolder) size;
          ParagraphEntry paragraphEntry = (ParagraphEntry) target;
          ParagraphLayout paragraph = paragraphEntry.paragraph;
          // Both positions become offsets local to this paragraph, and the range must satisfy 0 <=
          // start <= end <= text length; for example, start 5 with end 3 makes RequireErrors
          // report both values and the length.
          int offsetStart = paragraphEntry.toLocalIndex(positionX);
          int offsetEnd = paragraphEntry.toLocalIndex(positionY);
          CharSequence charSequence = (CharSequence) paragraph.text;

          boolean invalidRange =
              offsetStart < 0 || offsetStart > offsetEnd || offsetEnd > charSequence.length();

          if (invalidRange) {
            StringBuilder sb = StringBuilderUtil.newBuilder(offsetStart, "start(", ") or end(", offsetEnd,
                ") is out of range [0..");
            sb.append(charSequence.length())
                .append("], or start > end!");
            RequireErrors.throwIllegalArgument(sb.toString());
          }

          Path path = new Path();
          TextLayoutHolder layout = (TextLayoutHolder) paragraph.layout;
          layout.layout.getSelectionPath(offsetStart, offsetEnd, path);

          // The path from getSelectionPath is moved down by topPadding, but only when that padding
          // is nonzero and the path has content.
          int offsetY = layout.topPadding;
          if (offsetY != 0 && !path.isEmpty()) {
            path.offset(0.0F, offsetY);
          }

          PathHolder pathHolder = new PathHolder(path);
          float width = paragraphEntry.top;
          // Packs two floats into one long, with the bits of 0.0 in the high 32 and the bits of
          // paragraphEntry.top in the low 32; the path is translated by that pair before it is
          // added to outputPath.
          long size2 = ((long) Float.floatToRawIntBits(0.0F) << 32)
              | (Float.floatToRawIntBits(width) & 0xFFFFFFFFL);
          pathHolder.translate(size2);

          PathShapes.addPath(outputPath, pathHolder);
          return Unit.INSTANCE;
        }
    }
  }
}
