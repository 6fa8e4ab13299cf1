/*
 * Declares a fragment that adds nothing to the base Fragment.
 */
package com.solvirel.presentation.account

import androidx.fragment.app.Fragment

class SignInFormFragment : Fragment()
