/*
 * Converts CarouselData and InterestBubble models into header, interest, theme-filter and subtitle
 * items. Each function is a static mapping that reads model fields and aux data values by string
 * key and builds a fresh result. The functions share no state and need no call order.
 */
package unnamed

import java.util.Objects

/**
 * Contains the mapping functions from module models to their internal representations
 */
object HeaderMappers {

    @JvmStatic
    fun toHeaderItem(model: CarouselData, ctas: List<Any>): CarouselState {
        val analyticsId = model.analyticsId
        // Blank titles and subtitles become null, so an empty or whitespace string never reaches
        // CarouselState.
        val title = model.title.takeIf { it.isNotBlank() }
        val subtitle = model.subtitle?.takeIf { it.isNotBlank() }
        // The aux header_type value picks the see-all action; any value other than the two listed
        // ids yields CtaButtonAction.None.
        val link = when (model.getAuxDataAsString("header_type")) {
            CarouselData.HeaderType.EDITORIAL_CAROUSEL.id ->
                CtaButtonAction.EditorialCarouselAllAction

            CarouselData.HeaderType.USER_DOCUMENTS.id -> {
                // -1 is passed as the fallback for profile_user_id.
                val profileUserId = model.getAuxDataAsInt(
                    "profile_user_id",
                    -1
                )
                // The profile_content_key aux value is turned into the filter that goes with the
                // user id.
                val documentFilter = DocumentFilter.from(model.getAuxDataAsString("profile_content_key"))
                CtaButtonAction.UserDocumentsCarouselAllAction(profileUserId, documentFilter)
            }

            else -> CtaButtonAction.None
        }
        // Read from aux data and passed to CarouselState as its last argument.
        val confirmUnsave = model.getAuxDataAsBoolean("save_icon_confirm_unsave")
        return CarouselState(
            analyticsId,
            title,
            subtitle,
            ctas,
            link,
            confirmUnsave
        )
    }

    @JvmStatic
    fun toInterestItem(interestBubble: InterestBubble, ctas: List<Any>): InterestItem {
        // requireNonNull throws NullPointerException at once if the interest has no title or short
        // title.
        return InterestItem(interestBubble.interest.id,
            Objects.requireNonNull(interestBubble.interest.title),
            Objects.requireNonNull(interestBubble.interest.shortTitle),
            ctas)
    }

    @JvmStatic
    fun toThemeFilterItem(model: CarouselData): ThemaFilter {
        // Each thema keeps its id, title, selected flag and analytics id, in the same order.
        val items = model.themas
            .map { ThemaEntity(it.id, it.title, it.selected, it.analyticsId) }
        return ThemaFilter(items, model.analyticsId)
    }

    @JvmStatic
    fun toSubtitleHeader(model: CarouselData): VariantSubsection {
        val title = model.title
        val body = model.subtitle
        // The logo shows only for the exact value "solvirel_logo". Any other value or a missing one
        // hides it.
        val showLogo = model.getAuxDataAsString("header_image_type") == "solvirel_logo"

        return VariantSubsection(showLogo, title, body, model.type, model.analyticsId)
    }
}
