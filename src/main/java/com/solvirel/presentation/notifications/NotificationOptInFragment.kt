package com.solvirel.presentation.notifications

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R

/**
 * The notification opt-in (IntentNavDestination.NotificationOptIn, a full-screen module page in the activity's
 * content slot, on its back stack). Its button turns notifications on as Home's prompt does: where the system asks
 * for POST_NOTIFICATIONS (API 33+) it asks, and once allowed the prompt counts as shown and the app sets up its
 * notification channels. "No thanks" leaves them off. Either way the page then comes off the back stack.
 */
class NotificationOptInFragment : Fragment() {

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            // A refusal sets up nothing; the page closes all the same.
            if (granted) {
                turnOnNotifications()
            }
            leave()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.notification_settings) })
            addView(Button(context).apply {
                id = R.id.acceptCta
                setText(R.string.Continue)
                setOnClickListener { optIn() }
            })
            addView(Button(context).apply {
                id = R.id.skipButton
                setText(R.string.no_thanks)
                setOnClickListener { leave() }
            })
        }
    }

    private fun optIn() {
        // Below API 33 notifications need no runtime permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) {
            turnOnNotifications()
            leave()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /** As HomeFragmentCallback does for an allowed prompt. */
    private fun turnOnNotifications() {
        requireContext().getSharedPreferences("notification_permission_preference", Context.MODE_PRIVATE)
            .edit().putBoolean("has_been_shown", true).apply()
        SolvirelApp.instance.createNotificationChannels()
    }

    private fun leave() {
        parentFragmentManager.popBackStack()
    }
}
