package unnamed;

/** Reader features that a preview can lock. */
public enum ReaderFeature {
    BOOKMARKS,
    ANNOTATIONS,
    SEARCH
}
