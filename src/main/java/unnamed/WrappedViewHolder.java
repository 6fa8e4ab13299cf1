package unnamed;

import com.solvirel.app.bookpage.BookPageFragment;

/**
 * A book page row whose view belongs to a module handler's (or promo handler's) holder: the page
 * keeps the row as one of its own and hands the wrapped holder to the handler that binds it.
 */
public final class WrappedViewHolder extends BaseBookPageHolder {
    public final BaseViewHolder2 wrapped;

    /**
     * The row's own top padding, taken on its first module bind, so that module rows other than
     * the first can be given it back after the first-row padding was applied.
     */
    Integer baseTopPadding;

    public WrappedViewHolder(BookPageFragment fragment, BaseViewHolder2 wrapped) {
        super(fragment, wrapped.itemView);
        this.wrapped = wrapped;
    }
}
