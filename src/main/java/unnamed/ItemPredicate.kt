package unnamed

import android.text.TextUtils

/**
 * Decides which entries of a module's item array can be shown (ModuleHandler.discoverItems); [kind]
 * names the module that asks. The large interests carousel (HomeModuleBinder kind 5, which passes
 * 27) binds each interest's title into a card, so an interest without a title is rejected. The
 * issue-with-articles row (IssueWithArticlesHandler, 17) lists its articles by title, so an article
 * without a title is rejected; so is an untitled document of the editors' picks carousel
 * (EditorialCarouselModuleHandler, 14), whose cards show the title.
 */
class ItemPredicate(@JvmField val kind: Int) : ItemValidator {
    override fun isValid(item: Any?): Boolean {
        return when (kind) {
            14, 17 -> !TextUtils.isEmpty((item as com.solvirel.api.models.Document).title)
            else -> !TextUtils.isEmpty((item as Interest4).title)
        }
    }
}
