/*
 * Mutable label, limit and level that can be turned into a ResponseInfo.
 */
package unnamed;

public final class Options {
    public String label;
    public int limit;
    public int level;

    /**
     * Only label, limit and number are stored; length and timestamp are ignored.
     */
    public Options(String label, int limit, int number, int length, long timestamp) {
        this.label = label;
        this.limit = limit;
        this.level = number;
    }

    /**
     * Each call creates a new ResponseInfo with level as the response code, limit as the status
     * and label as the debug message.
     */
    public ResponseInfo toParams() {
        ResponseInfo params = new ResponseInfo();
        params.responseCode = this.level;
        params.status = this.limit;
        params.debugMessage = this.label;
        return params;
    }

    public Options() {}
}
