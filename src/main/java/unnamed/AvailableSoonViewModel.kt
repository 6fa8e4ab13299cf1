package unnamed

import androidx.lifecycle.ViewModel

/**
 * The fragment-scoped view model of the library's available-soon carousel row (DocumentCarouselItem
 * variant 0, beside the RequestLauncher its items open their preview through). The row keeps no
 * state of its own in it: the carousel's documents and title come from the bound CarouselData and
 * the account's next credit accrual date.
 */
class AvailableSoonViewModel : ViewModel()
