package unnamed

/**
 * The notebook's active annotation filters, kept across launches (LibraryAnnotationsFragment reads
 * them before the first load and writes them when the user changes a filter). Stored by name in the
 * app's preferences; null until a choice was stored, and names no AnnotationFilter has are dropped.
 */
class AnnotationsFilterStore {

    var filters: List<AnnotationFilter>?
        get() {
            val names = PreferenceStore.get(FILE).getStringSet(KEY, null) ?: return null
            return AnnotationFilter.values().filter { it.name in names }
        }
        set(value) {
            PreferenceStore.get(FILE).edit().apply {
                if (value == null) remove(KEY) else putStringSet(KEY, value.map { it.name }.toSet())
            }.apply()
        }

    private companion object {
        const val FILE = "library_annotations"
        const val KEY = "annotation_filters"
    }
}
