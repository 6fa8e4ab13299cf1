/*
 * Handles clicks for several widgets. The kind given at construction picks the action, and target
 * is cast to the type that action needs. Kinds 22, 25, 26, 28, 8 to 13 and 27 each have their own
 * branch. Any other kind goes to the fallback, which treats target as a ControlLayoutManager and
 * needs a non-null clicked view. A target of the wrong type for its kind makes the cast throw
 * ClassCastException.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.media3.common.C
import androidx.media3.ui.PlayerControlView
import com.google.android.material.button.MaterialButtonGroup
import com.google.android.material.datepicker.MaterialDatePicker
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.presentation.account.ManageSubscriptionFragment
import com.solvirel.presentation.account.onboarding.OfflineAnimatedFragment
import com.solvirel.presentation.document.NotesBookmarksFragment
import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateContentView
import com.talsano.surveys.presentation.widget.MicroDisclaimerView
import com.talsano.surveys.presentation.widget.MicroSurveyFooter
import component.ModalDrawerFragment
import component.option.OptionsToolbar
import zendesk.classic.messaging.MessagingActivity

/**
 * Library twin, kept out of the build: the cases of the merged switch class
 * OnClickDispatcher (unnamed/OnClickDispatcher.kt) that copy library code, moved here word for
 * word: 22 (Material TextInputLayout password toggle end icon), 25, 26 and 28 (media3
 * PlayerControlView: full-screen toggle, audio and text track "auto"/"none" choices), 8 and 9
 * (Material MaterialButtonGroup overflow menu, MaterialDatePicker), 10 (Zendesk MessagingActivity app
 * settings), 11 to 13 (Talsano survey SDK MicroDisclaimerView, MicroSurveyFooter,
 * MicroSurveyPointDateContentView), 27 (media3 PlayerControlView settings row, built only by the
 * library copy PlaybackControlViewHolder) and the fallback branch (media3
 * PlayerControlViewLayoutManager overflow buttons). No app file of the tree constructs these kinds.
 */
class OnClickDispatcherLibraryCases(val kind: Int, val target: Any?) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            22 -> {
                (target as com.google.android.material.textfield.k).let { t ->
                    val editText = t.f
                    // When the field read from t.f is null, the click does nothing.
                    if (editText != null) {
                        // The selection end is read before the transformation method is swapped,
                        // so it can be put back afterwards. A negative value means there is no
                        // selection, and the restore is skipped.
                        val start = editText.selectionEnd
                        val current = t.f
                        // This toggles the masking. If a PasswordTransformationMethod is set,
                        // clearing it shows the plain text. Otherwise the password mask is
                        // applied.
                        val masked = current != null && current.transformationMethod is PasswordTransformationMethod
                        if (masked) {
                            t.f.transformationMethod = null
                        } else {
                            t.f.transformationMethod = PasswordTransformationMethod.getInstance()
                        }

                        // And restore the cursor position
                        if (start >= 0) {
                            t.f.setSelection(start)
                        }

                        t.p()
                    }
                }
            }
            25 -> {
                val playerControlView = target as PlayerControlView
                playerControlView.o(!playerControlView.T0)
            }
            26 -> {
                (target as TrackSettingsAdapter).let { settingsAdapter ->
                    val player = settingsAdapter.playerControlView.S0
                    // If there is no player, or the player does not report command 29 as
                    // available, nothing changes and the popup stays open.
                    if (player != null && player.isCommandAvailable(29)) {
                        // The new parameters are built from the current ones, so other track
                        // settings are kept. Clearing the audio overrides and re-enabling the
                        // audio track type leaves audio selection to the player.
                        val oldTrackSelectionParameters = player.getTrackSelectionParameters()
                        settingsAdapter.playerControlView.S0.setTrackSelectionParameters(
                            oldTrackSelectionParameters
                                .buildUpon()
                                .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                                .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                                .build()
                        )
                        // The localized "auto" label is written into the subTexts entry at index
                        // 1, so that row shows the new choice.
                        val autoLabel = settingsAdapter.playerControlView.getResources().getString(R.string.exo_track_selection_auto)
                        (settingsAdapter.playerControlView.O.subTexts as Array<String>)[1] = autoLabel
                        settingsAdapter.playerControlView.T.dismiss()
                    }
                }
            }
            28 -> {
                (target as TrackSettingsAdapter).let { trackAdapter ->
                    val player = trackAdapter.playerControlView.S0
                    if (player != null && player.isCommandAvailable(29)) {
                        // As with audio, the current parameters are kept except for text. Text
                        // overrides and preferred languages and roles are cleared, and non-forced
                        // text is ignored, so only forced text can still be selected.
                        val oldTrackSelectionParameters = player.getTrackSelectionParameters()
                        trackAdapter.playerControlView.S0.setTrackSelectionParameters(
                            oldTrackSelectionParameters
                                .buildUpon()
                                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                                .clearPreferredTextLanguages()
                                .clearPreferredTextRoles()
                                .ignoreNonForcedText()
                                .build()
                        )
                        // The popup closes only after the parameters are applied. If the guard
                        // above fails, it stays open.
                        trackAdapter.playerControlView.T.dismiss()
                    }
                }
            }
            8 -> {
                val materialButtonGroup = target as MaterialButtonGroup
                materialButtonGroup.m()
                materialButtonGroup.P.show()
            }
            9 -> {
                val materialDatePicker = target as MaterialDatePicker<*>
                materialDatePicker.j()
                materialDatePicker.dismiss()
            }
            10 -> {
                val messagingActivity = target as MessagingActivity
                // The system's application-details settings screen is opened for this app's own
                // package. The data URI has the form package:<packageName>.
                val intent =
                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                        data = Uri.fromParts("package", messagingActivity.packageName, null)
                    }
                messagingActivity.startActivity(intent)
            }
            11 -> {
                val microDisclaimerView = target as MicroDisclaimerView
                val checkBox = microDisclaimerView.v
                // The checkbox is flipped first, then callback d runs if one is set. With no
                // callback, the click only toggles the box.
                checkBox.isChecked = !checkBox.isChecked
                microDisclaimerView.d?.invoke()
            }
            12 -> {
                val microSurveyFooter = target as MicroSurveyFooter
                // Nothing happens when callback d is null. Kind 13 below behaves the same way.
                microSurveyFooter.d?.invoke()
            }
            13 -> {
                val microSurveyPointDateContentView = target as MicroSurveyPointDateContentView
                microSurveyPointDateContentView.d?.invoke()
            }
            27 -> {
                (target as SettingsViewHolder).let { mainVh ->
                    val playerControlView = mainVh.playerControlView
                    // The holder's binding position picks the row. Positions 0 and 1 call e with
                    // anchor l0. Any other position dismisses the popup, including -1
                    // (RecyclerView.NO_POSITION) when the holder is no longer bound.
                    val adapterPosition = mainVh.bindingAdapterPosition

                    val anchor = playerControlView.l0
                    when (adapterPosition) {
                        0 -> {
                            playerControlView.e(playerControlView.P, anchor)
                        }
                        1 -> {
                            playerControlView.e(com.solvirel.app.reader0.R, anchor)
                        }
                        else -> playerControlView.T.dismiss()
                    }
                }
            }
            else -> {
                (target as ControlLayoutManager).let {
                    // This runs on every click, even when the view's id matches neither overflow
                    // button.
                    it.resetHideCallbacks()
                    // v!! throws NullPointerException for a null view. Ids other than the show and
                    // hide buttons start no animator.
                    if (v!!.id == R.id.exo_overflow_show) {
                        it.overflowShowAnimator.start()
                    } else if (v.id == R.id.exo_overflow_hide) {
                        it.overflowHideAnimator.start()
                    }
                }
            }
        }
    }
}
