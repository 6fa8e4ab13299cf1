package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Callback that reads from a ReadSource at an offset and index under a layout direction, returning
 * an int.
 */
public interface ReadHandler {
    int read(ReadSource source, long offset, int index, LayoutDirection layoutDirection);
}
