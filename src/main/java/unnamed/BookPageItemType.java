package unnamed;

/**
 * The kinds of row on a book page, in on-screen order. The ordinal doubles as the RecyclerView
 * view type of the row; MODULE rows take their view type from the module adapter instead.
 */
public enum BookPageItemType {
    DUNNING_PROMO,
    READ_FREE_PROMO,
    MANUAL_TRANSITION_PROMO,
    GENERAL_INFO,
    DIFFICULTY_INSTRUMENT,
    TABLE_OF_CONTENTS,
    EDITORS_NOTE,
    INTERESTS,
    PUBLISHER_SUMMARY,
    CONTRIBUTORS,
    PODCAST_SERIES,
    VOLUMES_IN_SERIES,
    CROSS_SELL_EDITION,
    RATING_UP_DOWN,
    RATING_STARS,
    REVIEWS,
    EMBEDDED_MESSAGE,
    LOADING_SPINNER,
    MODULE
}
