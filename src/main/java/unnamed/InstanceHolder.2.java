package unnamed;

public final class InstanceHolder extends BaseInstanceHolder {
    /**
     * Single shared instance; use INSTANCE instead of constructing holders.
     */
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
