/*
 * Contract for an item identified by a string key and stamped with a long timestamp.
 */
package unnamed;

public interface TimedItem {
    long getTimestamp();

    String getKey();
}
