/*
 * The four kinds of touch event: Up, Drag, Timeout and Cancel.
 */
package unnamed;

public enum TouchEventType {
    Up,
    Drag,
    Timeout,
    Cancel
}
