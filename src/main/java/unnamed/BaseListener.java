package unnamed;

/**
 * A marker only; it declares nothing beyond rx.Observable.OnSubscribe.
 */
public interface BaseListener extends rx.Observable.OnSubscribe {
}
