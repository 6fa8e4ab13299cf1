package unnamed;

import android.widget.TextView;

import com.solvirel.app.ui.HistorySeekBar;

/**
 * The reader's top bar: its history seek bar, its page counter, its mode (what it offers) and the
 * subscription state it shows.
 */
public final class ReaderTopBar {

    /** The bar's views. */
    public static final class Binding {
        public HistorySeekBar historySeekBar;
        public TextView pageCounter;
    }

    public final Binding binding = new Binding();
    public int mode;
    public SubscriptionStatus subscriptionStatus;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPageCounter(int page, int pageCount) {
        if (binding.pageCounter != null) {
            binding.pageCounter.setText(page + " / " + pageCount);
        }
    }
}
