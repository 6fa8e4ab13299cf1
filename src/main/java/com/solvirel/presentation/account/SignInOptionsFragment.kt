/*
 * Shows the sign-in options layout and forwards taps on the email button to a view model. The
 * model is fetched in onCreate, which runs before the view exists, so it is ready when
 * onViewCreated sets the listener.
 */
package com.solvirel.presentation.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solvirel.app.reader0.R
import unnamed.SignInViewModel

class SignInOptionsFragment : Fragment() {

    private lateinit var viewModel: SignInViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the model to this fragment, so it outlives configuration
        // changes.
        viewModel = ViewModelProvider(this).get(SignInViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_sign_in_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.emailSignInButton).setOnClickListener {
            viewModel.onEmailSignInClick()
        }
    }
}
