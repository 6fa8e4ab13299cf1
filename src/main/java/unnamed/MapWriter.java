package unnamed;

/**
 * Receives string key/value pairs one at a time (StringPairList collects them in order).
 */
public interface MapWriter {
    /**
     * Takes one pair; returns whether it was accepted.
     */
    boolean addPair(String key, String value);
}
