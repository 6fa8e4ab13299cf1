/*
 * Provides two distinct shared instances, ALTERNATE and DEFAULT, of one signal type.
 */
package unnamed;

public final class SignalKind extends BaseSignal {
    public static final SignalKind ALTERNATE = new SignalKind();
    public static final SignalKind DEFAULT = new SignalKind();
}
