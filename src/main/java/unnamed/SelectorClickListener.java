/*
 * Click listener for the reader display options adapter. Type 0 reports ThemeOption and any other
 * type reports ColorOption to the adapter's listener, if one is set.
 */
package unnamed;

import android.view.View;

public final class SelectorClickListener implements View.OnClickListener {
    public final int type;
    public final ReaderDisplayOptionsAdapter adapter;

    public SelectorClickListener(ReaderDisplayOptionsAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // The listener is read at click time, so a listener set after construction is
                // still used.
                OptionProvider listener = this.adapter.listener;
                // A non-null provider that is not an OptionCallback makes the cast throw a
                // ClassCastException.
                if (listener != null) {
                    ((OptionCallback) listener).onSelected(ThemeOption.INSTANCE);
                }
                break;
            }
            default: {
                OptionProvider listener = this.adapter.listener;
                if (listener != null) {
                    ((OptionCallback) listener).onSelected(ColorOption.INSTANCE);
                }
            }
        }

    }
}
