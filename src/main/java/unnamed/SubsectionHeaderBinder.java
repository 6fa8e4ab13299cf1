package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds one stream of the subsection header's view model, chosen by kind: 0 the title, 1 the
 * subtitle (hidden when empty), 2 whether the logo shows.
 */
public final class SubsectionHeaderBinder implements Function1 {
    public final SubsectionHeaderHolder holder;
    public final int kind;

    public SubsectionHeaderBinder(SubsectionHeaderHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                holder.title.setText((String) value);
                break;
            case 1: {
                String text = (String) value;
                holder.subtitle.setText(text);
                // 0 is View.VISIBLE, 8 View.GONE
                holder.subtitle.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
                break;
            }
            default:
                holder.logoImage.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
        }
        return Unit.INSTANCE;
    }
}
