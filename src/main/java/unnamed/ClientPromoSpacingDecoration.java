/*
 * Adds a large bottom gap under each RecyclerView item whose module is a client promo banner. The
 * gap size is read once from resources at construction. Each child's adapter position is mapped to
 * a module position through ModuleAdapters before the module type is checked.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

public final class ClientPromoSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int bottomSpacing;

    public ClientPromoSpacingDecoration(FragmentActivity fragmentActivity) {
        // getClass here and in getItemOffsets serves only as a null check, throwing
        // NullPointerException on a null argument.
        fragmentActivity.getClass();
        this.bottomSpacing = fragmentActivity.getResources().getDimensionPixelSize(R.dimen.spacing_large);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State recyclerState) {
        rect.getClass();
        view.getClass();
        recyclerView.getClass();
        recyclerState.getClass();
        int modulePosition = ModuleAdapters.toModulePosition(recyclerView, recyclerView.getChildAdapterPosition(view));
        // -1 means no module maps to this child, so the rect is left as RecyclerView passed it.
        if (modulePosition == -1) {
            return;
        }
        ModuleListAdapter recyclerViewHeaderFooterAdapter = ModuleAdapters.unwrapAdapter(recyclerView.getAdapter());
        ResolvedMatch resolvedMatch = null;
        if (recyclerViewHeaderFooterAdapter != null) {
            resolvedMatch = recyclerViewHeaderFooterAdapter.getModule(modulePosition);
        }
        if (resolvedMatch != null) {
            if (resolvedMatch.matchesType(CarouselData.HomeModuleType.client_promo_banner)) {
                // Only bottom is set; RecyclerView zeroes the rect before this call, so every
                // other item gets no extra offset.
                rect.bottom = this.bottomSpacing;
            }
        }
    }
}
