/*
 * Each read searches the receiver's subtree anew; both properties hold no reference, so repeated
 * reads repeat the lookup and the receiver must still contain these ids.
 */
package kotlinx.android.synthetic.main.cell_sign_up_step_3.view

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.lanmefen.fcc.R

/**
 * Accessors for the views of R.layout.cell_sign_up_step_3, as the Kotlin Android Extensions plugin
 * generates them for a View receiver (the root of an inflated cell_sign_up_step_3 or a view
 * containing it).
 */

val View.galrotro_username_input: AppCompatEditText get() = findViewById(R.id.galrotro_username_input)
val View.galrotro_password_input: AppCompatEditText get() = findViewById(R.id.galrotro_password_input)
