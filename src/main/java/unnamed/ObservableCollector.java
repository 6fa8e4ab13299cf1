/*
 * For each downstream subscriber, subscribes a new CollectingObserver to the upstream source. Each
 * observer is given the default settings transform and mapper held in this instance's fields.
 */
package unnamed;

import io.reactivex.Observable;

public final class ObservableCollector extends UpstreamObservable {
    public final DefaultSettingsTransform scheduler = DefaultSettingsTransforms.DEFAULT;
    public final Alignment mapper = Objects2.DEFAULT;

    public ObservableCollector(Observable observable) {
        super(observable);
    }

    @Override // io.reactivex.Observable
    public final void subscribeActual(DownstreamObserver downstreamObserver) {
        CollectingObserver collectingObserver = new CollectingObserver(downstreamObserver, this.scheduler, this.mapper);
        source.subscribe(collectingObserver);
    }
}
