/*
 * Turns module-list fragment events into a single Function1 whose branch is chosen by kind. Cases
 * 0 and 3 hand the argument to static ModuleListFragment handlers and return their result. The
 * title, subtitle and transparency cases act on the fragment's activity or list view and return
 * Unit.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.ui.SolvirelToolbar;
import com.solvirel.presentation.modules.ModuleListFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind picks the behavior: 0 module list, 1 title, 2 subtitle, 3 list swap,
 * any other value a transparency flag. The argument must have the type that case casts to, or a
 * ClassCastException follows.
 */
public final class ModuleListCallback implements Function1 {

    /**
     * Set at construction and read on every invoke to choose the switch case.
     */
    public final int kind;
    public final ModuleListFragment fragment;

    public ModuleListCallback(ModuleListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ModuleListFragment.onModulesChanged(fragment, (List) obj);
            case 1:
                String text = (String) obj;

                ModuleListFragment owner = fragment;
                // With a scrolling title, each invoke builds a new ScrollingTitleManager for the
                // text and binds it to the module list RecyclerView. Otherwise the activity title
                // is set, and nothing happens when getActivity returns null.
                if (owner.isScrollingTitle()) {
                    // With a scrolling title the activity must be a non-null
                    // SolvirelActionBarActivity; any other activity fails the cast.
                    SolvirelActionBarActivity activity = (SolvirelActionBarActivity) owner.getActivity();

                    ScrollingTitleManager scrollingTitle = new ScrollingTitleManager(text, activity);
                    RecyclerView recyclerView = owner.getModuleListView();
                    scrollingTitle.bindRecyclerView(recyclerView);
                } else {
                    FragmentActivity activity = owner.getActivity();
                    if (activity != null) {
                        activity.setTitle(text);
                    }
                }
                return Unit.INSTANCE;

            case 2:
                String subtitleText = (String) obj;

                // The subtitle is set only when there is no scrolling title and the activity is a
                // SolvirelActionBarActivity with a non-null toolbar. In every other case nothing
                // changes.
                if (!fragment.isScrollingTitle()) {
                    FragmentActivity activity = fragment.getActivity();
                    SolvirelActionBarActivity solvirelActivity = null;
                    if (activity instanceof SolvirelActionBarActivity) {
                        solvirelActivity = (SolvirelActionBarActivity) activity;
                    }
                    if (solvirelActivity != null) {
                        SolvirelToolbar toolbar = solvirelActivity.getToolbar();
                        if (toolbar != null) {
                            toolbar.setSubtitle(subtitleText);
                        }
                    }
                }

                return Unit.INSTANCE;

            case 3:

                return ModuleListFragment.onListSwap(fragment, (ListSwap) obj);

            default:
                // Unboxing throws NullPointerException if obj is null. A false flag does nothing,
                // and each true value adds another decoration to the list view.
                boolean isTransparent = (Boolean) obj;

                if (isTransparent) {
                    RecyclerView moduleListView = fragment.getModuleListView();
                    // requireContext throws if the fragment is not attached to a context.
                    Context context = fragment.requireContext();
                    ModuleOverlayItemDecoration decoration = new ModuleOverlayItemDecoration(context, fragment.getViewModel());
                    moduleListView.addItemDecoration(decoration);
                }

                return Unit.INSTANCE;
        }
    }
}
