@file:JvmName("ThumbnailBindings")

package unnamed

/*
 * View helpers of the module rows that name LP-only views (kept apart from AnnotationQueryHelper,
 * which main compiles).
 */

/** Shows [model] in the thumbnail; a null model leaves the view without an image. */
fun bindThumbnail(view: com.solvirel.presentation.thumbnail.ThumbnailView, model: ThumbnailModel?) {
    view.model = model
}

/** Shows the filter options on the toolbar's pills; a null list shows none. */
fun bindOptions(toolbar: component.option.OptionsToolbar, options: List<OptionItem>?) {
    toolbar.options = options ?: emptyList()
}
