/*
 * Nothing is cached: each property access searches the receiver's view tree by id again, so hold
 * the result when reading it repeatedly.
 */
package kotlinx.android.synthetic.main.cell_sign_up_step_4.view

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.lanmefen.fcc.R

/**
 * Accessors for the views of R.layout.cell_sign_up_step_4, as the Kotlin Android Extensions plugin
 * generates them for a View receiver (the root of an inflated cell_sign_up_step_4 or a view
 * containing it).
 */

val View.password_input: AppCompatEditText get() = findViewById(R.id.password_input)
val View.re_password_input: AppCompatEditText get() = findViewById(R.id.re_password_input)
