package unnamed;

/**
 * The interest list's sort types (the coded enum of AnalyticsTracker3.values(2): 1 popular, 2
 * latest) and the values the server takes and sends for them in "sort_type": the interest
 * documents request's parameter, the sort filter item's aux data and the carousel's
 * INTEREST_DOCUMENTS header.
 */
public final class BuilderAppendHelper {

    private BuilderAppendHelper() {
    }

    /** The server value of a coded sort type; code 0 is null and throws. */
    public static String sortTypeName(int sortType) {
        switch (AnalyticsTracker3.ordinal(sortType)) {
            case 0:
                return "popular";
            case 1:
                return "latest";
            default:
                throw new IllegalArgumentException("unknown sort type code " + sortType);
        }
    }

    /** The same server value, under the name InterestListFragment matches its "sort_type" argument by. */
    public static String sortTypeKey(int sortType) {
        return sortTypeName(sortType);
    }
}
