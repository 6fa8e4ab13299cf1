/*
 * Gives an open, empty Fragment subclass that other fragments can extend.
 */
package com.solvirel.app.ui.dialogs

import androidx.fragment.app.Fragment

open class CustomDialogInnerFragment : Fragment()
