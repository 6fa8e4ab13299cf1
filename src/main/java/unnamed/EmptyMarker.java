package unnamed;

public final class EmptyMarker extends MarkerBase {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
