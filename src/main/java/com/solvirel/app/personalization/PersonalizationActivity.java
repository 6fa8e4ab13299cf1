/*
 * Runs a swipeable multi-page personalization flow whose pages live in a list that starts with the
 * intro page and grows as pages call addPage. The pager adapter reads that list directly, so every
 * change to the list must be followed by notifyDataSetChanged, and getItemPosition lets the pager
 * drop removed fragments. A page listener tells each settled page that it is visible. A back press
 * steps backward, closes the flow on the done page, or offers to skip from the intro, and
 * removeExtraPages cuts the flow back to the intro and clears selectedTopics.
 */
package com.solvirel.app.personalization;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import unnamed.Logger;
import com.solvirel.app.constants.Analytics;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class PersonalizationActivity extends SolvirelActionBarActivity {

    private ViewPager pager;
    /**
     * Ordered page list shared by the adapter, the page listener and the navigation methods. Index
     * 0 holds the intro page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Topic names chosen during the flow. The set keeps each topic at most once, and
     * removeExtraPages empties it.
     */
    HashSet<String> selectedTopics = new HashSet<String>();
    /**
     * Set by the page listener when a page settles. onBackPressed uses its own local copy from
     * getCurrentFragment instead.
     */
    Fragment currentFragment;

    private String source;

    public static void startFromActivity(SolvirelActionBarActivity activity, String source, int requestCode) {
        Intent intent = new Intent(activity, PersonalizationActivity.class);
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startFromFragment(Fragment fragment, String source, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PersonalizationActivity.class);
        intent.putExtra("source", source);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug("PersonalizationActivity", "creating activity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalization_layout);
        source = getIntent().getStringExtra("source");
        fragments.add(new PersonalizationIntroFragment());
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter serves fragments straight from the list rather than creating new ones, so
        // the list is the only source of pages.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(final int i) {
                return fragments.get(i);
            }

            @Override
            public int getItemPosition(Object object) {
                // Fragments still in the list keep their place. Removed ones report POSITION_NONE,
                // so after notifyDataSetChanged the pager destroys their views.
                return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
            }
        });

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // An offset of zero pixels means the pager has settled exactly on that position,
                // so that page gets onPageVisible and intermediate scroll frames are skipped. The
                // getActivity check skips fragments that are not attached yet.
                if (positionOffsetPixels == 0) {
                    currentFragment = fragments.get(position);
                    if (currentFragment != null && currentFragment.getActivity() != null) {
                        if (currentFragment instanceof PersonalizationTopicsFragment) {
                            ((PersonalizationTopicsFragment) fragments.get(position)).onPageVisible();
                        } else if (currentFragment instanceof PersonalizationIntroFragment) {
                            ((PersonalizationIntroFragment) fragments.get(position)).onPageVisible();
                        } else if (currentFragment instanceof PersonalizationDoneFragment) {
                            ((PersonalizationDoneFragment) fragments.get(position)).onPageVisible();
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(final int position) {

            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
        // Keeps up to three pages on each side of the current one alive, so nearby pages are not
        // rebuilt while swiping.
        pager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onDestroy() {
        Logger.debug("PersonalizationActivity", "destroying activity");
        // Releases the list's references to the page fragments.
        fragments.clear();
        super.onDestroy();
    }

    /**
     * Appends the page and refreshes the adapter so the page count grows, then advances one page
     * from the current position.
     */
    void addPage(Fragment fragment) {
        fragments.add(fragment);
        pager.getAdapter().notifyDataSetChanged();
        scrollPages(1);
    }

    /**
     * Moves by number pages, where a negative number goes back. The size check guards the list
     * lookup: in a four-page list, moving 1 from item 2 checks index 3, but moving 1 from item 3
     * would need index 4, so no lookup happens.
     */
    void scrollPages(int number) {
        final int currentItem = pager.getCurrentItem();
        pager.setCurrentItem(currentItem + number);
        // Once the last page is reached, swiping is disabled
        if (fragments.size() > currentItem + number && fragments.get(currentItem + number) instanceof PersonalizationDoneFragment) {
            // The listener consumes every touch, so from then on the user cannot swipe. Nothing in
            // this class removes the listener.
            pager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, final MotionEvent motionEvent) {
                    return true;
                }
            });
        }
    }

    /**
     * Reads the pager's position, so the result reflects the page shown even before onPageScrolled
     * has updated currentFragment.
     */
    Fragment getCurrentFragment() {
        return fragments.get(pager.getCurrentItem());
    }

    String getSource() {
        return source;
    }

    @Override
    public void onBackPressed() {
        final Fragment currentFragment = getCurrentFragment();
        // Back from the done page closes the activity, back from the intro asks before skipping,
        // and back from any middle page steps one page back.
        if (currentFragment instanceof PersonalizationDoneFragment) {
            finish();
        } else if (currentFragment instanceof PersonalizationIntroFragment) {
            showSkipDialog();
        } else {
            scrollPages(-1);
        }
    }

    /**
     * Logs a skip event when the dialog opens, then a yes or no event depending on the button
     * pressed. Only yes finishes the activity.
     */
    public void showSkipDialog() {
        Analytics.PersonalizationAnalytics.PERSONALIZATION_INTRO_SKIP.logEvent(source);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.personalization_skip_title);
        builder.setMessage(R.string.personalization_skip_desc);
        builder.setPositiveButton(R.string.personalization_skip_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                Analytics.PersonalizationAnalytics.PERSONALIZATION_INTRO_SKIP_YES.logEvent(source);
                finish();
            }
        });
        builder.setNegativeButton(R.string.personalization_skip_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                Analytics.PersonalizationAnalytics.PERSONALIZATION_INTRO_SKIP_NO.logEvent(source);
            }
        });
        builder.show();
    }

    void removeExtraPages() {
        // Does nothing when the activity is no longer active or only the intro page remains.
        if (DisplayUtils.isActivityActive(this) && fragments.size() > 1) {
            selectedTopics.clear();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Removes pages from the end until only index 0 is left, adding each removal to one
            // transaction, so the intro page survives. The adapter is notified before the commit
            // so the pager stops using those pages, and commitAllowingStateLoss lets the commit
            // proceed even after state has been saved.
            while (fragments.size() > 1) {
                ft.remove(fragments.remove(fragments.size() - 1));
            }
            pager.getAdapter().notifyDataSetChanged();
            ft.commitAllowingStateLoss();
        }
    }
}
