package unnamed;

import android.view.View;

import com.solvirel.app.components.ComponentsActivity;

import component.drawer.Drawer;

public final class DrawerClickListener implements View.OnClickListener {
    public final int action;
    public final Drawer drawer;

    public DrawerClickListener(Drawer drawer, int action) {
        this.action = action;
        this.drawer = drawer;
    }

    /**
     * Action 0 (the drawer's close button) closes the drawer as a tap outside it does
     * (Drawer.handleClick, as TopChartsFragment's close button). Any other value opens it at
     * MATCH_CONTENT height.
     */
    @Override
    public final void onClick(View view) {
        int action = this.action;
        Drawer drawer = this.drawer;
        switch (action) {
            case 0: {
                int stability = ComponentsActivity.stability;
                drawer.handleClick();
                return;
            }
            default: {
                int stability = ComponentsActivity.stability;
                drawer.setDrawerState(DrawerState.MATCH_CONTENT);
                return;
            }
        }
    }
}
