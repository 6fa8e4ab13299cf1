/*
 * A two-parameter suspend lambda whose caseId picks one of several bodies: posting a collection
 * update, saving a review or rating, sending a signal event, building a server model, building a
 * language list, or storing ready modules. Each call goes invoke, then create, then invokeSuspend.
 * invoke makes a fresh instance through create and runs it at once with a Unit success result.
 * create decides what the fresh instance holds in receiver and argument. invokeSuspend reads those
 * two fields back, so what create stores must match the casts each body makes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlinx.coroutines.cancel

import androidx.lifecycle.MutableLiveData

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

import kotlinx.coroutines.CoroutineScope

import com.fullstory.FS
import com.solvirel.app.ui.DownloadIcon_Old
import com.solvirel.dataia.api.model.CollectionApi
import com.solvirel.dataia.audio.model.DataAudioAnalyticModel
import com.solvirel.dataia.room.model.Review
import java.util.Arrays
import java.util.Locale
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend block shared by several call sites; [caseId] selects which body runs,
 * [receiver] and [argument] carry the values that body works on.
 */
class SuspendStateMachine8(receiver: Any?, argument: Any?, completion: Continuation<*>?, caseId: Int) :
   SuspendLambda(2, completion as Continuation<Any?>?),
   Function2<Any?, Any?, Any?> {

   /**
    * Fixed at construction. create, invoke and invokeSuspend all switch on it, so an instance
    * always runs the body it was built for.
    */
   val caseId: Int = caseId
   /**
    * The host or client value captured when the lambda was built. create passes it on unchanged to
    * every fresh instance.
    */
   val argument: Any? = argument
   /**
    * Mutable because cases 12, 14, 15 and 24 set it after construction to the lambda's call
    * parameter. invokeSuspend later casts it to the type that case expects.
    */
   var receiver: Any? = receiver

   /**
    * Leaves receiver null. Cases that use this constructor must assign receiver before
    * invokeSuspend runs, as create does.
    */
   constructor(argument: Any?, completion: Continuation<*>?, caseId: Int) : this(null, argument, completion, caseId)

   /**
    * Builds the fresh instance for each call. Cases that build through the two-argument
    * constructor take the lambda's own parameter (value) as receiver. The others copy
    * this.receiver and ignore value.
    * Cases 0, 1, 3, 5 to 11, 13 (only the kept-out ImageSaveAndNotifyLambda, which no file
    * builds, built it), 16, 17 to 23, 25 to 29 are built by no file: moved word for
    * word, in all three switches, to the kept-out SuspendStateMachine8UnbuiltCases.kt.
    */
   override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
      val caseId: Int = this.caseId
      val captured = this.argument
      // Every branch returns a new instance, so one lambda object can be invoked many times
      // without its fields being overwritten between runs.
      return when (caseId) {
         // Cases 2 and 4 ignore value and copy this instance's receiver and argument, with casts
         // that fail fast if the types do not match.
         2 -> SuspendStateMachine8(this.receiver as CollectionApi?, captured as ApiClient?, completion, 2)
         4 -> SuspendStateMachine8(this.receiver as Review?, captured as ApiClient?, completion, 4)
         12 -> {
            val machine = SuspendStateMachine8(captured as CancelPaymentViewModel?, completion, 12)
            // Here the scope passed to invoke becomes the receiver. Case 12 of invokeSuspend needs
            // it to send the event.
            machine.receiver = value
            machine
         }

         14 -> {
            val machine = SuspendStateMachine8(captured as ViewCaseHandler?, completion, 14)
            machine.receiver = value
            machine
         }

         15 -> {
            val machine = SuspendStateMachine8(captured as ViewCaseHandler?, completion, 15)
            machine.receiver = value
            machine
         }

         24 -> {
            val machine = SuspendStateMachine8(captured as BaseScreen?, completion, 24)
            machine.receiver = value
            machine
         }

         // Case 28 and the else branch (case 29) are built by no file: moved word for word to
         // SuspendStateMachine8UnbuiltCases.kt; an unbuilt case id keeps its own id.
         else -> SuspendStateMachine8(this.receiver, captured, completion, caseId)
      }
   }

    override fun invoke(value: Any?, continuation: Any?): Any? {
       val caseId: Int = this.caseId
       return when (caseId) {
          // Cases 2, 4 and 12 take a CoroutineScope. Starting with Result.success(Unit) means the
          // first throwOnFailure check in each body passes.
          2, 4, 12 -> (create(
             value as CoroutineScope?,
             continuation as Continuation<*>
          ) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))

          // For 14 and 15 the parameter is a String: the search query or the saved language code.
          14, 15 -> (create(value as String?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))
          24 -> (create(value as ResourceState?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))

          else -> (create(value as CoroutineScope?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))
      }
   }

       /**
        * Each body returns its result directly. A failed resume result is thrown by throwOnFailure
        * before any work is done.
        */
       public override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
           // The raw resume value (a value or a failure), as the bodies below check and pass it on.
           val result: Any? = resumeResult.value
         val caseId: Int = this.caseId

           when (caseId) {
               2 -> {
                   ResultFailures.throwOnFailure(result)
                   // Builds a collection-update request from the receiver and executes it.
                   // unwrapResponse then handles the response under the given label.
                   val response = ApiUtils.post(
                       ApiRequest2.forCollectionUpdate(this.receiver as CollectionApi)
                   ).execute()
                   ApiClient.unwrapResponse(response, "Create Collection Post")
                   return Unit
               }

               4 -> {
                   ResultFailures.throwOnFailure(result)
                   val review = this.receiver as Review
                   val reviewText = review.reviewText
                   // A non-empty review text sends a PUT to "reviews" with id, score and text. A
                   // null or empty text creates a rating only.
                   if (reviewText != null && reviewText.length != 0) {
                       // A null document id or rating is sent as 0. For example, a review with
                       // rating null and text "ok" sends score 0.
                       val documentId = review.document_id ?: 0
                       val rating = review.rating ?: 0
                       val text = review.reviewText
                       val request: ApiRequest3 = ApiRequest3(
                           "reviews",
                           Void::class.java,
                           false
                       )
                       request.addParam(documentId, "document_id")
                       request.addParam(rating, "score")
                       request.addParam(text, "text")
                       val call = ApiCall(request, HttpMethod.PUT)
                       // The params are copied from the request onto the call. Without this the
                       // call would go out without the three params just added.
                       call.params = request.params
                       val response = call.execute()
                       ApiClient.unwrapResponse(response, "Review Update")
                   } else {
                       val documentId = review.document_id ?: 0
                       val rating = review.rating
                       val response = ApiUtils.post(
                           ApiRequests.RatingCreate.create(documentId, rating ?: 0, false)
                       ).execute()
                       ApiClient.unwrapResponse(response, "Rating Create")
                   }
                   // Returns the same Review object in both branches, whichever request was sent.
                   return review
               }

               12 -> {
                   // Read before throwOnFailure. It is the scope that create stored from invoke's
                   // parameter.
                   val scope = this.receiver as CoroutineScope
                   ResultFailures.throwOnFailure(result)
                   val host = this.argument as CancelPaymentViewModel
                   host.signalEvents.send(scope, Unit)
                   return Unit
               }

               14 -> {
                   val query = this.receiver as String
                   ResultFailures.throwOnFailure(result)
                   val accountRepository = (this.argument as ViewCaseHandler).repository as AccountRepository
                   // ViewCaseHandler case 4 (CaseToViewCurrentAuth0Server) maps each current Auth0 server
                   // to the model its fallback builds: the repository's server list and, as the selected
                   // server, its current server.
                   val servers = accountRepository.availableServers.value
                   val currentServer = accountRepository.currentServer.value
                   // The query string is carried into the model along with the current server and
                   // the server list, as read right now from the repository.
                   return AuthServerModel(query, currentServer, servers)
               }

               15 -> {
                   var language = this.receiver as String?
                   ResultFailures.throwOnFailure(result)

                   // Without a saved language, fall back to the device language or English.
                   if (language == "" || language == null) {
                       // Uses the device's first-choice language only if a LocaleCodes entry has
                       // the same code.
                       val locale = Locale.getDefault()
                       // A linear scan that stops at the first LocaleCodes entry whose key equals
                       // the device language. For example, device language "de" picks a "de" entry
                       // if one exists.
                       var match: LocaleCodes? = null
                       for (candidate in LocaleCodes.values()) {
                           if (locale.language == candidate.key) {
                               match = candidate
                               break
                           }
                       }
                       language = if (match != null) {
                           match.key
                       } else {
                           LocaleCodes.ENGLISH.key
                       }
                   }
                   // The brand decides which list is offered. Ordinal 0 gives EXTENDED and ordinal
                   // 1 gives BASE as a list. Any other ordinal is reported and the body returns
                   // null.
                   val languages: List<LocaleCodes> =
                       when (((this.argument as ViewCaseHandler).repository as AccountRepository).appBrand.ordinal) {
                           0 -> LocaleCodes.EXTENDED
                           1 -> LocaleCodes.BASE.toList()
                           else -> {
                               ErrorReporter.noWhenBranchMatched()
                               return null
                           }
                       }

                   val found = languages.indexOfFirst { it.key == language }
                   // If the language is not in the chosen list, found is -1 and the index of
                   // ENGLISH is used. That index is also -1 if ENGLISH is missing from the list.
                   val selectedIndex = if (found >= 0) found else languages.indexOf(LocaleCodes.ENGLISH)
                   // Presizes the list from the source size, or 10 if that size is unknown.
                   val displayNames = ArrayList<String>(IterableUtils.collectionSizeOrDefault(languages, 10))
                   for (entry in languages) {
                       val code = entry.key
                       val locale = Locale(code)
                       // Each language name is shown in its own language. For example,
                       // Locale("fr") gives "français".
                       var displayLanguage = locale.getDisplayLanguage(locale)
                       if (displayLanguage.length > 0) {
                           val charAt = displayLanguage[0]
                           // Only the first character is title-cased, using that same locale, so
                           // "français" becomes "Français". An empty name is added as it is.
                           val sb = StringBuilder().append(if (charAt.isLowerCase()) charAt.titlecase(locale) else charAt.toString())
                           val substring = displayLanguage.substring(1)
                           displayLanguage = sb.append(substring).toString()
                       }
                       displayNames.add(displayLanguage)
                   }
                   // The selected index points into displayNames, which keeps the order of
                   // languages.
                   return LanguageSuccess(selectedIndex, displayNames)
               }

               24 -> {
                   val state = this.receiver as ResourceState?
                   ResultFailures.throwOnFailure(result)
                   // Only a ready state changes the screen, by storing its resource as
                   // currentModules. Loading, idle and error states return Unit with no change.
                   when (state) {
                       is ResourceReady -> (this.argument as BaseScreen).currentModules = state.resource
                       is ResourceLoading, is ResourceIdle, is ResourceError -> {}
                       else -> {
                           // A state of any other type is reported and the body returns null
                           // instead of Unit.
                           ErrorReporter.noWhenBranchMatched()
                           return null
                       }
                   }
                   return Unit
               }

               // Case 28 and the else branch (case 29) moved to SuspendStateMachine8UnbuiltCases.kt.
               else -> {
                   // Reached only for case ids with no body here. It reports the problem and still
                   // returns Unit.
                   ErrorReporter.unreachable()
                   return Unit
               }
           }
       }
}
