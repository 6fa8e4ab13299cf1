/*
 * Single-method callback that receives a TypeArgument result through onResult.
 */
package unnamed;

public interface Callback5 {
  void onResult(TypeArgument clientAnalysis);
}
