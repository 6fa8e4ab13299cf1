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
}
