/*
 * Applies a Boolean flag to one of several targets as a coroutine body, with kind choosing the
 * target type and the effect. create builds a fresh StateUpdateContinuation from the target,
 * completion and kind, and stores the incoming value as param for every kind except 2. invoke
 * builds that continuation from its two arguments and runs invokeSuspend straight away with Unit.
 * Each body rethrows a failed result, then acts on the target without suspending.
 */
package unnamed;

// Unbuilt cases, kept out like a twin: the cases of unnamed/StateUpdateContinuation
// that no file builds (CollectAction builds 0, ModuleListSuspendAction 8, DownloadManager2 10),
// moved here word for word: their create, invoke and body parts.
final class StateUpdateContinuationUnbuiltCases {

    // create(Object value, Continuation completion)
            case 1: {
                // Casting the value means anything but a Boolean throws ClassCastException here,
                // before the body runs.
                StateUpdateContinuation r = new StateUpdateContinuation((ReaderMenuViewModel) target, completion, 1); r.param = (Boolean) value; return r; }
            case 2: {
                // Kind 2's value is the coroutine scope, so it is not read; this instance's param
                // goes to the constructor instead, which keeps the stop flag across re-creation.
                return new StateUpdateContinuation((AudioPlayerImpl) target, param, completion, 2); }
            case 3: {
                StateUpdateContinuation r = new StateUpdateContinuation((SchedulerRunner) target, completion, 3); r.param = (Boolean) value; return r; }
            case 4: {
                StateUpdateContinuation r = new StateUpdateContinuation((AccountRepository) target, completion, 4); r.param = (Boolean) value; return r; }
            case 5: {
                StateUpdateContinuation r = new StateUpdateContinuation((FollowingListItemViewModel) target, completion, 5); r.param = (Boolean) value; return r; }
            case 6: {
                StateUpdateContinuation r = new StateUpdateContinuation((HeroIssueItemViewModel) target, completion, 6); r.param = (Boolean) value; return r; }
            case 7: {
                StateUpdateContinuation r = new StateUpdateContinuation((DialogViewModel) target, completion, 7); r.param = (Boolean) value; return r; }
            case 9: {
                StateUpdateContinuation r = new StateUpdateContinuation((Context) target, completion, 9); r.param = (Boolean) value; return r; }

    // invoke(Object p1, Object p2)
            case 1: return ((StateUpdateContinuation) create((Boolean) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            /**
             * Here the first argument is a CoroutineScope, which is only forwarded to create.
             */
            case 2: return ((StateUpdateContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 3: return ((StateUpdateContinuation) create((Boolean) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 4: return ((StateUpdateContinuation) create((Boolean) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 5: return ((StateUpdateContinuation) create((Boolean) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 6: return ((StateUpdateContinuation) create((Boolean) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 7: return ((StateUpdateContinuation) create((Boolean) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 9: return ((StateUpdateContinuation) create((Boolean) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);

    // invokeSuspend(Object result)
        case 1: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed resume result is rethrown before the target is touched.
            ResultKt.throwOnFailure(result);
            ReaderMenuViewModel target = (ReaderMenuViewModel) this.target;
            // MenuStateReducer computes the new menu state from the flag and the view model, and
            // state.update applies it.
            MenuStateReducer reducer = new MenuStateReducer(param, target, 0);
            target.state.update(reducer);
            break;
        }
        case 2: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            AudioPlayerImpl target = (AudioPlayerImpl) this.target;
            // Playback is marked stopped whatever param is; only true goes on to stop, release and
            // drop the player.
            ConnectionState player = target.player;
            if (player != null) {
                player.setPlaying(false);
            }
            if (param) {
                // The field is read again and null-checked before each call, so a player that is
                // already cleared is skipped.
                ConnectionState stopTarget = target.player;
                if (stopTarget != null) {
                    Bundle extras = Bundle.EMPTY;
                    stopTarget.sendCommand(new PlayerCommand(extras, "STOP_PLAYER"), extras);
                }
                ConnectionState releaseTarget = target.player;
                if (releaseTarget != null) {
                    releaseTarget.release();
                }
                // Once the field is cleared, later runs of this case find no player and change
                // nothing.
                target.player = null;
            }
            break;
        }
        case 3: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // The runner is dismissed only when the flag is false; true leaves it as it is.
            if (!param) ((SchedulerRunner) this.target).dismiss();
            break;
        }
        case 4: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            AccountRepository target = (AccountRepository) this.target;
            target.onFlagChanged(param);
            break;
        }
        case 5: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            FollowingListItemViewModel target = (FollowingListItemViewModel) this.target;
            // The badge state is set to the flag as is.
            target.badgeState.setValue(param);
            break;
        }
        case 6: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            HeroIssueItemViewModel target = (HeroIssueItemViewModel) this.target;
            // Both the following state and the button label follow the flag: true shows the
            // unfollow string and false the follow-magazine string, so the button offers the
            // opposite of the current state.
            target.followingState.setValue(param);
            (target.followButtonText).setValue(param ? target.getResources().getString(com.solvirel.app.reader0.R.string.unfollow) : target.getResources().getString(com.solvirel.app.reader0.R.string.follow_magazine));
            break;
        }
        case 7: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            DialogViewModel target = (DialogViewModel) this.target;
            // Only true acts, by setting the dialog's visible flow to false; false leaves
            // visibility unchanged rather than showing the dialog.
            if (param) {
                FontListConsumer visibleFlow = target.dialogState.holder.visibleFlow;
                visibleFlow.updateState(null, Boolean.FALSE);
            }
            break;
        }
        case 9: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // The flag is passed straight to ComponentToggler as the enabled state for
            // RescheduleReceiver.
            ComponentToggler.setComponentEnabled((Context) this.target, RescheduleReceiver.class, param);
            break;
        }
}
