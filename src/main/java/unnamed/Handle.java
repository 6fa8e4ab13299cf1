/*
 * Adds no members to BaseHandle; it only gives handles a narrower type.
 */
package unnamed;

public interface Handle extends BaseHandle {
}
