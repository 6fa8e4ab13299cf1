package io.audioengine.mobile.util;

import rx.e_2;

/**
 * Transforms an Observable that emits Iterable<T> and emits each item in the sequence individually.
 */
public class FlattenTransform<T> implements e_2.c_2<Iterable<T>, T> {

    @Override
    public e_2<T> call(e_2<Iterable<T>> iterableObservable) {
        // Each emitted Iterable is turned into its own stream of its items, one stream per list.
        return iterableObservable.e(
                new rx.c.e_2<Iterable<T>, e_2<T>>() {
                    @Override
                    public e_2<T> call(Iterable<T> ts) {
                        return e_2.a(ts);
                    }
                });
    }
}
