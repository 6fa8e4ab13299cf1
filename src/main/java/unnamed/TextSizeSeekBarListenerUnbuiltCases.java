package unnamed;

import android.widget.SeekBar;

/**
 * Unbuilt cases, kept out of every build like a twin: the default branches of the
 * merged seek bar listener TextSizeSeekBarListener (unnamed/TextSizeSeekBarListener.java), moved here
 * word for word: they forward the reader display options' seek events to a
 * ReaderDisplayOptionsAdapter. The only file that builds TextSizeSeekBarListener (ComponentsActivity)
 * uses kind 0.
 */
final class TextSizeSeekBarListenerUnbuiltCases {
    Object target;
    android.view.View viewEntity;

    // from onProgressChanged:
    void onProgressChanged(int kind, SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            default:
                // Only user-initiated changes are forwarded; programmatic progress updates are
                // dropped.
                if (fromUser) {
                    DisplayOptionsListener list = ((ReaderDisplayOptionsAdapter) this.target).listener;
                    if (list != null) {
                        ProgressChangedEvent eventEntity = new ProgressChangedEvent(progress);
                        ((DisplayOptionsEventDispatcher) list).dispatch(eventEntity);
                    }
                }
        }
    }

    // from onStopTrackingTouch:
    void onStopTrackingTouch(int kind, SeekBar seekBar) {
        switch (kind) {
            default:
                DisplayOptionsListener list = ((ReaderDisplayOptionsAdapter) this.target).listener;
                if (list != null) {
                    // Progress is read from viewEntity rather than the seekBar argument, and is
                    // sent whether or not it changed.
                    int progress = ((ReenablingSeekBar) this.viewEntity).getProgress();
                    SeekStoppedEvent eventEntity = new SeekStoppedEvent(false, progress);
                    ((DisplayOptionsEventDispatcher) list).dispatch(eventEntity);
                }
        }
    }
}
