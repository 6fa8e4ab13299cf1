package unnamed;

/**
 * Told when the user clears a TapToClearRatingBar by tapping the star of the rating it already
 * shows.
 */
public interface RatingClearedListener {
    void onRatingCleared();
}
