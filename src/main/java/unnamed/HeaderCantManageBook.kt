package unnamed

/**
 * Header for an audiobook whose plan the user can't manage here; it names the standard plan
 * (PlanPageUseCase builds it for audiobook content, HeaderCantManageDocument for the rest).
 */
data class HeaderCantManageBook(
    val thumbnailData: ThumbnailData,
    val planName: String,
) : HeaderBase()
