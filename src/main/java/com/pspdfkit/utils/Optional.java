package com.pspdfkit.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

/**
 * Holds the value in an Observable that is fixed at construction. Every query below reads that
 * same Observable, so an instance never changes.
 */
public class Optional<T> {

    private final Observable<T> observable;

    //region "Factory methods"

    public static <U> Optional<U> of(U value) {
        // Null is rejected here. Callers with a possibly-null value must use ofNullable, which
        // sends null to empty().
        if (value == null) {
            throw new NullPointerException();
        }

        return new Optional<>(Observable.just(value));
    }

    public static <U> Optional<U> ofNullable(U value) {
        if (value == null) {
            return Optional.empty();
        }

        return of(value);
    }

    public static <U> Optional<U> empty() {
        return new Optional<>(Observable.<U>empty());
    }

    //endregion

    //region "Public methods"

    private Optional(final Observable<T> observable) {
        // The constructor is private, so of, ofNullable and empty are the only ways to get an
        // instance.
        this.observable = observable;
    }

    public boolean isPresent() {
        return !observable.isEmpty().blockingGet();
    }

    public void ifPresent(Consumer<? super T> action) {
        if (isPresent()) {
            // The action is null-checked only when a value is present, so a null action on an
            // empty Optional is silently ignored.
            Objects.requireNonNull(action);
            observable.blockingForEach(action);
        }
    }

    public T get() {
        return observable.blockingFirst();
    }

    public T orElse(T other) {
        return isPresent() ? get() : other;
    }

    public T orElseCall(final Callable<? extends T> supplier) throws Exception {
        // The supplier runs only when empty, and its result is returned as is, including null.
        return isPresent() ? get() : supplier.call();
    }

    public <X extends Throwable> T orElseThrow(final Callable<? extends X> exceptionSupplier) throws X, Exception {
        if (!isPresent()) {
            // If the supplier returns null, this throw raises a NullPointerException instead.
            throw exceptionSupplier.call();
        }

        return get();
    }

    /**
     * Returns an {@code Optional} describing the value of this {@code Optional}
     * if a value is present and the value matches the given predicate,
     * otherwise returns an empty {@code Optional}.
     *
     * @param predicate the predicate to apply to a value, if present
     *
     * @return an {@code Optional} describing the value of this {@code Optional}
     * if a value is present and the value matches the given predicate,
     * otherwise an empty {@code Optional}.
     *
     * @throws NullPointerException if {@code predicate} is {@code null}
     */
    public Optional<T> filter(final Function<? super T, Boolean> predicate) {
        Objects.requireNonNull(predicate);
        // The result passes through ofNullable, so a null coming out of the chain becomes an empty
        // Optional rather than an error.
        return ofNullable(observable.filter(new Predicate<T>() {
            @Override
            public boolean test(T t) throws Exception {
                // The Boolean is unboxed here. A predicate that returns null throws
                // NullPointerException instead of rejecting the value.
                return predicate.apply(t);
            }
        }).blockingFirst(null));
    }

    /**
     * If a value is present, apply the provided mapping function to it,
     * and if the result is non-null, return an {@code Optional} describing the
     * result.  Otherwise return an empty {@code Optional}.
     *
     * @param mapper the mapping function to apply to a value, if present
     * @param <U> the type of the result of the mapping function
     *
     * @return an {@code Optional} describing the result of applying a mapping
     * function to the value of this {@code Optional}, if a value is present,
     * otherwise an empty {@code Optional}
     * @throws NullPointerException if the mapping function is {@code null}
     */
    public <U> Optional<U> map(final Function<? super T, ? extends U> mapper) {
        Objects.requireNonNull(mapper);
        return observable.map(new Function<T, Optional<U>>() {
            @Override
            public Optional<U> apply(final T t) throws Exception {
                return Optional.<U>ofNullable(mapper.apply(t));
            }
        }).blockingFirst(Optional.<U>empty());
    }

    /**
     * If a value is present, apply the provided {@code Optional}-bearing
     * mapping function to it, return that result, otherwise return an empty
     * {@code Optional}.  This method is similar to {@link #map(Function)},
     * but the mapping function is one whose result is already an {@code Optional},
     * and if invoked, {@code flatMap} does not wrap it within an additional
     * {@code Optional}.
     *
     * @param <U> The type parameter to the {@code Optional} returned by
     *           the mapping function
     * @param mapper the mapping function to apply to a value, if present
     *
     * @return the result of applying an {@code Optional}-bearing mapping
     * function to the value of this {@code Optional}, if a value is present,
     * otherwise an empty {@code Optional}
     *
     * @throws NullPointerException if the mapping function is {@code null} or
     * returns a {@code null} result
     */
    public <U> Optional<U> flatMap(final Function<? super T, Optional<U>> mapper) {
        Objects.requireNonNull(mapper);
        return this.observable.flatMap(new Function<T, ObservableSource<? extends Optional<U>>>() {
            @Override
            public ObservableSource<? extends Optional<U>> apply(final T t) throws Exception {
                // A null from the mapper fails here, giving the documented NullPointerException.
                return Observable.just(Objects.requireNonNull(mapper.apply(t)));
            }
        }).blockingFirst(Optional.<U>empty());
    }

    public Observable<T> getObservable() {
        return observable;
    }

    //endregion

    public static final class Objects {

        /**
         * Returns the argument unchanged so the check can wrap an expression inline, as in
         * flatMap.
         */
        public static <T> T requireNonNull(T value) {
            if (value == null) {
                throw new NullPointerException();
            }
            return value;
        }

    }

}
