/*
 * Mutable model of an app update: version code and name, title, message and message code, download
 * url, required and available flags, an update code, and the texts for the action and cancel
 * buttons. Both constructors pass 0 to BaseModel. The no-argument one leaves every field at its
 * Java default (0, false or null) for the setters to fill.
 */
package unnamed;

public class UpdateInfo2 extends BaseModel {

    /**
     * Exposed as the version code through getVersionCode and setVersionCode; update_code is a
     * separate value.
     */
    private int code;
    private String name;
    private String message;
    private String url;
    /**
     * Read by isRequired and written by setIsRequired.
     */
    private boolean is_required;
    private String title;
    private int update_code;
    private String message_code;
    /**
     * Whether an update exists is stored apart from the version and update codes; none of these is
     * derived from another here.
     */
    private boolean update_available;
    private String cta_button_text;
    private String cancel_button_text;

    public UpdateInfo2(int code, String name, String message, String url, boolean is_required, String title,
                       int update_code, String message_code, boolean update_available, String cta_button_text,
                       String cancel_button_text) {
        super(0);
        this.code = code;
        this.name = name;
        this.message = message;
        this.url = url;
        this.is_required = is_required;
        this.title = title;
        this.update_code = update_code;
        this.message_code = message_code;
        this.update_available = update_available;
        this.cta_button_text = cta_button_text;
        this.cancel_button_text = cancel_button_text;
    }

    public UpdateInfo2() {
        super(0);
    }

    public int getVersionCode() {
        return code;
    }

    public void setVersionCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isRequired() {
        return is_required;
    }

    public void setIsRequired(boolean is_required) {
        this.is_required = is_required;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUpdateCode() {
        return update_code;
    }

    public void setUpdateCode(int update_code) {
        this.update_code = update_code;
    }

    public String getMessageCode() {
        return message_code;
    }

    public void setMessageCode(String message_code) {
        this.message_code = message_code;
    }

    public boolean isUpdateAvailable() {
        return update_available;
    }

    public void setUpdateAvailable(boolean update_available) {
        this.update_available = update_available;
    }

    /**
     * Button texts are stored as given; a null is kept, and there is no fallback label here.
     */
    public void setCtaButtonText(String cta_button_text) {
        this.cta_button_text = cta_button_text;
    }

    public String getCtaButtonText() {
        return cta_button_text;
    }

    public void setCancelButtonText(String cancel_button_text) {
        this.cancel_button_text = cancel_button_text;
    }

    public String getCancelButtonText() {
        return cancel_button_text;
    }
}
