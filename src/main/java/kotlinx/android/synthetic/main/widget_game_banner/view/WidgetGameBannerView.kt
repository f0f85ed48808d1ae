/*
 * Extension properties that find the game banner's child views by id on whatever View they are
 * called on, searching that view and its descendants. Nothing is cached, so every read runs
 * findViewById again, and code that reads the same view often in one bind repeats the tree search
 * each time. The view class comes from the declared property type, so a view of another class
 * under that id fails with a ClassCastException when read.
 */
package kotlinx.android.synthetic.main.widget_game_banner.view

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.R

/**
 * Accessors for the views of R.layout.widget_game_banner, as the Kotlin Android Extensions plugin
 * generates them for a View receiver (the root of an inflated widget_game_banner or a view
 * containing it).
 */

val View.game_day_list: RecyclerView get() = findViewById(R.id.game_day_list)
val View.opponent_logo: ImageView get() = findViewById(R.id.opponent_logo)
val View.cincinnati_logo: ImageView get() = findViewById(R.id.cincinnati_logo)
val View.stadium_name: AppCompatTextView get() = findViewById(R.id.stadium_name)
val View.promo_logo: ImageView get() = findViewById(R.id.promo_logo)
val View.promo_info_text: AppCompatTextView get() = findViewById(R.id.promo_info_text)
val View.status_text: AppCompatTextView get() = findViewById(R.id.status_text)
val View.time_text: AppCompatTextView get() = findViewById(R.id.time_text)
val View.cincinnati_score: AppCompatTextView get() = findViewById(R.id.cincinnati_score)
val View.opponent_score: AppCompatTextView get() = findViewById(R.id.opponent_score)
val View.left_button: AppCompatTextView get() = findViewById(R.id.left_button)
val View.middle_button: AppCompatTextView get() = findViewById(R.id.middle_button)
val View.right_button: AppCompatTextView get() = findViewById(R.id.right_button)
