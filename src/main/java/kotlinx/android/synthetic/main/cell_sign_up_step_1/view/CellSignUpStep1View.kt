/*
 * Each read runs findViewById on the receiver's subtree again; nothing is cached, so keep the view
 * in a local when using it often.
 */
package kotlinx.android.synthetic.main.cell_sign_up_step_1.view

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.lanmefen.fcc.R

/**
 * Accessors for the views of R.layout.cell_sign_up_step_1, as the Kotlin Android Extensions plugin
 * generates them for a View receiver (the root of an inflated cell_sign_up_step_1 or a view
 * containing it).
 */

val View.first_name_input: AppCompatEditText get() = findViewById(R.id.first_name_input)
val View.last_name_input: AppCompatEditText get() = findViewById(R.id.last_name_input)
