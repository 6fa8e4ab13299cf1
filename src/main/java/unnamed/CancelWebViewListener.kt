package unnamed

/**
 * The host of a SolvvyWebView, set as the view's listener while the host is alive. The page's
 * script bridge and file chooser act on the host through it (setting its result, finishing it);
 * SolvvyWebActivity is the one host.
 */
interface CancelWebViewListener
