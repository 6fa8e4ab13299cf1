package unnamed

/** The save-document prompt on screen: the bar SaveDocumentPromptMessagePresenter showed last. */
class SaveDocumentPrompt {
    @JvmField
    var bar: PromptBar? = null
}
