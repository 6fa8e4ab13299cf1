package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

/**
 * Hands a window layout component and a WindowLoader to BaseWindowLayoutAdapter and adds no
 * behaviour of its own.
 */
public final class WindowLayoutComponentAdapter extends BaseWindowLayoutAdapter {
    public WindowLayoutComponentAdapter(WindowLayoutComponent windowLayoutComponent, WindowLoader windowLoader) {
        super(windowLayoutComponent, windowLoader);
    }
}
