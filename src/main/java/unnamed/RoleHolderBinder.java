package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SaveIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds a search result article's state (SearchResultArticleViewModel) to its metadata card
 * (FlexLayoutHelper.bindArticleCard: the reading time as extra), for ModuleViewFactory: 0 whether
 * the card takes taps, 1 the reading time (hidden when none), 2 the finished mark, 3 the saved
 * state of the row's save icon.
 */
public final class RoleHolderBinder implements Function1<Object, Unit> {
    public final FlexLayoutHelper binding;
    public final int kind;

    public RoleHolderBinder(FlexLayoutHelper binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        boolean on = Boolean.TRUE.equals(value);
        switch (kind) {
            case 0:
                binding.owner.setEnabled(on);
                break;
            case 1: {
                TextView readingTime = (TextView) binding.extra;
                readingTime.setText((CharSequence) value);
                readingTime.setVisibility(value == null ? View.GONE : View.VISIBLE);
                break;
            }
            case 2: {
                View finished = ViewFinder.find(R.id.finishedStateView, binding.owner);
                if (finished != null) {
                    finished.setVisibility(on ? View.VISIBLE : View.GONE);
                }
                break;
            }
            default: {
                View row = (View) binding.owner.getParent();
                SaveIcon saveIcon = row instanceof ViewGroup ? (SaveIcon) row.findViewById(R.id.saveForLaterIv) : null;
                if (saveIcon != null) {
                    saveIcon.setSaved(on);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
