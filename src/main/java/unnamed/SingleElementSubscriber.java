/*
 * Reduces an upstream sequence to exactly one value, with state 0 for none seen, 1 for one value
 * held and 2 for finished. A second value sends IndexOutOfBoundsException downstream, and
 * completion with no value sends NoSuchElementException. Completion with one value delivers that
 * value and clears the field. An error that arrives after finishing goes to mbe.a instead of
 * downstream.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleElementSubscriber extends c3g {
    public Object value;
    public int state;
    public final fkf downstream;

    public SingleElementSubscriber(fkf downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void e(Object obj) {
        int current = this.state;
        if (current == 0) {
            this.state = 1;
            this.value = obj;
        } else if (current == 1) {
            this.state = 2;
            this.downstream.c(new IndexOutOfBoundsException("The upstream produced more than one value"));
        }
    }

    @Override
    public final void k() {
        int current = this.state;
        fkf observer = this.downstream;
        if (current == 0) {
            observer.c(new NoSuchElementException());
        } else if (current == 1) {
            this.state = 2;
            Object obj = this.value;
            this.value = null;
            observer.d(obj);
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (this.state == 2) {
            mbe.a(th);
            return;
        }
        this.value = null;
        this.downstream.c(th);
    }
}
