package unnamed;

import component.drawer.Drawer;
import component.option.OptionsListView;

/**
 * The components showcase's pill listener (ComponentsActivity, kind 0): a tap on a pill of the
 * options toolbar, or on its show-all button, opens the options drawer, whose list holds the same
 * options as the toolbar.
 */
public final class PillClickListener2 implements PillClickListener {
    public final Object owner;
    public final OptionsListView optionsList;
    public final Drawer drawer;
    public final int kind;

    public PillClickListener2(Object owner, OptionsListView optionsList, Drawer drawer, int kind) {
        this.owner = owner;
        this.optionsList = optionsList;
        this.drawer = drawer;
        this.kind = kind;
    }

    @Override
    public void onPillClicked(String id) {
        drawer.setDrawerState(DrawerState.MATCH_CONTENT);
    }
}
