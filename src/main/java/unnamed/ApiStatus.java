/*
 * Holds a status message and numeric code from a call, where code 0 means success and the public
 * constants name other known codes.
 */
package unnamed;

public class ApiStatus extends BaseModel {
    /**
     * These codes are compared against getCode by callers; none of them equals OK_STATUS, so isOk
     * is false for each.
     */
    public static final int DUPLICATE_STATUS = 22;
    public static final int EMAIL_SIGNED_UP_WITH_FACEBOOK_STATUS = 23;
    public static final int ERROR_STATUS = 19;
    public static final int NOT_FOUND_STATUS = 18;
    private static final int OK_STATUS = 0;
    public static final int UNAUTHORIZED_API_STATUS = 11;
    public static final int UNAVAILABLE_STATUS = 20;
    private String message;
    private int code;

    /**
     * Leaves code at 0 and message null, so isOk returns true.
     */
    public ApiStatus() {
        super(0);
    }

    public ApiStatus(String message, int code) {
        super(0);
        this.message = message;
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isOk() {
        return this.code == OK_STATUS;
    }

    @Override
    public String toString() {
        return "Status [message=" + this.message + ", code=" + this.code + "]";
    }
}
