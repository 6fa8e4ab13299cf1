/*
 * Lists four parameter kinds, whose declaration order fixes ordinals 0 to 3.
 */
package unnamed;

public enum ParameterKind {
    INSTANCE,
    CONTEXT,
    EXTENSION_RECEIVER,
    VALUE
}
