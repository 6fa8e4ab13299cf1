/*
 * Abstract RecyclerView view holder built from a view binding: the binding's root becomes the item
 * view, its context's Resources are kept for subclasses, and each subclass implements bind.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ItemBinderBase extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final Resources resources;

    public ItemBinderBase(androidx.viewbinding.ViewBinding viewBinding) {
        super(viewBinding.getRoot());

        Resources resources = viewBinding.getRoot().getContext().getResources();

        this.resources = resources;
    }

    public abstract void bind(FaqItemBase item, EventCallback2 callback);
}
