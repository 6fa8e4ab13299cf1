/*
 * Five item kinds, with ordinals in declaration order starting at Toggle = 0.
 */
package unnamed;

public enum ItemType {
    Toggle,
    Choice,
    Action,
    Text,
    ToggleWithText;
}
