/*
 * Builds a demo screen of custom UI components from hard-coded sample data, with all wiring done
 * in onCreate. The activity inflates its layout and feeds list data into the option toolbar, the
 * pill and chip rows, and the radio and checkbox lists, and it fills a collapsible section with a
 * placeholder layout. It then inflates an options layout into one drawer and checks its required
 * child views in a fixed order. Only when every checked view is found does it connect the toolbar,
 * the drawer's option list and the buttons through listener objects, add a fragment to a second
 * drawer, and hook up the slider and the state toggler. If a checked view is missing, all of that
 * wiring is skipped and the missing view's resource name is passed to ErrorReporter.
 */
package com.solvirel.app.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.reader0.R;

import component.Button;
import component.CheckBoxList;
import component.ChipScrollView;
import component.CollapsibleLayout;
import component.ContentStateView;
import component.ImageButton;
import component.PillScrollView;
import component.RadioButtonList;
import component.SolvirelImageView;
import component.drawer.Drawer;
import component.option.OptionsListView;
import component.option.OptionsToolbar;

import java.util.Arrays;
import java.util.List;

import unnamed.ErrorReporter;
import unnamed.DispatchCallback;
import unnamed.ClickActionListener;
import unnamed.ViewFinder;
import unnamed.ClickActionListener2;
import unnamed.ThemaEntity;
import unnamed.PillClickListener2;
import androidx.fragment.app.FragmentTransaction;
import unnamed.DrawerClickListener;
import unnamed.Orientation;
import unnamed.TextSizeSeekBarListener;
import unnamed.MultiSelect;
import unnamed.SingleSelect;
import unnamed.ToggleItem;
import unnamed.OptionItem;
import unnamed.CheckBoxItem;
import unnamed.RadioButtonItem;
import unnamed.ClickHandler6;
import unnamed.TaggedWrapper;

/**
 * Extends FragmentActivity so that getSupportFragmentManager is available for adding the fragment
 * to the second drawer's container further down.
 */
public class ComponentsActivity extends FragmentActivity {

    public static final int DEFAULT_VALUE = 0;

    /** Read by DrawerClickListener before it acts (a class-init read, as SaveIcon.initMarker); never set. */
    public static int stability;

    // Initialize list of mocked options
    public List<OptionItem> options =
            Arrays.asList(
                    new ToggleItem("downloaded", "Downloaded", true, false, true),
                    new MultiSelect("language", "Language", Arrays.asList(
                            new ToggleItem("en", "English", true, true, true),
                            new ToggleItem("es", "Espa\u00f1ol", true, false, true),
                            new ToggleItem("fr", "Fran\u00e7ais", false, false, true),
                            new ToggleItem("pl", "Ig-pay Atin-lay", false, false, true),
                            new ToggleItem("ab", "\u0639\u0631\u0628\u0649", false, false, true),
                            new ToggleItem("de", "Deutsch", false, false, true),
                            new ToggleItem("pt", "Portugu\u00eas", false, false, true),
                            new ToggleItem("kl", "Klingon", false, false, true),
                            new ToggleItem("ru", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", false, false, true),
                            new ToggleItem("ro", "Rom\u00e2n\u0103", false, false, true),
                            new ToggleItem("pi", "excitedze", false, false, true)
                    ), Orientation.VERTICAL),
                    new MultiSelect("category", "Category", Arrays.asList(
                            new ToggleItem("0", "Action & Adventure Fiction", true, true, true),
                            new ToggleItem("1", "Art", false, false, true),
                            new ToggleItem("2", "Biography & Memoir", false, false, true),
                            new ToggleItem("3", "Business", false, false, true),
                            new ToggleItem("4", "Career & Growth", false, false, true),
                            new ToggleItem("5", "Children's", false, false, true),
                            new ToggleItem("6", "Classics", false, false, true),
                            new ToggleItem("7", "Comics & Graphic Novels", false, false, true),
                            new ToggleItem("8", "Computers", false, false, true),
                            new ToggleItem("35", "Religious Fiction", false, false, true),
                            new ToggleItem("36", "Romance", false, false, true),
                            new ToggleItem("37", "Science & Mathematics", false, false, true),
                            new ToggleItem("38", "Science Fiction & Fantasy", false, false, true),
                            new ToggleItem("39", "Self-Improvement", false, false, true),
                            new ToggleItem("40", "Short Stories & Anthologies", false, false, true),
                            new ToggleItem("41", "Social Science", false, false, true),
                            new ToggleItem("42", "Sports & Recreation", false, false, true),
                            new ToggleItem("43", "Study Aids & Test Prep", false, false, true),
                            new ToggleItem("44", "Teaching Methods & Materials", false, false, true),
                            new ToggleItem("45", "Technology & Engineering", false, false, true),
                            new ToggleItem("46", "Travel", false, false, true),
                            new ToggleItem("47", "True Crime", false, false, true),
                            new ToggleItem("48", "Wellness", false, false, true),
                            new ToggleItem("49", "Young Adult", false, false, true)
                    ), Orientation.HORIZONTAL),
                    new SingleSelect("release_date", "Release date", Arrays.asList(
                            new ToggleItem("last_month", "Last month", false, false, true),
                            new ToggleItem("last_6_months", "Last 6 months", false, false, true),
                            new ToggleItem("last_year", "Last year", false, false, true),
                            new ToggleItem("years_ago", "1+ years ago", false, false, true)
                    ))
            );

    /**
     * Declared final, so subclasses cannot override it. The method builds the whole screen in one
     * pass: it looks up views by id, hands each one its sample data, then runs the guarded drawer
     * wiring, which either finishes with an early return or falls through to the error report at
     * the end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The super call must come first; FragmentActivity restores any saved fragments from
        // savedInstanceState here, which is why the later fragment add is guarded.
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below; until the content view is set, those lookups
        // return null.
        setContentView(R.layout.activity_components);

        final TextView textSize = findViewById(R.id.textSize);
        final ViewGroup componentsLayout = findViewById(R.id.componentsLayout);
        final SeekBar slider = findViewById(R.id.slider);
        // Gives the slider a range of 0 to 100. The listener attached at the end receives progress
        // values in this range.
        slider.setMax(100);
        // No change listener is attached yet, so this call cannot update the text size label; the
        // starting label is written directly just before the listener is set.
        slider.setProgress(0);

        //Component using option mock data
        final OptionsToolbar optionsToolbar = findViewById(R.id.options);
        // The same options list reference is later passed to the drawer's OptionsListView, so the
        // toolbar and the drawer list are built from one set of item objects.
        optionsToolbar.setOptions(options);

        //Pill components
        final PillScrollView pillLayout = findViewById(R.id.pill_layout);
        final TextView pbms = findViewById(R.id.pill_button_menu_selected);
        // Forces the selected visual state on a static sample button; nothing in this method
        // clears it.
        pbms.setSelected(true);

        final TextView chipMenuButtonSelected = findViewById(R.id.chip_menu_button_selected);
        chipMenuButtonSelected.setSelected(true);

        final ImageButton pbibn = findViewById(R.id.pill_button_image_badge);
        // Shows the badge with the number 5 on the sample image button.
        pbibn.setBadgeNumber(5);

        // There are 50 pills with ids "0" to "49", and only the first is created with its two
        // middle flags set to true. Arrays.asList returns a fixed-size list, so calling add or
        // remove on it throws UnsupportedOperationException.
        final List<ToggleItem> pills =
                Arrays.asList(
                        new ToggleItem("0", "Action & Adventure Fiction", true, true, true),
                        new ToggleItem("1", "Art", false, false, true),
                        new ToggleItem("2", "Biography & Memoir", false, false, true),
                        new ToggleItem("3", "Business", false, false, true),
                        new ToggleItem("4", "Career & Growth", false, false, true),
                        new ToggleItem("5", "Children's", false, false, true),
                        new ToggleItem("6", "Classics", false, false, true),
                        new ToggleItem("7", "Comics & Graphic Novels", false, false, true),
                        new ToggleItem("8", "Computers", false, false, true),
                        new ToggleItem("9", "Contemporary Fiction", false, false, true),
                        new ToggleItem("10", "Cooking, Food & Wine", false, false, true),
                        new ToggleItem("11", "Erotica", false, false, true),
                        new ToggleItem("12", "Finance & Money Management", false, false, true),
                        new ToggleItem("13", "Foreign Language Studies", false, false, true),
                        new ToggleItem("14", "Games & Activities", false, false, true),
                        new ToggleItem("15", "General Fiction", false, false, true),
                        new ToggleItem("16", "Historical Fiction", false, false, true),
                        new ToggleItem("17", "History", false, false, true),
                        new ToggleItem("18", "Home & Garden", false, false, true),
                        new ToggleItem("19", "Horror Fiction", false, false, true),
                        new ToggleItem("20", "Humor & Satire", false, false, true),
                        new ToggleItem("21", "Identity & Culture Fiction", false, false, true),
                        new ToggleItem("22", "LGBTQIA+ Fiction", false, false, true),
                        new ToggleItem("23", "Language Arts & Discipline", false, false, true),
                        new ToggleItem("24", "Law", false, false, true),
                        new ToggleItem("25", "Lifestyle", false, false, true),
                        new ToggleItem("26", "Literary Criticism", false, false, true),
                        new ToggleItem("27", "Literary Fiction", false, false, true),
                        new ToggleItem("28", "Mystery, Thriller & Crime Fiction", false, false, true),
                        new ToggleItem("29", "Pets", false, false, true),
                        new ToggleItem("30", "Philosophy", false, false, true),
                        new ToggleItem("31", "Poetry", false, false, true),
                        new ToggleItem("32", "Politics", false, false, true),
                        new ToggleItem("33", "Reference", false, false, true),
                        new ToggleItem("34", "Religion & Spirituality", false, false, true),
                        new ToggleItem("35", "Religious Fiction", false, false, true),
                        new ToggleItem("36", "Romance", false, false, true),
                        new ToggleItem("37", "Science & Mathematics", false, false, true),
                        new ToggleItem("38", "Science Fiction & Fantasy", false, false, true),
                        new ToggleItem("39", "Self-Improvement", false, false, true),
                        new ToggleItem("40", "Short Stories & Anthologies", false, false, true),
                        new ToggleItem("41", "Social Science", false, false, true),
                        new ToggleItem("42", "Sports & Recreation", false, false, true),
                        new ToggleItem("43", "Study Aids & Test Prep", false, false, true),
                        new ToggleItem("44", "Teaching Methods & Materials", false, false, true),
                        new ToggleItem("45", "Technology & Engineering", false, false, true),
                        new ToggleItem("46", "Travel", false, false, true),
                        new ToggleItem("47", "True Crime", false, false, true),
                        new ToggleItem("48", "Wellness", false, false, true),
                        new ToggleItem("49", "Young Adult", false, false, true)
                );

        pillLayout.setPills(pills);

        //Chip components

        final ChipScrollView chipButtonsLayout = findViewById(R.id.chip_buttons_layout);
        // The button chips use ids 0 to 9, and the filter chips continue from 10 to 49. Together
        // they cover the same 50 categories as the pills, with no id in both lists. Every chip is
        // created with false and an empty string.
        final List<ThemaEntity> chips =
                Arrays.asList(
                        new ThemaEntity(0, "Action & Adventure Fiction", false, ""),
                        new ThemaEntity(1, "Art", false, ""),
                        new ThemaEntity(2, "Biography & Memoir", false, ""),
                        new ThemaEntity(3, "Business", false, ""),
                        new ThemaEntity(4, "Career & Growth", false, ""),
                        new ThemaEntity(5, "Children's", false, ""),
                        new ThemaEntity(6, "Classics", false, ""),
                        new ThemaEntity(7, "Comics & Graphic Novels", false, ""),
                        new ThemaEntity(8, "Computers", false, ""),
                        new ThemaEntity(9, "Contemporary Fiction", false, "")
                );
        chipButtonsLayout.setChips(chips);

        // A second ChipScrollView, filled separately from the button chips above.
        final ChipScrollView chipFiltersLayout = findViewById(R.id.chip_filters_layout);
        final List<ThemaEntity> filterChips =
                Arrays.asList(
                        new ThemaEntity(10, "Cooking, Food & Wine", false, ""),
                        new ThemaEntity(11, "Erotica", false, ""),
                        new ThemaEntity(12, "Finance & Money Management", false, ""),
                        new ThemaEntity(13, "Foreign Language Studies", false, ""),
                        new ThemaEntity(14, "Games & Activities", false, ""),
                        new ThemaEntity(15, "General Fiction", false, ""),
                        new ThemaEntity(16, "Historical Fiction", false, ""),
                        new ThemaEntity(17, "History", false, ""),
                        new ThemaEntity(18, "Home & Garden", false, ""),
                        new ThemaEntity(19, "Horror Fiction", false, ""),
                        new ThemaEntity(20, "Humor & Satire", false, ""),
                        new ThemaEntity(21, "Identity & Culture Fiction", false, ""),
                        new ThemaEntity(22, "LGBTQIA+ Fiction", false, ""),
                        new ThemaEntity(23, "Language Arts & Discipline", false, ""),
                        new ThemaEntity(24, "Law", false, ""),
                        new ThemaEntity(25, "Lifestyle", false, ""),
                        new ThemaEntity(26, "Literary Criticism", false, ""),
                        new ThemaEntity(27, "Literary Fiction", false, ""),
                        new ThemaEntity(28, "Mystery, Thriller & Crime Fiction", false, ""),
                        new ThemaEntity(29, "Pets", false, ""),
                        new ThemaEntity(30, "Philosophy", false, ""),
                        new ThemaEntity(31, "Poetry", false, ""),
                        new ThemaEntity(32, "Politics", false, ""),
                        new ThemaEntity(33, "Reference", false, ""),
                        new ThemaEntity(34, "Religion & Spirituality", false, ""),
                        new ThemaEntity(35, "Religious Fiction", false, ""),
                        new ThemaEntity(36, "Romance", false, ""),
                        new ThemaEntity(37, "Science & Mathematics", false, ""),
                        new ThemaEntity(38, "Science Fiction & Fantasy", false, ""),
                        new ThemaEntity(39, "Self-Improvement", false, ""),
                        new ThemaEntity(40, "Short Stories & Anthologies", false, ""),
                        new ThemaEntity(41, "Social Science", false, ""),
                        new ThemaEntity(42, "Sports & Recreation", false, ""),
                        new ThemaEntity(43, "Study Aids & Test Prep", false, ""),
                        new ThemaEntity(44, "Teaching Methods & Materials", false, ""),
                        new ThemaEntity(45, "Technology & Engineering", false, ""),
                        new ThemaEntity(46, "Travel", false, ""),
                        new ThemaEntity(47, "True Crime", false, ""),
                        new ThemaEntity(48, "Wellness", false, ""),
                        new ThemaEntity(49, "Young Adult", false, "")
                );
        chipFiltersLayout.setChips(filterChips);

        //Collapsible component with placeholder content
        CollapsibleLayout collapsibleLayout = findViewById(R.id.collapsibleLayout);
        // This variable is reused at the drawer setup below, where it is pointed at the drawer's
        // container instead.
        ViewGroup contentContainer = collapsibleLayout.getContentView();
        final LayoutInflater inflater = LayoutInflater.from(this);

        // Passing contentContainer as the root with the default attach behavior adds the
        // placeholder views straight into the collapsible section's content.
        inflater.inflate(R.layout.lorem_ipsum, contentContainer);

        //Badge Component
        collapsibleLayout.setBadgeText("1");

        // All four radio items are created with false, so the list starts with no option chosen.
        final List<RadioButtonItem> radioButtons = Arrays.asList(
                new RadioButtonItem("last_month", "Last month", false),
                new RadioButtonItem("last_6_months", "Last 6 months", false),
                new RadioButtonItem("last_year", "Last year", false),
                new RadioButtonItem("years_ago", "1+ years ago", false)
        );

        // Radio Button Component
        final RadioButtonList radioButtonList = findViewById(R.id.radioButtonList);
        radioButtonList.addButtons(radioButtons);

        // CheckboxList Component
        final CheckBoxList checkBoxList = findViewById(R.id.checkBoxList);
        // Only the first checkbox, with id "1", starts checked; the other three start unchecked.
        checkBoxList.setItems(
                Arrays.asList(
                        new CheckBoxItem("1", "English", true),
                        new CheckBoxItem("2", "Espa\u00f1ol", false),
                        new CheckBoxItem("3", "Fran\u00e7ais", false),
                        new CheckBoxItem("4", "Portugu\u00eas", false)
                ));

        /**
         *  Drawer Component
         */
        final Drawer mockedDrawer = findViewById(R.id.optionsDrawer);

        // Reassigns the shared variable to the mocked drawer's container. The collapsible
        // section's container is not referenced after this point.
        contentContainer = mockedDrawer.getContentContainer();
        // Clears any existing children so that, after the addView below, the inflated options
        // layout is the container's only child.
        contentContainer.removeAllViews();
        // With attachTo false and a non-null root, the inflater still builds LayoutParams from the
        // container but does not attach the view. That is why addView is called explicitly on the
        // next line.
        View drawerView = LayoutInflater.from(this).inflate(R.layout.options_drawer, contentContainer, /* attachTo = */ false);
        contentContainer.addView(drawerView);

        // Bind the drawer's views; a missing required view is reported by its resource name
        int missingId = R.id.badge;
        // Each required view is checked in a fixed order: badge, clearAll, closeButton, cta,
        // optionsList, title. missingId is set just before each lookup, so when a lookup returns
        // null it holds the id of the first missing view. For example, if badge is found but
        // clearAll is not, missingId stays R.id.clearAll and the error at the end names clearAll.
        // Only the badge, clearAll and title lookups are null-checked without keeping the result.
        if ((component.TextView) ViewFinder.findView(R.id.badge, drawerView) != null) {
            missingId = R.id.clearAll;
            if ((component.TextView) ViewFinder.findView(R.id.clearAll, drawerView) != null) {
                missingId = R.id.closeButton;
                ImageButton closeButton = (ImageButton) ViewFinder.findView(R.id.closeButton, drawerView);
                if (closeButton != null) {
                    missingId = R.id.cta;
                    Button cta = (Button) ViewFinder.findView(R.id.cta, drawerView);
                    if (cta != null) {
                        missingId = R.id.optionsList;
                        OptionsListView optionsList = (OptionsListView) ViewFinder.findView(R.id.optionsList, drawerView);
                        if (optionsList != null) {
                            // thumb is looked up without a null check and does not take part in
                            // the missing-view check.
                            SolvirelImageView thumb = (SolvirelImageView) ViewFinder.findView(R.id.thumb, drawerView);
                            missingId = R.id.title;
                            if ((component.TextView) ViewFinder.findView(R.id.title, drawerView) != null) {
                                // This cast requires the root of options_drawer to be a
                                // ConstraintLayout; any other root type throws ClassCastException
                                // here.
                                final ConstraintLayout constraintLayout = (ConstraintLayout) drawerView;
                                // Gives the drawer's list the same options list reference that the
                                // toolbar received earlier.
                                optionsList.setOptions(options);

                                // The call-to-action button links the toolbar, the drawer's option
                                // list and the mocked drawer. The toolbar's pill-click and change
                                // listeners below receive the same option list, so all three
                                // controls work on one list view.
                                cta.setOnClickListener(new ClickActionListener(optionsToolbar, optionsList, mockedDrawer, 1));
                                optionsToolbar.setOnPillClickListener(new PillClickListener2(this, optionsList, mockedDrawer, 0));
                                optionsToolbar.setOnChangeListener(new DispatchCallback(4, this, optionsList));
                                // The close button gets a DrawerClickListener on the mocked drawer
                                // with argument 0. The show button further down uses the same
                                // class on the second drawer with argument 1.
                                closeButton.setOnClickListener(new DrawerClickListener(mockedDrawer, 0));

                                // This second drawer is separate from mockedDrawer and holds a
                                // fragment instead of an inflated layout.
                                final Drawer drawer = findViewById(R.id.drawer);

                                // Clears the container before the fragment transaction places its
                                // view inside it.
                                drawer.getContentContainer().removeAllViews();

                                // On recreation, the FragmentManager restores the fragment that
                                // was added before. Adding it again without this check would put a
                                // second TestFragment in the same container.
                                if (savedInstanceState == null) {
                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                    // The fragment is placed by the container's view id, so the
                                    // container must have an id. No tag is given, so the fragment
                                    // can be found later only by that container id.
                                    ft.add(drawer.getContentContainer().getId(), new TestFragment(), null);
                                    // commit schedules the transaction and does not run it at
                                    // once, so the fragment's view is not yet in the container
                                    // when the next lines run.
                                    ft.commit();
                                }

                                drawer.setListener(new TaggedWrapper(13, this));

                                final Button showDrawer = findViewById(R.id.showDrawer);
                                // The showDrawer button comes from the activity layout, not from
                                // the drawer layout, so it is not part of the missing-view check
                                // above.
                                showDrawer.setOnClickListener(new DrawerClickListener(drawer, 1));

                                /**
                                 * Simple slider component
                                 */

                                textSize.setText("Text size: 18.0sp (1x)");
                                // The label is written just above, before this listener is
                                // attached. After that, only user changes to the 0 to 100 progress
                                // reach TextSizeSeekBarListener, which is given the components
                                // layout and the label.
                                slider.setOnSeekBarChangeListener(new TextSizeSeekBarListener(0, componentsLayout, textSize));

                                ContentStateView contentStateToggler = findViewById(R.id.contentStateToggler);
                                // The toggler gets two separate handlers: ClickHandler6 for a
                                // click on the view itself and ClickActionListener2 for its button
                                // click.
                                contentStateToggler.setOnClickListener(new ClickHandler6(contentStateToggler));
                                contentStateToggler.setOnButtonClickListener(new ClickActionListener2(2, this));
                                // Returns after all the wiring is done, so the error report below
                                // runs only when one of the checked views was null.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a checked view is missing. getResourceName returns the full resource
        // name, in the form package:id/entry, for the id left in missingId. The message is built
        // with concat and passed to ErrorReporter instead of being thrown, so onCreate finishes
        // and the screen stays up without the drawer and slider wiring.
        ErrorReporter.report("Missing required view with ID: ".concat(drawerView.getResources().getResourceName(missingId)));
    }
}
