/*
 * Lists three focus states: focused, unfocused with empty content and unfocused with content.
 */
package unnamed;

public enum FocusState {
   Focused,
   UnfocusedEmpty,
   UnfocusedNotEmpty;
}
