/*
 * Implements a one-argument callback that pushes a value into one of the views held by a
 * DataHolder, picking the view by the kind given at construction. Kinds 0, 1 and 2 take a String
 * and show it in a text view; any other kind takes a ThumbnailModel for the thumbnail view. Every
 * branch returns Unit.INSTANCE.
 */
package unnamed;

import android.view.View;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BindingAction implements Function1 {
    /**
     * Selects the branch in invoke: 0 targets secondary, 1 quaternary, 2 tertiary, anything else
     * extra.
     */
    public final int kind;
    public final DataHolder views;

    public BindingAction(DataHolder viewsHolder, int kind) {
        this.kind = kind;
        this.views = viewsHolder;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        DataHolder views = this.views;
        switch (kind) {
            case 0:
                String text = (String) arg;
                TextView textView = (TextView) views.secondary;
                textView.setText(text);
                // An empty string hides the view entirely, so "" gives GONE and "a" gives VISIBLE;
                // a null argument would throw on length().
                textView.setVisibility(text.length() <= 0 ? View.GONE : View.VISIBLE);
                return Unit.INSTANCE;
            case 1:
                String text2 = (String) arg;
                TextView textView2 = (TextView) views.quaternary;
                textView2.setText(text2);
                textView2.setVisibility(text2.length() <= 0 ? View.GONE : View.VISIBLE);
                return Unit.INSTANCE;
            case 2:
                String text3 = (String) arg;
                TextView textView3 = (TextView) views.tertiary;
                textView3.setText(text3);
                textView3.setVisibility(text3.length() <= 0 ? View.GONE : View.VISIBLE);
                return Unit.INSTANCE;
            // Every kind other than 0, 1 or 2 lands here, so the argument must then be a
            // ThumbnailModel or the cast fails.
            default:
                ((ThumbnailView) views.extra).setModel((ThumbnailModel) arg);
                return Unit.INSTANCE;
        }
    }
}
