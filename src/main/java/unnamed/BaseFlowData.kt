/*
 * Immutable bundle of server, language, build, greeting and optional account state.
 */
package unnamed

data class BaseFlowData(
  val currentQAServer: FirstState,
  val selectedLanguage: Language,
  val buildMetadata: BuildMetadata2,
  val greeting: FourthState,
  val accountInfo: AccountInfoEntity?,
)
