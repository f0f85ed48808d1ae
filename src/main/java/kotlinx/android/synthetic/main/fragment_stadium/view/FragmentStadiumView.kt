package kotlinx.android.synthetic.main.fragment_stadium.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.R

/**
 * Accessors for the views of R.layout.fragment_stadium, as the Kotlin Android Extensions plugin
 * generates them for a View receiver (the root of an inflated fragment_stadium or a view
 * containing it).
 */

val View.recycler: RecyclerView get() = findViewById(R.id.recycler)
