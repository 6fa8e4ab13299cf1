package unnamed

/** The "action" value of the FLASH_ACTION analytics event: what the user did with a flash banner. */
enum class FlashAction {
    CLICK,
}
