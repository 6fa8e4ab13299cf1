package unnamed;

import android.widget.Button;

import rx.functions.Action1;

/**
 * Holds three views or collaborators picked by kind. Kind 9: a book page CTA button
 * (BookPageViewHolder.bindButton) follows its action's primary text: first is the action, second
 * the button, third the holder. Kind 29: the two CTA buttons of a library item row (first the row,
 * second and third the buttons), held for its CTA binders.
 */
public final class BoundedCounter implements Action1<Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public BoundedCounter(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void call(Object value) {
        switch (this.kind) {
            case 9:
                ((Button) this.second).setText((CharSequence) value);
                return;
            default:
                ErrorReporter.unexpectedBranch();
        }
    }
}
