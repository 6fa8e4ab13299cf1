/*
 * Declares two Compose semantics property keys and builds both in the static block.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public abstract class SemanticsKeys {

    public static final SemanticsPropertyKey TEST_TAGS_AS_RESOURCE_ID;

    public static final SemanticsPropertyKey ACCESSIBILITY_CLASS_NAME;

    static {
        // The test-tags key takes false and the default merger; the class-name key below takes
        // true and the first-value merger.
        SemanticsPropertyKey key = new SemanticsPropertyKey<>("TestTagsAsResourceId", false, SemanticsMergePolicy.DEFAULT_MERGER);
        TEST_TAGS_AS_RESOURCE_ID = key;
        SemanticsMergePolicy mergePolicy = SemanticsMergePolicy.FIRST_MERGER;
        ACCESSIBILITY_CLASS_NAME = new SemanticsPropertyKey<>("AccessibilityClassName", true, mergePolicy);
    }
}
