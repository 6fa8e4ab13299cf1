/*
 * Drives a five-tab navigation bar. It binds the bar, the tab buttons, icons, labels and a saved
 * indicator from the host, loads a semibold and a regular typeface, and exposes visibility and
 * selection controls. showAllTabs shows every label and attaches click handlers that report the
 * tapped tab to the current TabSelectionListener. setSelectedTab gives the matching tab the
 * semibold face and a selected content description, while the rest get the regular face and no
 * description.
 */
package com.solvirel.app.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.components.FontStyle;
import com.solvirel.app.reader0.R;

public class GlobalNavTabHelper {

    @BindView(R.id.globalNav) View globalNav;

    // buttons
    @BindView(R.id.tabHome) View tabHome;
    @BindView(R.id.tabTopCharts) View tabTopCharts;
    @BindView(R.id.tabSearch) View tabSearch;
    @BindView(R.id.tabSaved) View tabSaved;
    @BindView(R.id.tabAccount) View tabAccount;

    @BindView(R.id.savedIndicator) View savedIndicator;

    // icons
    @BindView(R.id.iconHome) ImageView iconHome;
    @BindView(R.id.iconTopCharts) ImageView iconTopCharts;
    @BindView(R.id.iconSearch) ImageView iconSearch;
    @BindView(R.id.iconSaved) ImageView iconSaved;
    @BindView(R.id.iconAccount) ImageView iconAccount;
    
    // labels
    @BindView(R.id.labelHome) TextView labelHome;
    @BindView(R.id.labelTopCharts) TextView labelTopCharts;
    @BindView(R.id.labelSearch) TextView labelSearch;
    @BindView(R.id.labelSaved) TextView labelSaved;
    @BindView(R.id.labelAccount) TextView labelAccount;
    private TabSelectionListener tabListener;
    
    /**
     * Kept for getString calls when setting content descriptions; the same object also supplies
     * the typefaces and the views bound in the constructor.
     */
    private Unbindable hostContext;
    
    
    private Typeface semiboldTypeface, regularTypeface;

    public interface TabSelectionListener {
        void onTabSelected(MainMenuActivity.MainMenuTab tab);
    }

    /**
     * The bound views must already exist in the host when this runs, because ButterKnife throws
     * for any missing required id.
     */
    public GlobalNavTabHelper(Unbindable hostContext) {
        this.hostContext = hostContext;
        this.semiboldTypeface = FontStyle.SOURCE_SANS_PRO_SEMIBOLD.getTypeface(hostContext);
        this.regularTypeface = FontStyle.SOURCE_SANS_PRO_REGULAR.getTypeface(hostContext);
        ButterKnife.bind(this, hostContext);
    }

    public void hideGlobalNav() {
        globalNav.setVisibility(View.GONE);
    }

    /**
     * This is the only place in the class that attaches tab click listeners, so tabs ignore taps
     * until it runs. Calling it again replaces each listener with an equivalent one.
     */
    public void showAllTabs() {
        labelHome.setVisibility(View.VISIBLE);
        labelTopCharts.setVisibility(View.VISIBLE);
        labelSearch.setVisibility(View.VISIBLE);
        labelSaved.setVisibility(View.VISIBLE);
        labelAccount.setVisibility(View.VISIBLE);

        bindTabClick(tabHome, MainMenuActivity.MainMenuTab.HOME);
        // tabSearch maps to BROWSE and tabSaved to LIBRARY.
        bindTabClick(tabSearch, MainMenuActivity.MainMenuTab.BROWSE);
        bindTabClick(tabSaved, MainMenuActivity.MainMenuTab.LIBRARY);
        bindTabClick(tabAccount, MainMenuActivity.MainMenuTab.ACCOUNT);
        bindTabClick(tabTopCharts, MainMenuActivity.MainMenuTab.TOP_CHARTS);
    }

    public void showGlobalNav() {
        globalNav.setVisibility(View.VISIBLE);
    }

    public void setTabListener(TabSelectionListener listener) {
        this.tabListener = listener;
    }

    /**
     * Each tab is checked on its own, so a value matching none of the five, or null, leaves all of
     * them unselected. For example, TOP_CHARTS selects iconTopCharts and labelTopCharts and
     * deselects the other four.
     */
    public void setSelectedTab(MainMenuActivity.MainMenuTab tab) {
        if(MainMenuActivity.MainMenuTab.HOME == tab) {
            setTabSelectedWithDescription(iconHome, labelHome, true, R.string.global_nav_home_tab_selected_content_description);
        } else {
            setTabSelected(iconHome, labelHome, false);
        }

        if(MainMenuActivity.MainMenuTab.TOP_CHARTS == tab) {
            setTabSelectedWithDescription(iconTopCharts, labelTopCharts, true, R.string.global_nav_top_charts_tab_selected_content_description);
        } else {
            setTabSelected(iconTopCharts, labelTopCharts, false);
        }

        if(MainMenuActivity.MainMenuTab.BROWSE == tab) {
            setTabSelectedWithDescription(iconSearch, labelSearch, true, R.string.global_nav_search_tab_selected_content_description);
        } else {
            setTabSelected(iconSearch, labelSearch, false);
        }

        if(MainMenuActivity.MainMenuTab.LIBRARY == tab) {
            setTabSelectedWithDescription(iconSaved, labelSaved, true, R.string.global_nav_saved_tab_selected_content_description);
        } else {
            setTabSelected(iconSaved, labelSaved, false);
        }

        if(MainMenuActivity.MainMenuTab.ACCOUNT == tab) {
            setTabSelectedWithDescription(iconAccount, labelAccount, true, R.string.global_nav_account_tab_selected_content_description);
        } else {
            setTabSelected(iconAccount, labelAccount, false);
        }
    }
    
    /**
     * tabListener is read at click time, so a later setTabListener call affects existing handlers,
     * and a null listener makes clicks do nothing.
     */
    private void bindTabClick(View view, final MainMenuActivity.MainMenuTab tab) {
        view.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (tabListener != null) {
                    tabListener.onTabSelected(tab);
                }
            }
        });
    }

    public boolean isGlobalNavVisible() {
        // Returns false both for an unbound globalNav and for INVISIBLE or GONE.
        return globalNav != null && globalNav.getVisibility() == View.VISIBLE;
    }
    
    public void setSavedIndicatorVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        savedIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing -1 makes a deselected icon drop its selected-state content description.
     */
    private void setTabSelected(ImageView icon, TextView label, boolean selected) {
        setTabSelectedWithDescription(icon, label, selected, -1);
    }

    // a resource id of -1 clears the icon's content description
    private void setTabSelectedWithDescription(ImageView icon, TextView label,
                                               boolean selected, int contentDescriptionResId) {
        icon.setSelected(selected);
        if (contentDescriptionResId == -1) {
            icon.setContentDescription(null);
        } else {
            icon.setContentDescription(hostContext.getString(contentDescriptionResId));
        }

        label.setSelected(selected);
        label.setTypeface(selected ? semiboldTypeface : regularTypeface);
    }
}
