/*
 * Holds one epub access token answer, either filled by Gson from the JSON keys status,
 * access_token, partial_content and format_id, or built from stored values through the
 * four-argument constructor. Each predicate compares the one status code against one constant, so
 * at most one of them is true at a time, and STATUS_ISSUED has no predicate of its own. Equality
 * and hashing cover all four fields, while toString leaves out the token string.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The epub access token the server issues (DocumentRequestBuilder "epubs/access_token"), also kept
 * per document in the token_* columns (DocumentsDbAdapter.setTokenInfo / readDocuments).
 * The status tells whether a token was issued and what changed since the token the app sent.
 */
public class AccessToken {
    /**
     * Status codes the status field is compared against; any value outside 0 to 4 makes every
     * predicate below false.
     */
    public static final int STATUS_NOT_ISSUED = 0;
    public static final int STATUS_ISSUED = 1;
    public static final int STATUS_ISSUED_WITH_CONDITION = 2;
    public static final int STATUS_FORMAT_ID_CHANGED = 3;
    public static final int STATUS_PARTIAL_CONTENT_CHANGED = 4;

    @SerializedName("status")
    private int status;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("partial_content")
    private boolean partialContent;

    @SerializedName("format_id")
    private String formatId;

    /**
     * Gives Gson a constructor to create the instance before it sets the annotated fields.
     */
    public AccessToken() {
    }

    public AccessToken(int status, String accessToken, boolean partialContent, String formatId) {
        this.status = status;
        this.accessToken = accessToken;
        this.partialContent = partialContent;
        this.formatId = formatId;
    }

    public int getStatus() {
        return status;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isPartialContent() {
        return partialContent;
    }

    public String getFormatId() {
        return formatId;
    }

    /**
     * Only a status of exactly 0 counts as not issued; an issued status of 1 makes this and every
     * other predicate false.
     */
    public boolean tokenNotIssued() {
        return status == STATUS_NOT_ISSUED;
    }

    public boolean tokenIssuedWithCondition() {
        return status == STATUS_ISSUED_WITH_CONDITION;
    }

    public boolean formatIdChanged() {
        return status == STATUS_FORMAT_ID_CHANGED;
    }

    public boolean partialContentChanged() {
        return status == STATUS_PARTIAL_CONTENT_CHANGED;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccessToken)) return false;
        AccessToken other = (AccessToken) o;
        // Primitives are compared with ==, and the strings through Objects.equals, so two tokens
        // whose strings are both null are equal.
        return status == other.status && partialContent == other.partialContent
                && java.util.Objects.equals(accessToken, other.accessToken)
                && java.util.Objects.equals(formatId, other.formatId);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, so equal tokens always share a hash.
        return java.util.Objects.hash(status, accessToken, partialContent, formatId);
    }

    @Override
    public String toString() {
        // The access token string is left out, so logging this value never prints the token.
        return "AccessToken(status=" + status + ", partialContent=" + partialContent + ", formatId=" + formatId + ")";
    }
}
