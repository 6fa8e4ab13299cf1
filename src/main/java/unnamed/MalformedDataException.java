/*
 * IOException that records whether the content itself was malformed and an int data type, and
 * appends both to its message.
 */
package unnamed;

import java.io.IOException;

public class MalformedDataException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public MalformedDataException(String s, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(s, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    /**
     * fromRuntime and withCause both mark the content as malformed, with dataType 1 and 4
     * respectively; withMessage sets neither a cause nor the flag.
     */
    public static MalformedDataException fromRuntime(RuntimeException cause, String s) {
        return new MalformedDataException(s, cause, true, 1);
    }

    public static MalformedDataException withCause(String s, Exception cause) {
        return new MalformedDataException(s, cause, true, 4);
    }

    public static MalformedDataException withMessage(String s) {
        return new MalformedDataException(s, null, false, 1);
    }

    @Override
    public String getMessage() {
        // A null message adds no prefix. withMessage("bad") prints "bad {contentIsMalformed=false,
        // dataType=1}", while a null message prints only the braced part.
        String message = super.getMessage();
        String prefix = message == null ? "" : message.concat(" ");
        StringBuilder builder = new StringBuilder(prefix);
        builder.append("{contentIsMalformed=");
        builder.append(this.contentIsMalformed);
        builder.append(", dataType=");
        return builder.append(this.dataType).append("}").toString();
    }
}
