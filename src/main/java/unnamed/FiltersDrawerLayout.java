/*
 * View binding for the filters drawer. inflate creates the layout, attaches it to the given
 * FrameLayout, looks up each required child view by id, and returns a binding holding the root and
 * those views. Lookups stop at the first missing required view, whose resource name is reported
 * through ErrorReporter.fail.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.app.reader0.R;

import component.Button;
import component.ImageButton;
import component.SolvirelImageView;
import component.TextView;
import component.option.OptionsListView;

public final class FiltersDrawerLayout implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView badge;

    public final TextView clearAllButton;

    public final ImageButton closeButton;

    public final Button ctaButton;

    public final OptionsListView filtersList;

    public final TextView titleView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public FiltersDrawerLayout(ConstraintLayout rootView,
                               TextView badge,
                               TextView clearAllButton,
                               ImageButton closeButton,
                               Button ctaButton,
                               OptionsListView filtersList,
                               TextView titleView) {
        this.rootView = rootView;
        this.badge = badge;
        this.clearAllButton = clearAllButton;
        this.closeButton = closeButton;
        this.ctaButton = ctaButton;
        this.filtersList = filtersList;
        this.titleView = titleView;
    }

    /**
     * Inflates with attachToRoot false so parent supplies the layout params, then adds the root
     * itself. The view stays attached to parent even when a later lookup fails.
     */
    public static FiltersDrawerLayout inflate(LayoutInflater inflater, FrameLayout parent) {
        View root = inflater.inflate(R.layout.filters_drawer_old, parent, false);
        parent.addView(root);

        int missingId;

        // Checks run in the order badge, clearAll, closeButton, cta, filtersList, title. Each is
        // looked up only when all before it were found, and missingId receives the first id that
        // is absent.
        TextView badge = (TextView) ViewFinder.find(R.id.badge, root);
        if (badge == null) {
            missingId = R.id.badge;
        }
        else {
            TextView clearAll = (TextView) ViewFinder.find(R.id.clearAll, root);
            if (clearAll == null) {
                missingId = R.id.clearAll;
            }
            else {
                ImageButton closeButton = (ImageButton) ViewFinder.find(R.id.closeButton, root);
                if (closeButton == null) {
                    missingId = R.id.closeButton;
                }
                else {
                    Button cta = (Button) ViewFinder.find(R.id.cta, root);
                    if (cta == null) {
                        missingId = R.id.cta;
                    }
                    else {
                        OptionsListView filtersList = (OptionsListView) ViewFinder.find(R.id.filtersList, root);
                        if (filtersList == null) {
                            missingId = R.id.filtersList;
                        }
                        else {
                            SolvirelImageView thumb = (SolvirelImageView) ViewFinder.find(R.id.thumb, root);
                            TextView title = (TextView) ViewFinder.find(R.id.title, root);
                            if (title == null) {
                                missingId = R.id.title;
                            }
                            else {
                                // The layout's root must be a ConstraintLayout or this cast
                                // throws. clearAll fills clearAllButton, and title fills
                                // titleView.
                                return new FiltersDrawerLayout((ConstraintLayout) root, badge, clearAll, closeButton, cta, filtersList, title);
                            }
                        }
                    }
                }
            }
        }

        // getResourceName expands the id to its package:type/entry name for the message. null is
        // returned whenever ErrorReporter.fail returns.
        String missingResourceName = root.getResources().getResourceName(missingId);
        ErrorReporter.fail("Missing required view with ID: ".concat(missingResourceName));
        return null;

    }

}
