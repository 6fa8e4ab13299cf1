/*
 * Lists the ten ways to align content to an aspect ratio: none, or an x and y position of min, mid
 * or max.
 */
package unnamed;

public enum AspectRatioAlignment {
  none,
  xMinYMin,
  xMidYMin,
  xMaxYMin,
  xMinYMid,
  xMidYMid,
  xMaxYMid,
  xMinYMax,
  xMidYMax,
  xMaxYMax;
}
