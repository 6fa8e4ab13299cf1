package unnamed

import android.widget.EditText

/**
 * Library twin, left out of the build: androidx.emoji2 views-helper
 * EmojiEditTextHelper.HelperInternal19 (its EmojiTextWatcher = ir6, EmojiEditableFactory =
 * WatcherEditableFactory), which is on the class path (emoji2-views-helper 1.2.0).
 * The EditText constructor was moved word for word out of the union class TaggedHolder; no app file
 * constructs it. The fields it sets are copied from TaggedHolder (they stay there too).
 */
class EmojiEditTextHelper {
    @JvmField
    val tag: Int
    @JvmField
    var value: Any? = null
    @JvmField
    var extra: Any? = null

    constructor(editText: EditText) {
        tag = 0
        value = editText
        val watcher = ir6(editText)
        extra = watcher
        editText.addTextChangedListener(watcher)
        // Lazily create the shared editable factory
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.LOCK) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // initialize = false loads the class without running its static
                        // initialiser. If lookup fails, watcherClass stays unset and the factory
                        // is still installed.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

}
