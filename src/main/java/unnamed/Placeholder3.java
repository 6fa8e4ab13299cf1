/*
 * Declares a final subclass of h2 that adds no members.
 */
package unnamed;

public final class Placeholder3 extends h2 {
}
