package unnamed

/** The "FLASH_TYPE" value of the FLASH_ACTION analytics event: which flash banner it concerns. */
enum class FlashType {
    MANUAL_TRANSITION,
}
