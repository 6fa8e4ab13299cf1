package unnamed;

@TypeMarker
public abstract class LazyHolder2 {
    public static final LazyHolder2Companion Companion = new LazyHolder2Companion();
    /**
     * Created once at class initialization and shared by every caller.
     */
    public static final Lazy2 lazyValue = StateFlowFactory.create(LazyMode.PUBLICATION, new ValueFactory(13));
}
