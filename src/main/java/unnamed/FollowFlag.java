/*
 * Enum with a single constant marking an item as followed.
 */
package unnamed;

public enum FollowFlag {
    ITEM_IS_FOLLOWED
}
