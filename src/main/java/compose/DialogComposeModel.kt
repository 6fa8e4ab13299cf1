package compose

/** The content a Compose-rendered dialog presenter (SolvirelDialogPresenter.ComposeComponent) supplies. */
interface DialogComposeModel
