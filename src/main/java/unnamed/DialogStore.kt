package unnamed

/**
 * The dialogs' store the component hands AlertDialogPresenter (provideDialogStore); the presenter
 * keeps it and reads nothing from it, so it holds nothing here.
 */
class DialogStore
