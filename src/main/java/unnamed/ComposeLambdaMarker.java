package unnamed;

/** A marker interface extending {@link ComposeLambda2}. */
public interface ComposeLambdaMarker extends kotlin.Function {
}
