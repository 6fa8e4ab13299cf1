package unnamed;

/**
 * Unplaced: the member of OperationResult that no file reads, over a type in no file
 * (LValArticleMetadataSizeCompanion), moved word for word; kept out like a twin until a job needs it.
 */
public final class OperationResultUnplaced {
    /**
     * This single converter is shared by all values and created when the enum class is
     * initialized.
     */
    public static final LValArticleMetadataSizeCompanion converter = new LValArticleMetadataSizeCompanion();
}
