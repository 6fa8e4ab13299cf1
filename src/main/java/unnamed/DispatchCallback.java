package unnamed;

import java.util.List;

import component.option.OptionsListView;

/**
 * The components showcase's toolbar change listener (ComponentsActivity, kind 4): options changed
 * on the toolbar's pills are handed to the drawer's options list, so both show the same selection.
 */
public final class DispatchCallback implements ItemsCallback {
    public final int kind;
    public final Object owner;
    public final OptionsListView optionsList;

    public DispatchCallback(int kind, Object owner, OptionsListView optionsList) {
        this.kind = kind;
        this.owner = owner;
        this.optionsList = optionsList;
    }

    @Override
    public void onItems(List list) {
        optionsList.setOptions(list);
    }
}
