/*
 * Each property calls requireView(), so reading one before the fragment has a view, or after that
 * view is destroyed, throws IllegalStateException. The id lookup repeats on every read, with
 * nothing cached.
 */
package kotlinx.android.synthetic.main.fragment_myinfo

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.lanmefen.fcc.R

/**
 * Accessors for the views of R.layout.fragment_myinfo, as the Kotlin Android Extensions plugin
 * generates them for a Fragment receiver (looked up in the fragment's view).
 */

val Fragment.first_name: AppCompatEditText get() = requireView().findViewById(R.id.first_name)
val Fragment.last_name: AppCompatEditText get() = requireView().findViewById(R.id.last_name)
val Fragment.email: AppCompatEditText get() = requireView().findViewById(R.id.email)
val Fragment.zip: AppCompatEditText get() = requireView().findViewById(R.id.zip)
val Fragment.address: AppCompatEditText get() = requireView().findViewById(R.id.address)
val Fragment.birthdate: AppCompatEditText get() = requireView().findViewById(R.id.birthdate)
val Fragment.city: AppCompatEditText get() = requireView().findViewById(R.id.city)
/**
 * The generic findViewById takes its type from the property, so a layout view of another class
 * fails with ClassCastException when the property is read.
 */
val Fragment.state: AppCompatSpinner get() = requireView().findViewById(R.id.state)
val Fragment.favourite_player: AppCompatSpinner get() = requireView().findViewById(R.id.favourite_player)
val Fragment.save_btn: AppCompatTextView get() = requireView().findViewById(R.id.save_btn)
val Fragment.fb_connect_button: AppCompatTextView get() = requireView().findViewById(R.id.fb_connect_button)
