package com.pspdfkit.events;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus for posting and observing events.
 */
public class EventBus {

    /**
     * Every stream returned by this bus derives from this single subject.
     */
    private final Subject<Events.Event> subject = PublishSubject.<Events.Event>create().toSerialized();

    /**
     * toString is called before emitting, so a null event throws NullPointerException and reaches
     * no subscriber.
     */
    public void post(Events.Event event) {
        (new Object[1])[0] = event.toString();
        subject.onNext(event);
    }

    /**
     * Returns a subject wrapping all the events handled by the {@link com.pspdfkit.events.EventBus}.
     */
    public Observable<Events.Event> events() {
        return subject;
    }

    /**
     * Returns a subject wrapping all the events handled by the {@link com.pspdfkit.events.EventBus}.
     * The new subject will notify the subscribers on the main thread using {@link AndroidSchedulers#mainThread()}.
     */
    public Observable<Events.Event> eventsMainThread() {
        return subject.hide().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the sublist of events from type {@link T} handled by the {@link com.pspdfkit.events.EventBus}.
     *
     * @param clazz Event type of {@link T} to be returned.
     */
    public <T extends Events.Event> Observable<T> eventsWithType(final Class<T> clazz) {
        // isInstance also accepts subclasses, so passing Commands.Command yields every command.
        return subject.filter(new Predicate<Events.Event>() {
            @Override public boolean test(Events.Event event) throws Exception {
                return clazz.isInstance(event);
            }
        }).cast(clazz).hide();
    }

    /**
     * Returns the sublist of events from type {@link T} handled by the {@link com.pspdfkit.events.EventBus}.
     * The new sublist of events will be notified on the main thread {@link AndroidSchedulers#mainThread()}.
     *
     * @param clazz Event type of {@link T} to be returned.
     */
    public <T extends Events.Event> Observable<T> eventsWithTypeMainThread(final Class<T> clazz) {
        return subject.filter(new Predicate<Events.Event>() {
            @Override public boolean test(Events.Event event) {
                return clazz.isInstance(event);
            }
        }).cast(clazz).hide().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This completes the shared subject, so all streams from this bus end together.
     */
    public void clearSubscriptions() {
        subject.onComplete();
    }
}
