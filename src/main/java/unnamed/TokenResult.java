/*
 * Value object holding a token, its expiration timestamp and an integer response code, where 0
 * means no code. equals and hashCode treat a null token and a 0 code as absent values and defer
 * other codes to CommonUtil; toString names codes 1 to 3.
 */
package unnamed;

public final class TokenResult {
    
    public final String token;
    
    public final long tokenExpirationTimestamp;
    
    public final int responseCode;

    public TokenResult(int code, String token, long tokenExpirationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TokenResult) {
            TokenResult that = (TokenResult) obj;
            String thatToken = that.token;
            String ourToken = this.token;
            // A 0 code equals only another 0; nonzero codes are compared through
            // CommonUtil.isSameCode.
            return (ourToken == null ? thatToken == null : ourToken.equals(thatToken)) &&
                    this.tokenExpirationTimestamp == that.tokenExpirationTimestamp &&
                    (this.responseCode == 0 ? that.responseCode == 0 :
                            CommonUtil.isSameCode(this.responseCode, that.responseCode));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.token;
        int hash = ((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003;
        long expiry = this.tokenExpirationTimestamp;
        // Folds the 64-bit timestamp into 32 bits by XORing its two halves; for 5 the result is 5,
        // because the high half is 0.
        int expiryHash = (int) (expiry ^ (expiry >>> 32));
        int responseHash = this.responseCode;
        if (responseHash != 0) {
            responseHash = CommonUtil.codeHash(responseHash);
        }
        return responseHash ^ ((hash ^ expiryHash) * 1000003);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.tokenExpirationTimestamp);
        sb.append(", responseCode=");
        int i = this.responseCode;
        String str = "null";
        // Codes 1, 2 and 3 print as OK, BAD_CONFIG and AUTH_ERROR; any other value prints as null.
        sb.append(i != 1 ? i != 2 ? i != 3 ? str : "AUTH_ERROR" : "BAD_CONFIG" : "OK");
        sb.append("}");
        return sb.toString();
    }
}
