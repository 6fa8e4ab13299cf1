/*
 * Two duration choices for showing a toast: LONG and SHORT.
 */
package unnamed;

public enum ToastLength {
LONG,
SHORT;
}
