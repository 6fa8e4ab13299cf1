package unnamed;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds one stream of the editorial list header's view model into its CarouselHolder (kind 11:
 * first the created-by line, second the description, third the title), chosen by kind: 0 the
 * title, 1 the description, 2 the created-by line. Empty description and created-by texts are
 * hidden.
 */
public final class EditorialHeaderBinder implements Function1 {
    public final CarouselHolder holder;
    public final int kind;

    public EditorialHeaderBinder(CarouselHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        String text = (String) value;
        switch (kind) {
            case 0:
                ((TextView) holder.third).setText(text);
                break;
            case 1:
                show((TextView) holder.second, text);
                break;
            default:
                show((TextView) holder.first, text);
                break;
        }
        return Unit.INSTANCE;
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        // 0 is View.VISIBLE, 8 View.GONE
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
