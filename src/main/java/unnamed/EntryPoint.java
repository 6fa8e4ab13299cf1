package unnamed;

public enum EntryPoint implements HasValue {
    MANUAL("manual"),
    COMPOSE("compose"),
    ACTIVITY("activity"),
    FRAGMENT("fragment");

    public final String value;

    EntryPoint(String str) {
        this.value = str;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
