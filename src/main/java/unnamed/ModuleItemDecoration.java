package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

/**
 * A Divider implementation which provides horizontal dividers between rows depending on the
 * {@link ResolvedMatch} between them.
 */
public final class ModuleItemDecoration implements DividerProvider {
    public final Activity activity;

    public ModuleItemDecoration(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldShowDividerForRow(RecyclerView parent, int row) {
        // Convert the row index to the adapter index from the parent
        int adapterIndex = ModuleAdapters.toModulePosition(parent, row);
        // -1 means the row has no adapter position, so no divider is drawn.
        if (adapterIndex == -1) {
            return false;
        }
        // Retrieve the adapter from the parent
        ModuleListAdapter adapter = ModuleAdapters.unwrapAdapter(parent.getAdapter());

        return ArticleDividerDecoration.shouldShowDivider(adapter, adapterIndex);
    }

    /**
     * Gets the margin needed from the left side of the screen for a divider before the index.
     *
     * @param parent The parent RecyclerView of the decorators
     * @param index  The index of the row in the parent
     * @return The extra left margin, or 0 if none is needed
     */
    @Override
    public final int getExtraMarginLeft(RecyclerView parent, int index) {
        // Convert the row index to the adapter index from the parent
        int adapterIndex = ModuleAdapters.toModulePosition(parent, index);
        if (adapterIndex == -1) {
            return 0;
        }
        // Retrieve the adapter from the parent
        ModuleListAdapter adapter = ModuleAdapters.unwrapAdapter(parent.getAdapter());

        // Grab the current and next modules to determine if we should show a decoration here
        ResolvedMatch current = adapter.getModule(adapterIndex);
        ResolvedMatch next = adapter.getModule(adapterIndex + 1);

        // If the current and the next module are articles, provide the module margin;
        // section headers get the section divider padding.
        if (current.matchesType(CarouselData.HomeModuleType.article) &&
                next.matchesType(CarouselData.HomeModuleType.article)) {
            // getDimensionPixelSize rounds and gives at least 1 px for a non-zero size. The
            // section branch uses getDimensionPixelOffset, which truncates instead.
            return activity.getResources().getDimensionPixelSize(R.dimen.module_margin);
        } else if (current.matchesType(CarouselData.HomeModuleType.section_header)) {
            return activity.getResources().getDimensionPixelOffset(
                    R.dimen.horizontal_section_divider_padding);
        } else {
            // The right margin repeats this exact logic, so any change here must be made in both
            // methods.
            return 0;
        }
    }

    /**
     * Gets the margin needed from the right side of the screen for a divider before the index.
     *
     * @param parent The parent RecyclerView of the decorators
     * @param index  The index of the row in the parent
     * @return The extra right margin, or 0 if none is needed
     */
    @Override
    public final int getExtraMarginRight(RecyclerView parent, int index) {
        // Convert the row index to the adapter index from the parent
        int adapterIndex = ModuleAdapters.toModulePosition(parent, index);
        // As on the left side, a row without an adapter position gets no margin.
        if (adapterIndex == -1) {
            return 0;
        }
        // Retrieve the adapter from the parent
        ModuleListAdapter adapter = ModuleAdapters.unwrapAdapter(parent.getAdapter());

        // Grab the current and next modules to determine if we should show a decoration here
        ResolvedMatch current = adapter.getModule(adapterIndex);
        ResolvedMatch next = adapter.getModule(adapterIndex + 1);

        // If the current and the next module are articles, provide the module margin;
        // section headers get the section divider padding.
        if (current.matchesType(CarouselData.HomeModuleType.article) &&
                next.matchesType(CarouselData.HomeModuleType.article)) {
            // Same rounding difference as the left margin: the module margin rounds, and the
            // section padding truncates.
            return activity.getResources().getDimensionPixelSize(R.dimen.module_margin);
        } else if (current.matchesType(CarouselData.HomeModuleType.section_header)) {
            return activity.getResources().getDimensionPixelOffset(
                    R.dimen.horizontal_section_divider_padding);
        } else {
            return 0;
        }
    }
}
