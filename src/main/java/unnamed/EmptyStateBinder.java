package unnamed;

import component.ContentStateView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds one stream of the empty-state view model into the row's ContentStateView, chosen by
 * kind: 0 the image, 1 the title, 2 the description, 3 the button text.
 */
public final class EmptyStateBinder implements Function1 {
    public final EmptyStateHolder holder;
    public final int kind;

    public EmptyStateBinder(EmptyStateHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        ContentStateView view = holder.contentStateView;
        switch (kind) {
            case 0:
                view.setEmptyImage((Integer) value);
                break;
            case 1:
                view.setEmptyTitle((String) value);
                break;
            case 2:
                view.setEmptyDescription((String) value);
                break;
            default:
                view.setEmptyButtonText((String) value);
                break;
        }
        return Unit.INSTANCE;
    }
}
