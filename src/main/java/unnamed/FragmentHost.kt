package unnamed

import androidx.fragment.app.Fragment

/**
 * What a library list row (DocumentListItemViewHolder) needs of the list it is shown in: the
 * hosting [fragment], whose view lifecycle the row's cover load is tied to, and the module
 * [handler] (LibraryItemModuleHandler), whose fragment-scoped ViewCacheViewModel (viewModelLazy)
 * the row binds its cover through and unbinds from when recycled. The handler builds one lazily
 * and hands it to every row it creates.
 */
class FragmentHost(@JvmField val fragment: Fragment, @JvmField val handler: LibraryItemModuleHandler)
