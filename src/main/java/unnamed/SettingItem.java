package unnamed;

public interface SettingItem {
    String getDescription();

    /**
     * Optional. A null result means there is no summary.
     */
    default String getSummary() {
        return null;
    }

    /**
     * Optional. A null result means there is no icon.
     */
    default Integer getIconResource() {
        return null;
    }

    /**
     * Optional. The row's key, compared with the description by DiffCallback to tell whether two
     * rows are the same item. A null result means the row has no key, and the description alone
     * decides.
     */
    default String key() {
        return null;
    }

    /**
     * Whether the page shows the row: SettingsPageFragment leaves items whose isVisible is false
     * out of the list it submits. Shown unless an item says otherwise.
     */
    default boolean isVisible() {
        return true;
    }
}
