/*
 * Option set interface that adds no members of its own.
 */
package unnamed;

public interface TrackOptions extends OptionSet {
}
