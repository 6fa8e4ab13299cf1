/*
 * Feeds overflow menu items into a RecyclerView, pairing each created view holder with an
 * OverflowMenuItemBinder that item presenters bind to. onCreateViewHolder inflates the item
 * layout, builds a binder and records it. onBindViewHolder fetches the visible item for the
 * position, wires the row click, finds that holder's binder and lets the presenter bind and update
 * it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.menu.overflow.OverFlowMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Items and their count come from menuModel; holders keeps one OverflowMenuItemBinder per view holder
 * created, in creation order.
 */
public final class OverflowMenuAdapter extends BaseListAdapter2 {
    public final OverFlowMenu menu;
    public final ViewWriter menuModel;
    /**
     * Grows by one entry per created holder, and nothing in this class removes entries.
     */
    public final ArrayList holders;

    public OverflowMenuAdapter(OverFlowMenu overFlowMenu) {
        // Uses a fresh ViewWriter as the menu model.
        this(overFlowMenu, new ViewWriter());
    }

    public OverflowMenuAdapter(OverFlowMenu overFlowMenu, ViewWriter scranalyticsLogWriter) {
        super(new DiffCallback(0));
        this.menu = overFlowMenu;
        this.menuModel = scranalyticsLogWriter;
        this.holders = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.menuModel.getCount();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        holder.getClass();
        // Positions index the model's visible items, so getItemCount and getVisibleItems must
        // agree in size. A null entry leaves the row untouched.
        PresenterContract presenterContract = this.menuModel.getVisibleItems().get(i);
        if (presenterContract != null) {
            View view = holder.itemView;
            Objects.requireNonNull(view);
            ActionClickListener2 clickAction = new ActionClickListener2(1, presenterContract, this);
            LinkedHashMap registry = ViewClickRegistry.REGISTRY;
            // The listener is replaced on every bind, so it always carries the presenter now at
            // this position.
            view.setOnClickListener(new ViewClickListener(4, view, clickAction));
            // The binder is looked up by the holder it was created with, not by position.
            OverflowMenuItemBinder binder = binderFor(holder);
            // The holder is stored in the presenter's state between bindView and updateView, so it
            // is already set when updateView runs.
            presenterContract.bindView(binder);
            presenterContract.getState().viewHolder = holder;
            presenterContract.updateView(binder);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        Object obj = this.menuModel.primary;
        OverflowMenuItemBinder menuItemView = new OverflowMenuItemBinder();
        this.holders.add(menuItemView);
        // The parent's context is cast to Activity to reach its layout inflater, so any other
        // context type throws ClassCastException.
        View itemView = ((Activity) viewGroup.getContext()).getLayoutInflater().inflate(R.layout.menu_audioplayer_overflow_item, viewGroup, false);
        menuItemView.setViewHolder(new OverflowMenuHolder(Objects.requireNonNull(itemView)));
        // Colors are applied only when the binder already has a style.
        ReaderStyle downloadIconState = menuItemView.getStyle();
        if (downloadIconState != null) {
            menuItemView.applyColors(downloadIconState);
        }
        return menuItemView.getHolder();
    }

    /**
     * Searches holders by identity and returns null for a holder this adapter didn't create. The
     * cost grows with the number of holders created.
     */
    private OverflowMenuItemBinder binderFor(RecyclerView.ViewHolder holder) {
        for (Object obj : this.holders) {
            OverflowMenuItemBinder binder = (OverflowMenuItemBinder) obj;
            if (binder.getHolder() == holder) {
                return binder;
            }
        }
        return null;
    }
}
