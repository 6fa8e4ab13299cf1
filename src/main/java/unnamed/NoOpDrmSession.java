/*
 * A decryption session that holds only its DrmRequest. Acquiring and releasing references does
 * nothing, the state is fixed at 1, and no secure decoder is ever required. Crypto config, session
 * id and key status are all null, and the scheme UUID comes from Constants.SCHEME_UUID.
 */
package unnamed;

import java.util.Map;
import java.util.UUID;

public final class NoOpDrmSession implements DecryptionSession {

  public final DrmRequest request;

  public NoOpDrmSession(final DrmRequest request) {
    this.request = request;
  }

  @Override
  public void acquireReference(PageData2 eventDispatcher) {}

  @Override
  public void releaseReference(PageData2 eventDispatcher) {}

  @Override
  public int getState() {
    return 1;
  }

  @Override
  public boolean requiresSecureDecoder(String mimeType) {
    return false;
  }

  @Override
  public CryptoSetup getCryptoConfig() {
    return null;
  }

  @Override
  public byte[] getSessionId() {
    return null;
  }

  @Override
  public Map getKeyStatus() {
    return null;
  }

  @Override
  public DrmRequest getRequest() {
    return request;
  }

  @Override
  public UUID getSchemeUuid() {
    return Constants.SCHEME_UUID;
  }

  @Override
  public boolean isSecureDecoderRequired() {
    return false;
  }
}
