/*
 * Callback receiving a ResponseInfo together with a list of item sentences.
 */
package unnamed;

import java.util.List;

public interface ResultCallback10 {
  void onResult(ResponseInfo responseInfo, List itemSentences);
}
