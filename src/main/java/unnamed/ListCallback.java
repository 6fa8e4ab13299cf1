/*
 * Feeds category lists and pill clicks into a CategoryFilterViewModel; kind 0 writes the
 * selection, any other kind writes the categories, then loads the selected category.
 */
package unnamed;

import java.util.List;

/**
 * Keeps the category lists of a {@link CategoryFilterViewModel} in sync with the pills.
 */
public final class ListCallback implements ItemsCallback, PillClickListener {
    public final int kind;
    public final CategoryFilterViewModel owner;

    public ListCallback(CategoryFilterViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItems(List categories) {
        switch (this.kind) {
            case 0:
                // getClass() acts as a null check, throwing before anything is written.
                categories.getClass();
                this.owner.getSelection().setValue(categories);
                return;
            default:
                categories.getClass();
                this.owner.getCategories().setValue(categories);
                this.owner.loadSelectedCategory(categories);
                return;
        }
    }

    @Override
    public void onPillClicked(String categoryTerm) {
        // The clicked term is ignored: all categories become the selection and loading starts.
        CategoryFilterViewModel owner = this.owner;
        owner.getSelection().setValue(owner.getCategories().getValue());
        owner.getLoading().setValue(Boolean.TRUE);
    }
}
