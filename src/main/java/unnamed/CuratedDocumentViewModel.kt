package unnamed

import androidx.lifecycle.ViewModel

/**
 * The curated-document module's view model, scoped to the fragment that shows the module
 * (CuratedDocumentModuleHandler.stateViewModel; ClickHandler4 kind 2 reads it as
 * CuratedModuleViewModel). No caller reads any state from it.
 */
class CuratedDocumentViewModel : ViewModel()
