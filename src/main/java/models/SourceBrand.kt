package models

/**
 * The app brand a link or gated destination belongs to.
 */
enum class SourceBrand {
    PREMIUM
}
