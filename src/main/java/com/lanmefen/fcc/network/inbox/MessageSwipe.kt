/*
 * Adds one red delete button under each swiped message row. Tapping it passes that row's message
 * object to the listener given at construction.
 */
package com.lanmefen.fcc.network.inbox

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alnovex.initv2.model.EmkitMessageObject
import com.lanmefen.fcc.R
import com.lanmefen.fcc.utils.helpers.SwipeHelper

class MessageSwipe(context: Context, recyclerView: RecyclerView, var listener: MessageClickButtonListener) : SwipeHelper(context, recyclerView) {

    /**
     * Loaded once per instance, so every button reuses the same drawable; getDrawable can return
     * null, and that null is passed on as is.
     */
    private var image: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_delete)

    override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder?, underlayButtons: MutableList<UnderlayButton>?) {
        underlayButtons?.add(UnderlayButton(image, Color.parseColor("#d43744"), UnderlayButtonClickListener { pos ->
            if (viewHolder?.itemView?.tag is EmkitMessageObject) {
                listener.onDeleteClick(viewHolder.itemView.tag as EmkitMessageObject)
            }
        }))
    }

    interface MessageClickButtonListener {
        fun onDeleteClick(item: EmkitMessageObject)
    }
}
