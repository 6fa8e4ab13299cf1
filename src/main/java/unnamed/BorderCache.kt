/*
 * Groups four mutable drawing slots, each null until it is assigned.
 */
package unnamed

data class BorderCache(
  var imageBitmap: Image2? = null,
  var canvas: Store? = null,
  var canvasDrawScope: PaintingDrawScope? = null,
  var borderPath: PathHolder? = null,
)
