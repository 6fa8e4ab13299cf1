/*
 * Mutable pair of a Document3 and an EventListener9, both null until assigned.
 */
package unnamed;

public final class ResultHolder3 {
    public Document3 first;
    public EventListener9 second;
}
