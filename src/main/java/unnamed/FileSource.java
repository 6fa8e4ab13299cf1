/*
 * Model pairing a URL with a file size; both constructors pass 0 to the base, and the empty one
 * leaves url null and size 0.
 */
package unnamed;

public class FileSource extends BaseModel {
    private String url;
    private long filesize;

    public FileSource(String url, long filesize) {
        super(0);
        this.url = url;
        this.filesize = filesize;
    }

    public long getFilesize() {
        return filesize;
    }

    public String getUrl() {
        return url;
    }

    public FileSource() {
        super(0);
    }
}
