package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow-magazine category drawer's buttons (ModuleViewFactory), as ClickHandler is the search
 * filter drawer's: kind 0 closes the drawer, kind 1 clears the pending categories (copies, so the
 * applied ones keep their state), kind 2 applies the pending categories (the toolbar shows them and
 * the screen reloads for the category picked) and closes the drawer.
 */
public final class MagazineFilterClickHandler implements View.OnClickListener {
    public final CategoryFilterViewModel owner;
    public final int kind;

    public MagazineFilterClickHandler(CategoryFilterViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                owner.getLoading().setValue(Boolean.FALSE);
                return;
            case 1: {
                List<OptionItem> pending = owner.getSelection().getValue();
                if (pending != null) {
                    List<OptionItem> cleared = new ArrayList<>(pending.size());
                    for (OptionItem option : pending) {
                        OptionItem copy = option.copyItem();
                        copy.clearSelection();
                        cleared.add(copy);
                    }
                    owner.getSelection().setValue(cleared);
                }
                return;
            }
            default: {
                List<OptionItem> pending = owner.getSelection().getValue();
                if (pending != null) {
                    owner.getCategories().setValue(pending);
                    owner.loadSelectedCategory(pending);
                }
                owner.getLoading().setValue(Boolean.FALSE);
            }
        }
    }
}
