package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * A LiveData observer that hands each value to a function (the adapter Kotlin makes for
 * {@code observe(owner) { ... }}). The index only tells apart the places that create one.
 */
public final class LiveDataObserver implements Observer {
    public final Function1 function;
    public final int index;

    public LiveDataObserver(Function1 function, int index) {
        this.function = function;
        this.index = index;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
