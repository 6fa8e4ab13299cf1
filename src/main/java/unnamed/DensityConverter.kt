package unnamed

/**
 * A touch event a CarouselRecyclerView reports to its [CarouselTouchCallback]: the touch went down
 * ([TouchStarted]), a downward drag passed the threshold ([DragStarted]), or the finger moved or
 * lifted while dragging ([MoveEvent]).
 */
sealed class DensityConverter
