package unnamed

import android.content.Context

/**
 * The notification generator the app component provides: [NotificationGenerator] posting through
 * [context] (the application), which builds the pending intent, resolves the colour and reaches the
 * notification manager.
 */
class ContextNotificationGenerator(val context: Context) : NotificationGenerator()
