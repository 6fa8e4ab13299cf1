/*
 * Eight fixed constants, with ordinals 0 to 7 in declared order.
 */
package unnamed;

public enum FollowEventField {
   DOCUMENT_ID,
   ACTION,
   SOURCE,
   FOLLOW_ID,
   PUBLICATION_NAME,
   FOLLOWED_ITEM_TYPE,
   OBJECT_ID,
   EXIT_DIALOG_TYPE;
}
