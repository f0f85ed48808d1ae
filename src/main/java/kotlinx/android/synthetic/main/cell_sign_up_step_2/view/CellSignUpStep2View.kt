/*
 * Every access repeats the findViewById search through the receiver and its descendants, so code
 * reading these often should hold the view.
 */
package kotlinx.android.synthetic.main.cell_sign_up_step_2.view

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.lanmefen.fcc.R

/**
 * Accessors for the views of R.layout.cell_sign_up_step_2, as the Kotlin Android Extensions plugin
 * generates them for a View receiver (the root of an inflated cell_sign_up_step_2 or a view
 * containing it).
 */

val View.email_input: AppCompatEditText get() = findViewById(R.id.email_input)
val View.zip_input: AppCompatEditText get() = findViewById(R.id.zip_input)
