/*
 * Serves several settings lists from one RecyclerView adapter; the mode set by the constructor
 * picks the data source and the branch each callback takes. Every callback casts the source to the
 * type its mode expects, so a mode that does not match its source fails with ClassCastException.
 * For the options list, getItemViewType maps each option's class to a number, onCreateViewHolder
 * builds the matching holder and wires change callbacks back to this adapter, and onBindViewHolder
 * fills the holder from the option at that position. The notification and privacy rows bind one
 * switch each and attach a new listener after setting the checked state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.account.SettingsNotificationsFragment;
import com.solvirel.app.account.SettingsPrivacyFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl;
import com.talsano.surveys.entities.survey.theme.ColorScheme;
import com.talsano.surveys.presentation.widget.MicroDotsProgressBar;

import component.CheckBoxList;
import component.CollapsibleLayout;
import component.PillScrollView;
import component.RadioButtonList;
import component.option.OptionsListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

// One adapter for several lists; mode 0 is the micro dots progress bar, 1 the options list,
// 2 the notification settings and any other value the privacy settings.
public final class SettingsItemsAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction. The typed constructors set 0 and 1, and the fragment constructor
     * stores whatever value it is given.
     */
    public final int mode;
    /**
     * The list's backing object: a ColorScheme, an OptionsListView or a settings fragment,
     * depending on mode.
     */
    public final Object source;

    public SettingsItemsAdapter(ColorScheme colorScheme) {
        this.mode = 0;
        this.source = colorScheme;
    }

    public SettingsItemsAdapter(OptionsListView optionsListView) {
        this.mode = 1;
        this.source = optionsListView;
    }

    /**
     * Only the options list (mode 1) has several view types. These are 0 for a toggle, 1 for
     * single choice, 2 for vertical multi choice, 3 for other multi choice and 4 for a spacer.
     * onCreateViewHolder switches on the same numbers.
     */
    @Override
    public final int getItemViewType(int position) {
        int viewType;
        switch (this.mode) {
            case 1:
                // Uses get, so a position outside the current options throws
                // IndexOutOfBoundsException, unlike the getOrNull lookup in onBindViewHolder.
                OptionItem option = ((OptionsListView) this.source).getOptions().get(position);
                if (option instanceof ToggleItem) {
                    return 0;
                }
                if (option instanceof SingleSelect) {
                    return 1;
                }
                if (option instanceof MultiSelect) {
                    // A vertical multi select gives 2, a checkbox list; any other orientation
                    // gives 3, a pill row. For example, a horizontal MultiSelect maps to 3.
                    if (((MultiSelect) option).getOrientation() == Orientation.VERTICAL) {
                        viewType = 2;
                    } else {
                        viewType = 3;
                    }
                    return viewType;
                } else if (option instanceof SpacerOption) {
                    return 4;
                } else {
                    // An unknown option class is reported through ErrorReporter.fail, and if that
                    // returns, the row falls back to the toggle type 0.
                    ErrorReporter.fail();
                    return 0;
                }
            default:
                // The other modes rely on the base adapter, which gives every row type 0.
                return super.getItemViewType(position);
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                // The progress bar list always has exactly one row.
                return 1;
            case 1:
                return ((OptionsListView) this.source).getOptions().size();
            case 2:
                // Asks the fragment again on every call, the same way onBindViewHolder looks up
                // each row.
                return SettingsNotificationsFragment.getAvailableNotificationPreferences((SettingsNotificationsFragment) this.source).size();
            default:
                // The privacy rows come straight from the fragment's availableTypes list.
                List list = ((SettingsPrivacyFragment) this.source).availableTypes;
                return list.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object entry;
        switch (this.mode) {
            case 0:
                MicroDotsProgressBar progressBar = ((MicroDotsViewHolder) holder).progressBar;
                progressBar.i = true;
                // Start the dot animations at once when the bar is already on screen.
                if (progressBar.isAttachedToWindow()) {
                    for (ValueAnimator animator : progressBar.e) {
                        animator.start();
                    }
                }
                return;
            case 1:
                BaseViewHolder2 baseViewHolder = (BaseViewHolder2) holder;
                OptionsListView optionsListView = (OptionsListView) this.source;
                // getOrNull gives null for a position that is no longer in the list, and then the
                // row is left unbound.
                OptionItem option = CollectionsKt.getOrNull(optionsListView.getOptions(), position);
                if (option != null) {
                    option.getClass();
                    // The holder's class picks the branch, and the option is then cast to the
                    // class that getItemViewType paired with that holder, so the two mappings must
                    // stay in step.
                    if (baseViewHolder instanceof SwitchViewHolder) {
                        SwitchCompat switchCompat = ((SwitchViewHolder) baseViewHolder).switchView;
                        ToggleItem toggleOption = (ToggleItem) option;
                        switchCompat.setText(option.getLabel());
                        switchCompat.setEnabled(toggleOption.isEnabled());
                        // The old listener is removed before setChecked, so restoring the state on
                        // a recycled row does not fire a change from the row it was used for
                        // before.
                        switchCompat.setOnCheckedChangeListener(null);
                        switchCompat.setChecked(toggleOption.isChecked());
                        // A new listener is attached on every bind, built from this adapter and
                        // the holder, and only after the checked state is set.
                        switchCompat.setOnCheckedChangeListener(new CheckedChangeListener(2, this, baseViewHolder));
                        // Disabled toggles are drawn at half opacity; isEnabled false gives alpha
                        // 0.5.
                        switchCompat.setAlpha(toggleOption.isEnabled() ? 1.0f : 0.5f);
                        return;
                    }
                    if (baseViewHolder instanceof CollapsibleRadioHolder) {
                        CollapsibleRadioHolder collapsibleRadioHolder = (CollapsibleRadioHolder) baseViewHolder;
                        CollapsibleLayout collapsibleLayout = collapsibleRadioHolder.collapsibleLayout;
                        SingleSelect singleChoiceOption = (SingleSelect) option;
                        Iterable items = singleChoiceOption.getItems();
                        CharSequence title = singleChoiceOption.getTitle();
                        RadioButtonList radioButtonList = collapsibleRadioHolder.radioButtonList;
                        radioButtonList.setTitle(title);
                        Iterable<ToggleItem> radioOptions = items;
                        ArrayList<RadioButtonItem> radioItems = new ArrayList<>(IterableUtils.sizeOrDefault(radioOptions, 10));
                        for (ToggleItem item : radioOptions) {
                            // Each toggle becomes a radio entry that keeps its id, label and
                            // checked flag.
                            radioItems.add(new RadioButtonItem(item.getId(), item.getLabel(), item.isChecked()));
                        }
                        radioButtonList.setItems(radioItems);
                        collapsibleLayout.setTitleText(title);
                        // Finds the first checked item. entry stays null when no item is checked
                        // or the list is empty.
                        Iterator it = items.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                entry = null;
                                break;
                            }
                            entry = it.next();
                            if (((ToggleItem) entry).isChecked()) {
                                break;
                            }
                        }
                        OptionItem checkedOption = (ToggleItem) entry;
                        CharSequence subtitle;
                        if (checkedOption != null) {
                            subtitle = checkedOption.getLabel();
                        } else {
                            subtitle = null;
                        }
                        // No checked item, or a checked item with a null label, gives an empty
                        // subtitle instead of null.
                        if (subtitle == null) {
                            subtitle = "";
                        }
                        collapsibleLayout.setSubtitleText(subtitle);
                        collapsibleLayout.setBadgeText("");
                        // setCollapsible gets false whenever getSingleOptionMode returns a
                        // non-null value.
                        collapsibleLayout.setCollapsible(optionsListView.getSingleOptionMode() == null);
                        return;
                    } else if (baseViewHolder instanceof CheckBoxViewHolder) {
                        MultiSelect multiChoiceOption = (MultiSelect) option;
                        Iterable items = multiChoiceOption.getItems();
                        CharSequence title = multiChoiceOption.getTitle();
                        CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) baseViewHolder;
                        CollapsibleLayout collapsibleLayout = checkBoxViewHolder.collapsibleLayout;
                        CheckBoxList checkBoxList = checkBoxViewHolder.checkBoxList;
                        checkBoxList.setTitle(title);
                        Iterable<ToggleItem> checkBoxOptions = items;
                        ArrayList<CheckBoxItem> checkBoxItems = new ArrayList<>(IterableUtils.sizeOrDefault(checkBoxOptions, 10));
                        for (ToggleItem item : checkBoxOptions) {
                            checkBoxItems.add(new CheckBoxItem(item.getId(), item.getLabel(), item.isChecked()));
                        }
                        checkBoxList.setItems(checkBoxItems);
                        collapsibleLayout.setTitleText(title);
                        // Unlike the radio branch, which uses only the first checked item, every
                        // checked item goes into the subtitle.
                        ArrayList checkedOptions = new ArrayList();
                        for (Object next : items) {
                            if (((ToggleItem) next).isChecked()) {
                                checkedOptions.add(next);
                            }
                        }
                        // Joins the checked labels with ", " and no limit (-1), so the "..."
                        // marker never appears. For example, checked A and C give "A, C", and
                        // nothing checked gives "".
                        collapsibleLayout.setSubtitleText(CollectionsKt.joinToString(checkedOptions, ", ", "", "", -1, "...", (kotlin.jvm.functions.Function1<Object, CharSequence>) item -> ((ToggleItem) item).getLabel()));
                        collapsibleLayout.setBadgeText("");
                        collapsibleLayout.setCollapsible(optionsListView.getSingleOptionMode() == null);
                        return;
                    } else if (baseViewHolder instanceof PillScrollHolder) {
                        MultiSelect multiChoiceOption = (MultiSelect) option;
                        PillScrollHolder pillScrollHolder = (PillScrollHolder) baseViewHolder;
                        TextView textView = pillScrollHolder.title;
                        // Title and subtitle visibility follow the same test as setCollapsible in
                        // the other branches: whether getSingleOptionMode is null.
                        ViewUtils2.setVisible(textView, optionsListView.getSingleOptionMode() == null);
                        ViewUtils2.setVisible(pillScrollHolder.subtitle, optionsListView.getSingleOptionMode() == null);
                        textView.setText(multiChoiceOption.getTitle());
                        // The pill view gets the option's items directly, with no conversion to
                        // entries as in the radio and checkbox branches.
                        pillScrollHolder.pillScroll.setPills(multiChoiceOption.getItems());
                        return;
                    } else if (option instanceof SpacerOption) {
                        // A spacer's blank row has nothing to bind.
                        return;
                    } else {
                        // Any other holder with an option that is not a spacer is reported through
                        // ErrorReporter.fail.
                        ErrorReporter.fail();
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                SwitchViewHolder2 notificationSwitchViewHolder = (SwitchViewHolder2) holder;
                // The preference is found by position in the same list that getItemCount measured.
                NotificationPreference notificationItem = SettingsNotificationsFragment.getAvailableNotificationPreferences((SettingsNotificationsFragment) this.source).get(position);
                notificationSwitchViewHolder.switchView.setText(notificationItem.title);
                SwitchCompat notificationSwitch = notificationSwitchViewHolder.switchView;
                // Cleared before setChecked for the same reason as the toggle row: so a recycled
                // row does not fire a change.
                notificationSwitch.setOnCheckedChangeListener(null);
                notificationSwitch.setChecked(notificationItem.isChecked());
                // The new listener is built with the preference bound to this row, not with the
                // position.
                notificationSwitch.setOnCheckedChangeListener(new CheckedChangeDispatcher(2, notificationItem));
                return;
            default:
                SwitchViewHolder2 privacySwitchViewHolder = (SwitchViewHolder2) holder;
                List list = ((SettingsPrivacyFragment) this.source).availableTypes;
                PrivacyType privacyType = (PrivacyType) list.get(position);
                SwitchCompat privacySwitch = privacySwitchViewHolder.switchView;
                // The type is only null-checked; the label and the stored flag below are the same
                // for every privacy row.
                privacyType.getClass();
                privacySwitch.setText(R.string.privacy_allow_facebook_tracking);
                privacySwitch.setOnCheckedChangeListener(null);
                // Shows the stored flag, which defaults to true (checked) when nothing has been
                // saved yet.
                privacySwitch.setChecked(PreferenceStore.get("solvirel_preferences")
                        .getBoolean("privacy_type_enabled_allow_facebook_tracking", true));
                // Attached only after the state is restored, as in the other switch rows.
                privacySwitch.setOnCheckedChangeListener(new FacebookTrackingListener());
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 baseViewHolder;
        // Read once here and cast to the type that each mode expects.
        Object source = this.source;
        switch (this.mode) {
            case 0:
                // attachToRoot is false because RecyclerView adds the row itself; parent only
                // supplies the layout params.
                View progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_dots_progress_bar, parent, false);
                return new MicroDotsViewHolder(Objects.requireNonNull(progressView), (ColorScheme) source);
            case 1:
                // viewType 0 becomes a switch, 1 a collapsible radio list, 2 a collapsible
                // checkbox list, 3 a pill row and 4 a blank row.
                if (viewType != 0) {
                    if (viewType != 1) {
                        if (viewType != 2) {
                            baseViewHolder = null;
                            if (viewType == 3) {
                                // Inflated with the options view's context and a null root, so the
                                // layout params on the XML root are not applied.
                                View pillsView = LayoutInflater.from(((OptionsListView) source).getContext()).inflate(R.layout.options_list_pills, null, false);
                                // missingId follows the lookup in progress, so the error names the
                                // first required view that is missing. For example, a layout
                                // without pillView reports pillView.
                                int missingId = R.id.clear;
                                View clearView = (component.TextView) ViewFinder.find(R.id.clear, pillsView);
                                if (clearView != null) {
                                    missingId = R.id.pillView;
                                    PillScrollView pillScrollView = (PillScrollView) ViewFinder.find(R.id.pillView, pillsView);
                                    if (pillScrollView != null) {
                                        missingId = R.id.title;
                                        component.TextView titleView = (component.TextView) ViewFinder.find(R.id.title, pillsView);
                                        if (titleView != null) {
                                            MixedServiceHost mixedServiceHost = new MixedServiceHost((ConstraintLayout) pillsView, clearView, pillScrollView, titleView, 18);
                                            // The clear button's listener gets the bound views and
                                            // this adapter.
                                            clearView.setOnClickListener(new ActionClickListener(16, mixedServiceHost, this));
                                            PillScrollHolder pillScrollHolder = new PillScrollHolder(mixedServiceHost);
                                            baseViewHolder = pillScrollHolder;
                                            // The pill, radio and checkbox rows each get a
                                            // DispatchingCallback with a different first argument
                                            // (12, 10, 11) plus this adapter and the holder, wired
                                            // once when the holder is created.
                                            pillScrollHolder.pillScroll.setOnChangeListener(new DispatchingCallback(12, this, baseViewHolder));
                                            return baseViewHolder;
                                        }
                                    }
                                }
                                // Reached when any of the three lookups returns null; the message
                                // uses the resource name of the missing id.
                                ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(pillsView.getResources().getResourceName(missingId)));
                            } else if (viewType == 4) {
                                // A spacer only separates the rows around it: a blank row with
                                // nothing to bind.
                                View spacerView = new View(parent.getContext());
                                // A spacer row fills the width and is one normal spacing tall.
                                spacerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, parent.getResources().getDimensionPixelSize(R.dimen.spacing_normal)));
                                baseViewHolder = new BaseViewHolder2(spacerView);
                            } else {
                                // Any view type outside 0 to 4 is only logged here.
                                Logger.log("Illegal view type");
                            }
                        } else {
                            // The checkbox list is placed inside the collapsible layout's content
                            // view, and the collapsible layout becomes the row.
                            CollapsibleLayout collapsibleLayout = new CollapsibleLayout(Objects.requireNonNull(parent.getContext()));
                            collapsibleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            ViewGroup contentView = collapsibleLayout.getContentView();
                            CheckBoxList checkBoxList = new CheckBoxList(Objects.requireNonNull(parent.getContext()));
                            checkBoxList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            contentView.addView(checkBoxList);
                            CheckBoxViewHolder checkBoxViewHolder = new CheckBoxViewHolder(collapsibleLayout);
                            baseViewHolder = checkBoxViewHolder;
                            checkBoxViewHolder.checkBoxList.setOnChangeListener(new DispatchingCallback(11, this, baseViewHolder));
                        }
                    } else {
                        // Built the same way as the checkbox row, with a radio list in the content
                        // view.
                        CollapsibleLayout collapsibleLayout = new CollapsibleLayout(Objects.requireNonNull(parent.getContext()));
                        collapsibleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        ViewGroup contentView = collapsibleLayout.getContentView();
                        RadioButtonList radioButtonList = new RadioButtonList(Objects.requireNonNull(parent.getContext()));
                        radioButtonList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        contentView.addView(radioButtonList);
                        CollapsibleRadioHolder collapsibleRadioHolder = new CollapsibleRadioHolder(collapsibleLayout);
                        baseViewHolder = collapsibleRadioHolder;
                        collapsibleRadioHolder.radioButtonList.setOnChangeListener(new DispatchingCallback(10, this, baseViewHolder));
                    }
                } else {
                    // The theme is applied through a ContextThemeWrapper because the switch is
                    // built in code and has no XML layout.
                    SwitchCompat switchCompat = new SwitchCompat(new ContextThemeWrapper(parent.getContext(), R.style.Switch_Checked));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Only the right padding changes, to the switch_hack_width dimension; left,
                    // top and bottom keep the switch's own padding.
                    switchCompat.setPadding(switchCompat.getPaddingLeft(), switchCompat.getPaddingTop(), switchCompat.getResources().getDimensionPixelSize(R.dimen.switch_hack_width), switchCompat.getPaddingBottom());
                    switchCompat.setLayoutParams(layoutParams);
                    baseViewHolder = new SwitchViewHolder(switchCompat);
                }
                return baseViewHolder;
            case 2:
                // Notification and privacy rows use the same settings_switch_item layout.
                View notificationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_switch_item, parent, false);
                return new SwitchViewHolder2(notificationView);
            default:
                View privacyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_switch_item, parent, false);
                return new SwitchViewHolder2(Objects.requireNonNull(privacyView));
        }
    }

    /**
     * Used for the fragment-backed lists; mode is stored without any check.
     */
    public SettingsItemsAdapter(SolvirelFragmentImpl solvirelFragmentImpl, int mode) {
        this.mode = mode;
        this.source = solvirelFragmentImpl;
    }
}
