/*
 * Adapts a list of strings and hides the last entry from the count. Its filter keeps only
 * case-insensitive prefix matches.
 */
package com.lanmefen.fcc.presentation.more.my_info

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

import com.lanmefen.fcc.R

import java.util.Locale

class SpinnerAdapter(context: Context, contentData: List<String?>) :
    ArrayAdapter<String?>(context, R.layout.cell_state_item, R.id.tvStateName, contentData) {
    private val mSuggestions: MutableList<String?> =
        ArrayList<String?>()

    override fun getCount(): Int {
        val count = super.getCount()
        // Five strings report a count of four, and an empty list stays at zero.
        return if (count > 0) count - 1 else count
    }

    override fun getItemId(position: Int): Long {
        val item: String? = getItem(position)
        // Ids come from the string hash, so equal strings share an id, and null maps to 0.
        return (if (item == null) 0 else item!!.hashCode()).toLong()
    }

    private val stateFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults? {
            mSuggestions.clear()
            if (constraint == null) return FilterResults()
            // The loop stops at count, so the hidden last entry never matches; "ca" keeps
            // "California" but not "Colorado".
            for (i in 0 until count) {
                val item: String? = getItem(i)
                if (item != null && item.lowercase(Locale.US).startsWith(
                        constraint.toString().lowercase(Locale.US)
                    )
                ) mSuggestions.add(item)
            }
            return FilterResults().apply {
                values = mSuggestions
                count = mSuggestions.size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A null constraint or no match leaves the list unchanged.
            if (results?.values == null || results.values !is List<*> || results.count <= 0) return
            clear()
            addAll(mSuggestions)
            notifyDataSetChanged()
        }
    }
}
