/*
 * Ways an audiobook can be unlocked: one chapter or the whole book.
 */
package unnamed;

public enum AudiobookUnlockType {

    CHAPTER,

    FULL_AUDIOBOOK;

}
