/*
 * Last cell of the notification list; it holds the save button, sets its own height and fades the
 * button in or out.
 */
package com.lanmefen.fcc.presentation.notifications

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.databinding.CellNotificationsSaveBinding
import com.lanmefen.fcc.utils.AnimationUtils

class CellNotificationsSaveViewHolder(
    val binding: CellNotificationsSaveBinding,
    onSaveClicked: (() -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.save.setOnClickListener {
            onSaveClicked?.invoke()
        }
    }

    /**
     * The height is written directly into the root ConstraintLayout's layout params. A null
     * showNext leaves the button as it is, false fades it out and true fades it in, each over 300
     * ms.
     */
    fun bind(height: Int, showNext: Boolean?) {
        (binding.root as ConstraintLayout).layoutParams.height = height
        showNext?.let {
            if (!it) {
                AnimationUtils.fadeOut(binding.save, 300L)
            } else {
                AnimationUtils.fadeIn(binding.save, 300L)
            }
        }
    }
}
