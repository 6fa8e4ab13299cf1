package unnamed;

import java.io.InputStream;

/**
 * What ContentServer answers for one local request: a stream with its MIME type, or a kind and a
 * text body (kind 1: the asset could not be opened, kind 2: the request was not allowed).
 * Kind 0 is a served response; its body, if any, stands in for a missing stream.
 */
public final class ServerResponse {
    public int responseKind;
    public String body;
    public InputStream inputStream;
    public String mimeType;

    public ServerResponse(int responseKind, String body) {
        this.responseKind = responseKind;
        this.body = body;
    }

    public ServerResponse(InputStream inputStream, String mimeType) {
        this.responseKind = 0;
        this.inputStream = inputStream;
        this.mimeType = mimeType;
    }
}
