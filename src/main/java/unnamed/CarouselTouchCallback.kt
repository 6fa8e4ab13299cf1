package unnamed

/** Hears the touch events of a CarouselRecyclerView. */
fun interface CarouselTouchCallback {
    fun onCarouselTouch(event: DensityConverter)
}
