package unnamed

/**
 * What shows the design-system catalog's bottom sheets: [show] opens the sheet numbered [sheet]
 * (the gallery's bottom-sheet buttons open sheets 1 to 4), suspending while it animates in.
 */
interface BottomSheetController {
    suspend fun show(sheet: Int)
}
