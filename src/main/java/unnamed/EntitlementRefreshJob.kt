/*
 * Dispatches an account-page action for an id: type 0 blocks that user, 1 follows them, any other
 * type favorites it, returning the invoked use case's result.
 */
package unnamed

internal suspend fun AccountFlowViewModel.run(type: Int, id: Int): Any? =
        when (type) {
          0 -> blockingInputParams.invoke(
            BlockUserParams(
              userId = id
            )
          )
          1 -> followInputParams.invoke(
            FollowInputParams(
              userId = id,
              viewSource = ViewSource.ACCOUNT_PAGE
            )
          )
          else -> clickFavorite.invoke(
            ByDocParams(id, 24, ActionSource.login, null, false)
          )
        }
