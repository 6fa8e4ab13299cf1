/*
 * Holds the state of a suspended presenter call. When it is resumed, it stores the result, marks
 * the label and calls execute with itself, so the presenter can continue from the saved label.
 */
package unnamed;

import com.solvirel.presentationia.reader.SaveReminderDialogPresenter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for a suspending call on {@link SaveReminderDialogPresenter}; resuming re-enters
 * the presenter with this continuation.
 */
public final class SaveReminderContinuation extends ContinuationImpl {
    public final SaveReminderDialogPresenter presenter;
    public int label;
    public Object result;

    public SaveReminderContinuation(SaveReminderDialogPresenter presenter, Continuation completion) {
        super(completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // In the Kotlin coroutine pattern, the sign bit tells the suspending function that it is
        // being re-entered with this continuation rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.presenter.execute(this);
    }
}
