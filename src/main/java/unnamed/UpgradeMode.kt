package unnamed

/** Which unlock wording the confirmation uses (UpsellInfo.kind, read by its ordinal): a plain unlock. */
enum class UpgradeMode {
    UNLOCK,
}
