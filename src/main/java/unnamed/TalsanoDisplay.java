package unnamed;

/** Whether a survey is currently shown. */
public final class TalsanoDisplay {
    public volatile boolean visible;
}
