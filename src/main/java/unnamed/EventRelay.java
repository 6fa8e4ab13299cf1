package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A relay of events: an Observable that is also a Consumer. Each accepted value goes to the
 * observers subscribed at that moment; nothing is replayed to later ones. The relay never
 * completes or fails, so its observers stay subscribed until they dispose; a null value throws
 * NullPointerException.
 */
public final class EventRelay extends Observable<Object> implements Consumer<Object> {
    private final Subject<Object> subject = PublishSubject.create();

    @Override
    public void accept(Object value) {
        this.subject.onNext(value);
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        this.subject.subscribe(observer);
    }
}
