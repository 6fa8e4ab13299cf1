/*
 * Feeds items from an upstream into a MediaSessionEngine. onSubscribe hands the demand requester
 * to the engine, onNext counts and dispatches each item, and onComplete or onError settles the
 * engine's state at the end.
 */
package unnamed;

public final class ForwardingSubscriber extends BoundedSubscriber {
    public long count;
    public final MediaSessionEngine engine;

    public ForwardingSubscriber(MediaSessionEngine mediaSessionEngine) {
        this.engine = mediaSessionEngine;
    }

    @Override
    public final void onComplete() {
        MediaSessionEngine mediaSessionEngine = this.engine;
        long emitted = this.count;
        // Only a non-zero count is passed to the engine's demand; for example, three items
        // received gives request(3).
        if (emitted != 0) {
            mediaSessionEngine.demand.request(emitted);
        }
        mediaSessionEngine.playing = false;
        mediaSessionEngine.release();
    }

    @Override
    public final void onError(Throwable error) {
        MediaSessionEngine mediaSessionEngine = this.engine;
        // An error that does not match the engine's pending error is sent to SystemClock4.onError
        // and leaves the engine untouched.
        if (!PlatformHasher3.matches(mediaSessionEngine.pendingError, error)) {
            SystemClock4.onError(error);
            return;
        }
        Throwable unwrap = PlatformHasher3.unwrap(mediaSessionEngine.pendingError);
        if (unwrap != PlatformHasher3.SENTINEL) {
            mediaSessionEngine.downstream.onError(unwrap);
        }
        mediaSessionEngine.clear();
    }

    @Override
    public final void onNext(Object obj) {
        this.count++;
        this.engine.dispatch(obj);
    }

    @Override
    public final void onSubscribe(DemandRequester demandRequester) {
        this.engine.demand.attach(demandRequester);
    }
}
