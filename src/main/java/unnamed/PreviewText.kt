package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The headings of the design-system catalog's composer-driven previews (PreviewComposables' branch
 * 0): [heading] a section title, [subheading] the title of one variant, the same texts the
 * gallery's own previews show (ComponentGallery.SectionHeader and SubHeader). Each call composes
 * the text in the caller's group through [composer].
 */
object PreviewText {

    fun heading(composer: Composer, changed: Int, text: String) {
        val content: @Composable () -> Unit = { ComponentGallery.SectionHeader(text) }
        compose(content, composer)
    }

    fun subheading(composer: Composer, changed: Int, text: String) {
        val content: @Composable () -> Unit = { ComponentGallery.SubHeader(text) }
        compose(content, composer)
    }

    /** Runs a composable lambda in the composition [composer] is building. */
    @Suppress("UNCHECKED_CAST")
    fun compose(content: @Composable () -> Unit, composer: Composer) {
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
