/*
 * Builds its message from the default text plus, on a new line, any non-blank details.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class MessageException extends DescribedException {
    public MessageException(String defaultMessage, String details) {
        super(defaultMessage.concat(details != null && !StringsKt.isBlank(details) ? "\n".concat(details) : ""));
    }
}
