package unnamed;

public enum OperationResult {
    SUCCESS, FAILURE;

    /**
     * This single converter is shared by all values and created when the enum class is
     * initialized.
     */
    public static final LValArticleMetadataSizeCompanion converter = new LValArticleMetadataSizeCompanion();
}
