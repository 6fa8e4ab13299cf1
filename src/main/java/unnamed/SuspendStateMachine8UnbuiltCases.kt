/*
 * Runs one of many coroutine bodies as a two-argument suspend lambda, with caseId picking the
 * body. create copies caseId, receiver and argument into a new SuspendStateMachine8. invoke casts
 * its value to the type that case expects, calls create, and runs the new machine's invokeSuspend
 * once with a Unit result. invokeSuspend does each case's work in a single step and returns Unit
 * or the case's result. Every case calls ResultFailures.throwOnFailure on the resume result before
 * its work. The bodies cover network calls through ApiUtils and ApiClient, writes into view model,
 * player and icon state, and reactions to resource, dictionary and connection states.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlinx.coroutines.cancel

import androidx.lifecycle.MutableLiveData

import com.solvirel.api.ApiClient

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
 * Kept out of every build: the cases of the merged suspend block
 * SuspendStateMachine8 (unnamed/SuspendStateMachine8.kt) that no file constructs, moved here word for
 * word from its create, invoke and invokeSuspend switches: 0, 1, 3, 5 to 9, 11, 17 to 23, 25 to 27 (case 10
 * moved on to RelayTask, whose collect step it is);
 * later 28 and the else branch (case 29); then case 13 (its only builder,
 * ImageSaveAndNotifyLambda, is kept out and built by no file).
 * Built by no file: the tree builds SuspendStateMachine8 only with cases 2, 4 and 12 to 16 and 24. A case that holds an app job comes back when its constructor is found.
 */
class SuspendStateMachine8UnbuiltCases(receiver: Any?, argument: Any?, completion: Continuation<*>?, caseId: Int) :
   SuspendLambda(2, completion as Continuation<Any?>?),
   Function2<Any?, Any?, Any?> {

   /**
    * caseId picks the arm in create, invoke and invokeSuspend; argument is the captured input;
    * receiver is the object most arms work on.
    */
   val caseId: Int = caseId
   val argument: Any? = argument
   var receiver: Any? = receiver

   /**
    * Leaves receiver null, for cases whose receiver is supplied later as the value passed to
    * create.
    */
   constructor(argument: Any?, completion: Continuation<*>?, caseId: Int) : this(null, argument, completion, caseId)

   override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
      val caseId: Int = this.caseId
      val captured = this.argument
      // Cases 0, 1, 3, 5, 8, 9, 13, 21 and 27, and the else branch, pass this object's receiver to
      // the new machine. Cases 6, 7, 11, 17 to 20, 22, 23, 25, 26 and 28 build the machine without
      // one and then set its receiver to value. Any caseId not listed becomes case 29.
      return when (caseId) {
         13 -> SuspendStateMachine8(this.receiver as CaseHandler?, captured as String?, completion, 13)
         0 -> SuspendStateMachine8(this.receiver as Array<Int?>?, captured as ApiClient?, completion, 0)
         1 -> SuspendStateMachine8(this.receiver as DownloadRequestType?, captured as ApiClient?, completion, 1)
         3 -> SuspendStateMachine8(this.receiver as ReadingProgress?, captured as ApiClient?, completion, 3)
         5 -> SuspendStateMachine8(this.receiver as Consumer<CacheEntry>?, captured as CacheEntry?, completion, 5)
         6 -> {
            // value here is the NamedTokenHolder that invoke casts, which invokeSuspend case 6
            // reads back as its receiver.
            val machine = SuspendStateMachine8(captured as String?, completion, 6)
            machine.receiver = value
            machine
         }
         7 -> {
            val machine = SuspendStateMachine8(captured as EventHost?, completion, 7)
            machine.receiver = value
            machine
         }
         8 -> SuspendStateMachine8(this.receiver as AudioPlayerImpl?, captured as PositionUpdate?, completion, 8)
         9 -> SuspendStateMachine8(this.receiver as AudioPlayerImpl?, captured as ValueRef?, completion, 9)
         // Case 10 (the credit tracker's 30-minutes-listened step) is RelayTask's collect step now.
         11 -> {
            val machine = SuspendStateMachine8(captured as MutableLiveData<Any?>?, completion, 11)
            machine.receiver = value
            machine
         }

         17 -> {
            val machine = SuspendStateMachine8(captured as StateMarker?, completion, 17)
            machine.receiver = value
            machine
         }

         18 -> {
            val machine = SuspendStateMachine8(captured as DeviceMonitor?, completion, 18)
            machine.receiver = value
            machine
         }

         19 -> {
            val machine = SuspendStateMachine8(captured as ResourceHub?, completion, 19)
            machine.receiver = value
            machine
         }

         20 -> {
            val machine = SuspendStateMachine8(captured as SummaryViewModel?, completion, 20)
            machine.receiver = value
            machine
         }

         21 -> SuspendStateMachine8(this.receiver as DownloadIcon_Old?, captured as DownloadState2?, completion, 21)
         22 -> {
            val machine = SuspendStateMachine8(captured as NamedToken?, completion, 22)
            machine.receiver = value
            machine
         }

         23 -> {
            val machine = SuspendStateMachine8(captured as OutlineViewModel?, completion, 23)
            machine.receiver = value
            machine
         }

         25 -> {
            val machine = SuspendStateMachine8(captured as SecondarySlotHost?, completion, 25)
            machine.receiver = value
            machine
         }

         26 -> {
            val machine = SuspendStateMachine8(captured as EpubReaderFragmentViewModel?, completion, 26)
            machine.receiver = value
            machine
         }

         27 -> SuspendStateMachine8(this.receiver as ValueRef?, captured as EpubReaderFragmentViewModel?, completion, 27)

         28 -> {
            val machine = SuspendStateMachine8(captured as TargetHost?, completion, 28)
            machine.receiver = value
            machine
         }

         else -> SuspendStateMachine8(this.receiver as ConnectionState?, captured as ControllerInfo?, completion, 29)
      }
   }

    /**
     * Only the cast of value differs between arms. Each arm creates a new machine and returns
     * whatever its invokeSuspend returns, so this object's own label state is never used.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
       val caseId: Int = this.caseId
       return when (caseId) {
          13 -> (create(value as CoroutineScope?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))
          0, 1, 3, 5, 7, 8, 9, 21 -> (create(
             value as CoroutineScope?,
             continuation as Continuation<*>
          ) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))

          6 -> (create(value as NamedTokenHolder?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))

          11 -> (create(value as AdBlockInfo?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))

          17 -> (create(value as StateMarker?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))
          18 -> (create(value as DeviceData?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))
          19, 25, 28 -> (create(value as ResourceState?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))

          20 -> (create(value as SummaryUpdate?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))

          22 -> (create(value as NamedTokenHolder?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))
          23 -> (create(value as OutlineItem?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))
          26 -> (create(value as DictionaryEvent?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))
          27 -> (create(value as Unit?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))
          else -> (create(value as CoroutineScope?, continuation as Continuation<*>) as SuspendStateMachine8).invokeSuspend(Result.success(Unit))
      }
   }

       public override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
           // The raw resume value (a value or a failure), as the bodies below check and pass it on.
           val result: Any? = resumeResult.value
         val caseId: Int = this.caseId

           when (caseId) {
               // The handler's store must be an EntryStore, or the cast throws; the string
               // argument goes to that store's delegate.
               13 -> {
                   ResultFailures.throwOnFailure(result)
                   val store = (this.receiver as CaseHandler).store as EntryStore
                   store.delegate.handle(this.argument as String)
                   return Unit
               }

               0 -> {
                   ResultFailures.throwOnFailure(result)
                   val ids = this.receiver as Array<Int?>
                   // The ids are copied into a new array before being added as document_ids, so
                   // later changes to the receiver's array do not reach the request.
                   val documentIds = Arrays.copyOf(ids, ids.size)
                   val request: ApiRequest3 = ApiRequest3(
                       "users/library",
                       Void::class.java,
                       false
                   )
                   request.addParam(documentIds, "document_ids")
                   // The DELETE runs with a blocking execute on the calling thread. The response
                   // goes through ApiClient.unwrapResponse, and the case returns Unit whatever
                   // that yields.
                   val response = ApiUtils.delete(request).execute()
                   ApiClient.unwrapResponse(response, "Delete Docs From Library")
                   return Unit
               }

               1 -> {
                   ResultFailures.throwOnFailure(result)
                   val contentType = this.receiver as DownloadRequestType?
                   val request: ApiRequest3 = ApiRequest2(
                       "discover/all_interests",
                       DiscoverResponse::class.java,
                       false
                   )
                   // content_type is added only when a type is given; with a null receiver the
                   // request goes out without it.
                   if (contentType != null) {
                       request.addParam(contentType.name, "content_type")
                   }
                   request.prepare()
                   val response = ApiUtils.get(request).execute()
                   // Unlike case 0, the unwrapped response is returned as the body's result.
                   return ApiClient.unwrapResponse(
                       response,
                       "Discover All Interests Get"
                   )
               }

               3 -> {
                   ResultFailures.throwOnFailure(result)
                   val response = ApiUtils.post(
                       ApiRequest3.readingProgress(this.receiver as ReadingProgress)
                   ).execute()
                   // The reading progress is posted, and the unwrapped response is returned as the
                   // result.
                   return ApiClient.unwrapResponse(response, "Reading Progress Post")
               }

               5 -> {
                   ResultFailures.throwOnFailure(result)
                   (this.receiver as Consumer<CacheEntry>).accept(this.argument as CacheEntry)
                   return Unit
               }

               6 -> {
                   val namedTokenHolder = this.receiver as NamedTokenHolder
                   ResultFailures.throwOnFailure(result)
                   val key: String = this.argument as String
                   // One key yields two tokens, updated in order; for the key "k", these are
                   // NamedToken("k_data") and then NamedToken("k_ts").
                   namedTokenHolder.update(NamedToken(key + "_data"))
                   namedTokenHolder.update(NamedToken(key + "_ts"))
                   return Unit
               }

               7 -> {
                   val scope = this.receiver as CoroutineScope
                   ResultFailures.throwOnFailure(result)
                   val host = this.argument as EventHost
                   // The event is posted with the receiving scope, which create took from the
                   // value passed to invoke.
                   host.events.post(scope, PrimaryEvent.INSTANCE)
                   return Unit
               }

               8 -> {
                   ResultFailures.throwOnFailure(result)
                   val player = this.receiver as AudioPlayerImpl
                   val positionMs = (this.argument as PositionUpdate).positionMs
                   // The snapshot is read and written only through value and compareAndSet, so a
                   // concurrent replacement is retried rather than overwritten.
                   val stateFlow = player.playbackSnapshotFlow
                   var current: Any?
                   var state: PlaybackSnapshot?
                   // Retry until the position update is applied to the latest state.
                   do {
                       // Compare-and-set loop. If another writer replaces the state between the
                       // read and the set, the read is repeated, and toGlobalPosition may then run
                       // more than once. A null state stays null.
                       current = stateFlow.value
                       state = current
                   } while (!stateFlow.compareAndSet(
                           current,
                           if (state != null) state.copy(position = player.toGlobalPosition(positionMs)) else null
                       ))
                   return Unit
               }

               9 -> {
                   ResultFailures.throwOnFailure(result)
                   val listener = (this.receiver as AudioPlayerImpl).itemsListener
                   // Nothing happens when no items listener is attached. Otherwise the list held
                   // in the ValueRef is submitted as it is.
                   if (listener != null) {
                       listener.submitList((this.argument as ValueRef).value as List<Nothing>)
                   }
                   return Unit
               }

               11 -> {
                   val adBlockInfo = this.receiver as AdBlockInfo?
                   ResultFailures.throwOnFailure(result)
                   // Only a DocumentSaveStatus carries a payload for the live data; any other
                   // AdBlockInfo, or null, leaves it unchanged. setValue, unlike postValue, has to
                   // run on the main thread.
                   if (adBlockInfo is DocumentSaveStatus) {
                       (this.argument as MutableLiveData<Any?>).setValue(adBlockInfo.payload)
                   }
                   return Unit
               }

               // Returns a Boolean rather than Unit. It is true only for a VersionedMarker whose
               // version is at most the argument's: for example 3 against 5 gives true, 6 against
               // 5 false, and null false. The argument is cast only when the receiver is a
               // VersionedMarker.
               17 -> {
                   ResultFailures.throwOnFailure(result)
                   val marker = this.receiver as StateMarker?
                   return marker is VersionedMarker && marker.version <= (this.argument as VersionedMarker).version
               }

               18 -> {
                   val data = this.receiver as DeviceData?
                   ResultFailures.throwOnFailure(result)

                   // Every delivery is logged, including null data and data equal to the last.
                   FS.log_d("DeviceMonitor", "DeviceMonitor: data " + data)
                   val monitor = this.argument as DeviceMonitor
                   // Only changed data, compared with equals, replaces lastData and clears
                   // pending; repeated equal data leaves both fields as they are.
                   if (monitor.lastData != data) {
                       monitor.lastData = data
                       monitor.pending = null
                   }
                   return Unit
               }

               19 -> {
                   val hub = this.argument as ResourceHub
                   val state = this.receiver as ResourceState?
                   ResultFailures.throwOnFailure(result)
                   // A ready resource goes to all four slots. Loading, idle and error states leave
                   // the slots as they were. Any other state is reported and returns null instead
                   // of Unit.
                   when (state) {
                       is ResourceReady -> {
                           val resource = state.resource
                           hub.primarySlot.resource = resource
                           hub.secondarySlot.resource = resource
                           hub.target.resource = resource
                           hub.sink.resource = resource
                       }

                       is ResourceLoading, is ResourceIdle, is ResourceError -> {}
                       else -> {
                           ErrorReporter.noWhenBranchMatched()
                           return null
                       }
                   }
                   return Unit
               }

               20 -> {
                   val update = this.receiver as SummaryUpdate
                   ResultFailures.throwOnFailure(result)
                   val viewModel = this.argument as SummaryViewModel
                   // The four fields are set one after another, so an observer of one state may
                   // briefly see it updated before the others.
                   viewModel.countState.set(update.count)
                   viewModel.titleState.set(update.title)
                   viewModel.detailState.set(update.detail)
                   viewModel.subtitleState.set(update.subtitle)
                   return Unit
               }

               21 -> {
                   ResultFailures.throwOnFailure(result)
                   // The new download state is applied to the icon through the static applyState.
                   DownloadIcon_Old.applyState(this.receiver as DownloadIcon_Old, this.argument as DownloadState2)
                   return Unit
               }

               22 -> {
                   val namedTokenHolder = this.receiver as NamedTokenHolder
                   ResultFailures.throwOnFailure(result)
                   // Unlike case 6, the token is applied as it was captured, with no suffix.
                   namedTokenHolder.update(this.argument as NamedToken)
                   return Unit
               }

               23 -> {
                   val item = this.receiver as OutlineItem
                   ResultFailures.throwOnFailure(result)
                   val outlineViewModel = this.argument as OutlineViewModel
                   val rows = outlineViewModel.rows
                   val resources = outlineViewModel.resources
                   val timeUtilWrapper = outlineViewModel.timeUtilWrapper
                   val document = item.source.document
                   // Every piece of the row comes from the item's source document, its content and
                   // its status, with formatting through the view model's resources and time
                   // helper.
                   val icon = ImageMapper.map(document, 3)
                   val content = item.content
                   val title = OutlineFormatter.title(resources, content)
                   val subtitle = OutlineFormatter.subtitle(resources, timeUtilWrapper, content)
                   val status = item.status
                   val statusText = OutlineFormatter.statusText(resources, status)
                   val statusIcon = OutlineFormatter.statusIcon(status)
                   // hasStatus is false only for the DefaultOutlineStatus instance.
                   val hasStatus = status != DefaultOutlineStatus.INSTANCE
                   val cover = OutlineFormatter.cover(document.coverKey())
                   val description = OutlineFormatter.description(resources, timeUtilWrapper, content)
                   // Note, quote, link and media content are shown in the compact form.
                   val isCompact = content is NoteContent || content is QuoteContent ||
                       content is LinkContent || content is MediaContent
                   // Text shown in place of a missing cover.
                   val coverFallback = if (OutlineFormatter.cover(document.coverKey()) == null) {
                       OutlineFormatter.coverFallback(resources, content)
                   } else {
                       null
                   }
                   // One row is posted per item; rows.post delivers it without requiring the main
                   // thread.
                   rows.post(
                       OutlineRow(icon, cover, title, subtitle, statusText, statusIcon, hasStatus, description, isCompact, coverFallback)
                   )
                   return Unit
               }

               25 -> {
                   val state = this.receiver as ResourceState?
                   ResultFailures.throwOnFailure(result)
                   // Same as case 19, except that a ready resource goes only to the host's
                   // secondary slot.
                   when (state) {
                       is ResourceReady -> (this.argument as SecondarySlotHost).slot.resource = state.resource
                       is ResourceLoading, is ResourceIdle, is ResourceError -> {}
                       else -> {
                           ErrorReporter.noWhenBranchMatched()
                           return null
                       }
                   }
                   return Unit
               }

               26 -> {
                   val viewModel = this.argument as EpubReaderFragmentViewModel
                   val event = this.receiver as DictionaryEvent?
                   ResultFailures.throwOnFailure(result)

                   // A COMPLETED progress loads the dictionary in the view model's scope, if a
                   // path is known; any other status only updates the shown progress. A failure
                   // resets the download, logs it, and posts an ErrorEvent carrying whether it can
                   // be recovered. Any other event is ignored.
                   if (event is DictionaryProgress) {
                       val status = event.status
                       if (status == DownloadState3.COMPLETED) {
                           val dictionaryPath = viewModel.dictionaryPath
                           // With no dictionary path, a completed download does nothing here.
                           if (dictionaryPath != null) {
                               CoroutineLauncher.launch(
                                   ViewModelScopes.getViewModelScope(viewModel),
                                   null,
                                   null,
                                   DictionaryLoadCoroutine(viewModel, dictionaryPath, null, 1),
                                   3
                               )
                           }
                       } else {
                           EpubReaderFragmentViewModel.updateProgress(viewModel, status, event.progress)
                       }
                   } else if (event is DictionaryFailure) {
                       viewModel.resetDownload()
                       Logger.logError("EpubReaderFragmentViewModel", "Download Dictionary has Error")
                       viewModel.errorEvents.post(ErrorEvent(event.recoverable))
                   }
                   return Unit
               }

               27 -> {
                   ResultFailures.throwOnFailure(result)
                   val jobRef = this.receiver as ValueRef
                   (jobRef.value as TaskHandle).cancel(null)
                   val viewModel = this.argument as EpubReaderFragmentViewModel
                   jobRef.value = CoroutineLauncher.launch(
                       ViewModelScopes.getViewModelScope(viewModel),
                       null,
                       null,
                       EpubReaderActionContinuation(viewModel, null, 0),
                       3
                   )
                   // The screen is kept on for as long as this mode stays set.
                   viewModel.screenOnLive.value = ScreenWakeLockMode.KEEP_SCREEN_ON
                   return Unit
               }

               28 -> {
                   val host = this.argument as TargetHost
                   val state = this.receiver as ResourceState?
                   ResultFailures.throwOnFailure(result)
                   // Same as case 19, except that a ready resource goes only to the target and
                   // sink slots.
                   when (state) {
                       is ResourceReady -> {
                           val resource = state.resource
                           host.target.resource = resource
                           host.sink.resource = resource
                       }

                       is ResourceLoading, is ResourceIdle, is ResourceError -> {}
                       else -> {
                           ErrorReporter.noWhenBranchMatched()
                           return null
                       }
                   }
                   return Unit
               }

               else -> {
                   // Reached by case 29 and by any caseId not listed above; the controller info is
                   // attached to the receiving connection state.
                   ResultFailures.throwOnFailure(result)
                   val connectionState = this.receiver as ConnectionState
                   connectionState.attach(this.argument as ControllerInfo)
                   return Unit
               }

           }
       }

    /*
     * Case 16 (the job slot swap), which no file builds, moved word for word from
     * SuspendStateMachine8.kt: its create arm, its place in invoke's first arm (2, 4, 12, 13, 16) and
     * its invokeSuspend arm.
     *
         16 -> {
            val machine = SuspendStateMachine8(captured as JobSlot?, completion, 16)
            machine.receiver = value
            machine
         }


          2, 4, 12, 13, 16 -> (create(
               16 -> {
                   ResultFailures.throwOnFailure(result)

                   val scope = this.receiver as CoroutineScope
                   val jobSlot = this.argument as JobSlot
                   // Takes the running job out of the slot atomically, so only this call hands it
                   // to the swap task.
                   val previous = jobSlot.activeJob.getAndSet(null) as TaskHandle?
                   val holder = jobSlot.activeJob
                   // The new job is launched before it is stored, and it keeps running even if it
                   // ends up not stored.
                   val job = CoroutineLauncher.launch(scope, null, null, JobSwapTask(previous, jobSlot, null, 0), 3)
                   var started = true
                   // Stores the job only while the slot is still empty. If another caller filled
                   // it first, the result is false. A failed set with the slot still empty
                   // retries.
                   while (!holder.compareAndSet(null, job)) {
                       if (holder.get() != null) {
                           started = false
                           break
                       }
                   }
                   return started
               }


     */
}
