package unnamed;

import component.drawer.Drawer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens or closes a module's filter drawer (ModuleViewFactory's filter rows) as its view model's
 * drawer state changes: kind 1 the search filters (a FilterDrawerState), kind 0 the follow-magazine
 * categories (true while the drawer is shown). Open wraps the drawer content; close is the
 * drawer's own outside-tap close.
 */
public final class DrawerStateBinder implements Function1<Object, Unit> {
    public final Drawer drawer;
    public final int kind;

    public DrawerStateBinder(Drawer drawer, int kind) {
        this.drawer = drawer;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object state) {
        boolean open = kind == 1 ? state == FilterDrawerState.OPEN : Boolean.TRUE.equals(state);
        if (open) {
            drawer.setDrawerState(DrawerState.MATCH_CONTENT);
        } else {
            drawer.handleClick();
        }
        return Unit.INSTANCE;
    }
}
