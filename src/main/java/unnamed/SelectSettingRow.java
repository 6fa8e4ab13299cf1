package unnamed;

import com.solvirel.presentation.settings.fragment.SettingsTopFragment;

/**
 * Settings row of one option of the settings list (SelectSettingOption): the row's copy as its
 * description, the current value (language, server) as its summary when there is one, and the
 * ordinal of its SettingKey, which a tap hands to the fragment (onOptionListInteraction) so the view
 * model runs the row's navigation. The base adapter row shows it (SettingsAdapter's view type 0).
 */
public final class SelectSettingRow implements SettingItem {
    public final SettingsTopFragment fragment;
    public final String title;
    public final String value;
    public final int keyOrdinal;

    public SelectSettingRow(SelectSettingOption option, SettingsTopFragment fragment) {
        this.fragment = fragment;
        this.title = option.getTitle();
        this.value = option.getValue();
        this.keyOrdinal = option.getKeyOrdinal();
    }

    @Override
    public final String getDescription() {
        return this.title;
    }

    /** The value shown under the title; rows without one (an empty value) show no summary. */
    @Override
    public final String getSummary() {
        return this.value == null || this.value.isEmpty() ? null : this.value;
    }

    /** The key ordinal tells two rows with the same copy apart (DiffCallback compares it). */
    @Override
    public final String key() {
        return String.valueOf(this.keyOrdinal);
    }

    /** Runs the row's navigation: the fragment passes the key ordinal to the view model. */
    public final void onClick() {
        this.fragment.onOptionListInteraction(this.keyOrdinal);
    }
}
