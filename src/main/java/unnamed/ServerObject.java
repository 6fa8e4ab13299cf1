package unnamed;

/**
 * An object the server knows by id, whose images the image server serves under a type name (e.g.
 * "word_document" for documents).
 */
public interface ServerObject {
    int getServerId();

    String getImageServerTypeName();
}
