package unnamed;

import android.view.View;
import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds the library document row's calls to action (LibraryDocumentViewModel's primaryCtaState,
 * kind 0, and secondaryCtaState, kind 1) to the row's two CTA buttons, which [holder] holds
 * (BoundedCounter(layout, ctaButton1, ctaButton2)): no call to action hides its button; a text
 * shows on it.
 */
public final class LibraryCtaBinder implements Function1<Object, Unit> {
    public final BoundedCounter holder;
    public final ModuleViewFactory factory;
    public final int kind;

    public LibraryCtaBinder(BoundedCounter holder, ModuleViewFactory factory, int kind) {
        this.holder = holder;
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object cta) {
        Button button = (Button) (kind == 0 ? holder.second : holder.third);
        button.setVisibility(cta != null ? View.VISIBLE : View.GONE);
        if (cta instanceof CharSequence) {
            button.setText((CharSequence) cta);
        }
        return Unit.INSTANCE;
    }
}
