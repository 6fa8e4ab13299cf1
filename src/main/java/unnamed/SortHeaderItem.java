package unnamed;

/**
 * The header row with the sort button; sortOption is the order the list below is in.
 */
public final class SortHeaderItem extends TocItem {
    public final ChapterMenuOption sortOption;

    public SortHeaderItem(ChapterMenuOption sortOption) {
        this.sortOption = sortOption;
    }
}
