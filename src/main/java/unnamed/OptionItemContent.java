/*
 * Item content for a Compose lazy list, called once per item with the item scope, its index, the
 * Composer and the caller's changed flags. The mode field picks one of three row layouts over the
 * same options list. Mode 0 shows seconds options with plural labels, mode 1 shows string options
 * with a check mark on the selected one, and any other value shows ChapterRowState rows. Each mode
 * first fills in the changed flags and skips its body when they report nothing changed. It also
 * remembers its click action in the composition, so the action is rebuilt only when its inputs
 * change.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.solvirel.app.reader0.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class OptionItemContent implements Function4 {
	public final int mode;
    public final List options;
    public final Object state;
    public final Function1 onSelect;

    /**
     * Fixes mode 1, so state must be the WorkerRequestFlags whose selected index marks the checked
     * row.
     */
    public OptionItemContent(List items, Function1 select, WorkerRequestFlags firstIndex) {
		this.mode = 1;
		this.options = items;
    	this.onSelect = select;
    	this.state = firstIndex;
	}

	@Override
	public final Object invoke(Object item, Object itemIndex, Object composerArg, Object changedArg) {
		Object empty = Composer.Companion.getEmpty();
		Object state = this.state;
		List options = this.options;
		Function1 select = this.onSelect;
		switch (this.mode) {
			case 0: {
				ComposeItem composeItem = (ComposeItem) item;
				int position = ((Number) itemIndex).intValue();
				Composer composer = (Composer) composerArg;
				int changedIn = ((Number) changedArg).intValue();
				SkipIntervalOptionsState intervalState = (SkipIntervalOptionsState) state;
				int changed;
				// If bit 2 or bit 4 is already set for the item, the given flags are kept.
				// Otherwise composer.changed decides: 4 means changed and 2 means unchanged. The
				// index uses bits 16 and 32 the same way.
				if ((changedIn & 6) == 0) {
					changed = changedIn | (composer.changed(composeItem) ? 4 : 2);
				} else {
					changed = changedIn;
				}
				if ((changedIn & 0x30) == 0) {
					changed |= composer.changed(position) ? 32 : 16;
				}
				// 0x93 is 147 and 146 is 128 + 16 + 2, so the body is skipped only when the item
				// and index are both reported unchanged, bit 128 is set and bit 1 is clear.
				if (composer.shouldExecute((changed & 0x93) != 146, changed & 1)) {
					int seconds = ((Number) options.get(position)).intValue();
					composer.startReplaceGroup(1838971010);
					String label;
					if (position == intervalState.defaultOptionIndex) {
						composer.startReplaceGroup(1839083756);
						label = StringResources_androidKt.pluralStringResource(R.plurals.settings_x_seconds_default, seconds, new Object[]{seconds}, composer, 0);
						composer.endReplaceGroup();
					} else {
						composer.startReplaceGroup(1839226356);
						label = StringResources_androidKt.pluralStringResource(R.plurals.settings_x_seconds, seconds, new Object[]{seconds}, composer, 0);
						composer.endReplaceGroup();
					}
					boolean selected = position == intervalState.selectedOptionIndex;
					// The selection callback is rebuilt when the listener or the item index changes
					boolean invalid = composer.changed(select)
							| (((changed & 0x70 ^ 0x30) <= 32 || !composer.changed(position)) && (changed & 0x30) != 32 ? false : true);
					Object action = composer.rememberedValue();
					if (invalid || action == empty) {
						action = new SkipIntervalSelectAction(position, 0, select);
						composer.updateRememberedValue(action);
					}
					DensityConverter.SelectableRow(null, false, selected, label, null, null, null, (Function0) action, composer, 0, 115);
					composer.endReplaceGroup();
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 1: {
				ComposeItem composeItem = (ComposeItem) item;
				int position = ((Number) itemIndex).intValue();
				Composer composer = (Composer) composerArg;
				int changedIn = ((Number) changedArg).intValue();
				WorkerRequestFlags selection = (WorkerRequestFlags) state;
				int changed;
				if ((changedIn & 6) == 0) {
					changed = changedIn | (composer.changed(composeItem) ? 4 : 2);
				} else {
					changed = changedIn;
				}
				if ((changedIn & 0x30) == 0) {
					changed |= composer.changed(position) ? 32 : 16;
				}
				if (composer.shouldExecute((changed & 0x93) != 146, changed & 1)) {
					String label = (String) options.get(position);
					composer.startReplaceGroup(870953314);
					DataUtils.RowDivider(null, null, composer, 0, 3);
					int selectedIndex = selection.getSelectedIndex();
					BaseModifier baseModifier = BaseModifier.INSTANCE;
					if (position == selectedIndex) {
						composer.startReplaceGroup(871004370);
						ComposeHolder.Divider(5.0F, composer, 6);
						// The selected row's check icon is tinted with the accent color read from
						// ThemeColorsLocal.
						long value = ((LocalColors) composer.consume(ThemeProvider.ThemeColorsLocal)).getAccentColor();
						ColorSpec tint = new ColorSpec(value);
						Object action = composer.rememberedValue();
						// StaticActions.CHECKED_CLICK is a fixed object, so it is stored once and
						// replaced only if the slot is empty.
						if (action == empty) {
							action = StaticActions.CHECKED_CLICK;
							composer.updateRememberedValue(action);
						}
						ModifierLayout.CheckedRow(baseModifier, label, R.drawable.check_24, tint, false, null, (Function0) action, composer, 1572870, 48);
						ComposeHolder.Divider(5.0F, composer, 6);
						composer.endReplaceGroup();
					} else {
						composer.startReplaceGroup(871448507);
						((SpacingValues) composer.consume(ComposeHolder.LocalSpacing)).getClass();
						Modifier modifier = Preconditions3.paddingDefault(baseModifier, 40.0F, 0.0F, 0.0F, 0.0F, 14);
						// By precedence this reads (changed & 0x70) ^ 0x30. With the index flag at
						// 32 the result is true. With the flag at 16 and bit 64 clear, 16 ^ 48 =
						// 32 is not above 32, so the result is false without calling the composer
						// again.
						boolean indexChanged = ((changed & 0x70 ^ 0x30) <= 32 || !composer.changed(position)) && (changed & 0x30) != 32
								? false : true;
						boolean invalid = composer.changed(select) | indexChanged;
						Object action = composer.rememberedValue();
						if (invalid || action == empty) {
							action = new OptionSelectAction(position, select, selection);
							composer.updateRememberedValue(action);
						}
						DataUtils.OptionRow(modifier, false, false, label, null, (Function0) action, composer, 48, 20);
						composer.endReplaceGroup();
					}
					composer.endReplaceGroup();
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			default: {
				ComposeItem composeItem = (ComposeItem) item;
				int position = ((Number) itemIndex).intValue();
				Composer composer = (Composer) composerArg;
				int changedIn = ((Number) changedArg).intValue();
				int changed;
				if ((changedIn & 6) == 0) {
					changed = changedIn | (composer.changed(composeItem) ? 4 : 2);
				} else {
					changed = changedIn;
				}
				if ((changedIn & 0x30) == 0) {
					changed |= composer.changed(position) ? 32 : 16;
				}
				if (composer.shouldExecute((changed & 0x93) != 146, changed & 1)) {
					ChapterRowState row = (ChapterRowState) options.get(position);
					composer.startReplaceGroup(2042430948);
					String locationLabel = row.locationLabel;
					// Supporting text appears only when the row has a location label.
					SupportingTextProperties supportingText = locationLabel != null ? new SupportingTextProperties(locationLabel, true) : null;
					String title = row.title;
					boolean enabled = row.isEnabled;
					// In this mode state must be a ListContentHolder. A row counts as selected
					// when its own index, not its list position, equals selectedIndex.
					boolean selected = row.index == ((ListContentHolder) state).selectedIndex;
					// The action is keyed on the row object, so a changed row rebuilds it even at
					// the same position.
					boolean invalid = composer.changed(select) | composer.changed(row);
					Object action = composer.rememberedValue();
					if (invalid || action == empty) {
						action = new SwitchAction(23, select, row);
						composer.updateRememberedValue(action);
					}
					DataUtils.OptionRow(null, selected, enabled, title, supportingText, (Function0) action, composer, 0, 1);
					DataUtils.RowDivider(null, null, composer, 0, 3);
					composer.endReplaceGroup();
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
		}
	}

    /**
     * Takes the mode explicitly. state must match that mode's cast: a SkipIntervalOptionsState for
     * 0, and a ListContentHolder for any value other than 0 or 1.
     */
    public OptionItemContent(List items, UiState state, Function1 select, int mode) {
		this.mode = mode;
		options = items;
		this.state = state;
		this.onSelect = select;

	}
}
