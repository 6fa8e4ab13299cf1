/*
 * Entry points, each exposing its lower-case name through getValue.
 */
package unnamed;

public enum EntryPoint implements HasValue {
    MANUAL("manual"),
    COMPOSE("compose"),
    ACTIVITY("activity"),
    FRAGMENT("fragment");

    /**
     * Fixed text returned by getValue.
     */
    public final String value;

    EntryPoint(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
