/*
 * Renders the highlighted next-game row and routes its four buttons to the callbacks the adapter
 * passes in. bind stores the model in the data-binding item variable, picks the sponsor logo, then
 * sets button visibility from the home/away, ended and hide flags. The listeners are set once in
 * init and read binding.item at click time, so a recycled holder always acts on the model from its
 * latest bind. The left and middle buttons swap roles between home and away games.
 */
package com.lanmefen.fcc.presentation.schedule.list

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lanmefen.fcc.R
import com.lanmefen.fcc.databinding.CellScheduleGameNextBinding
import com.lanmefen.fcc.presentation.schedule.ScheduleModel

class ScheduleNextGameViewHolder(
    private val binding: CellScheduleGameNextBinding,
    private val onTicketClick: (ScheduleModel.() -> Unit)?,
    private val onTuneInClick: (ScheduleModel.() -> Unit)?,
    private val onPreviewClick: (ScheduleModel.() -> Unit)?,
    private val onRecapClick: (ScheduleModel.() -> Unit)?,
    private val onTravelClick: (ScheduleModel.() -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Left button sells tickets for home games and opens the preview for away games; with no
        // item bound the click is ignored.
        binding.leftButton.setOnClickListener {
            binding.item?.let {
                if (it.scheduleIsHomeGame) {
                    onTicketClick?.invoke(it)
                } else {
                    onPreviewClick?.invoke(it)
                }
            }
        }
        binding.tuneInButton.setOnClickListener {
            binding.item?.let {
                onTuneInClick?.invoke(it)
            }
        }
        // Middle button opens the preview at home and travel info away, matching the visibility
        // rules in bind.
        binding.middleButton.setOnClickListener {
            binding.item?.let {
                if (it.scheduleIsHomeGame) {
                    onPreviewClick?.invoke(it)
                } else {
                    onTravelClick?.invoke(it)
                }
            }
        }
        // Opens the recap once the game has ended, otherwise the preview.
        binding.previewRecapButton.setOnClickListener {
            binding.item?.let {
                if (it.scheduleGameHasEnded) {
                    onRecapClick?.invoke(it)
                } else {
                    onPreviewClick?.invoke(it)
                }

            }
        }
    }

    internal fun bind(item: ScheduleModel?) {
        binding.item = item
        // Ids 1 to 35 and 3060 map to bundled drawables; any other id, or a null item, sets the
        // transparent colour so a recycled row does not keep the previous sponsor's logo.
        binding.partnerLogo.setImageResource(
            item?.run {
                when (scheduleSponsorId) {
                    1 -> R.drawable.sponsor_allegiant_white
                    2 -> R.drawable.sponsor_bodyarmor
                    3 -> R.drawable.sponsor_braxton_brewing
                    4 -> R.drawable.sponsor_buffalo
                    5 -> R.drawable.sponsor_cintas
                    6 -> R.drawable.sponsor_frisch
                    7 -> R.drawable.sponsor_health_carousel
                    8 -> R.drawable.sponsor_kellogs
                    9 -> R.drawable.sponsor_lifecenter_white
                    10 -> R.drawable.sponsor_medical_mutual
                    11 -> R.drawable.sponsor_motz
                    12 -> R.drawable.sponsor_senco
                    13 -> R.drawable.sponsor_toyota
                    14 -> R.drawable.sponsor_first_financial_bank_white
                    15 -> R.drawable.sponsor_flofc
                    16 -> R.drawable.logo_toolbar_sponsor
                    17 -> R.drawable.sponsor_mercy_health_training_center_color
                    18 -> R.drawable.sponsor_procter_gamble
                    19 -> R.drawable.sponsor_kroger
                    20 -> R.drawable.sponsor_star64
                    21 -> R.drawable.sponsor_wdjo
                    22 -> R.drawable.sponsor_adidas
                    23 -> R.drawable.sponsor_anheuser_busch
                    24 -> R.drawable.sponosr_cincinnati_bell
                    25 -> R.drawable.sponsor_duhnkin
                    26 -> R.drawable.sponsor_el_jimador
                    27 -> R.drawable.sponsor_heineken_white
                    28 -> R.drawable.sponsor_homeice
                    29 -> R.drawable.sponsor_klosterman_white
                    30 -> R.drawable.sponsor_larosas
                    31 -> R.drawable.sponsor_mikes_carwash
                    32 -> R.drawable.sponsor_galrotro_white
                    33 -> R.drawable.sponsor_signature_hardware_1
                    34 -> R.drawable.sponsor_skyline
                    35 -> R.drawable.sponsor_tempoe
                    3060 -> R.drawable.sponsor_pg_oldspice
                    else -> android.R.color.transparent
                }
            } ?: android.R.color.transparent
        )
        // Applies pending data-binding updates now rather than on the next frame, so the row shows
        // this item before it is measured or drawn.
        binding.executePendingBindings()

        // A home game shows this button only while not ended and with a non-blank ticket URL; an
        // away game only while not ended and with non-blank scheduleRecap, so an upcoming away
        // game with recap text shows it.
        binding.leftButton.isVisible = when {
            item == null -> false
            item.scheduleIsHomeGame -> when {
                item.scheduleGameHasEnded -> false
                item.scheduleTicketUrl.isNullOrBlank() -> false
                else -> true
            }
            else -> when {
                item.scheduleGameHasEnded -> false
                item.scheduleRecap.isNullOrBlank() -> false
                else -> true
            }
        }
        // With a null item the two remaining buttons keep whatever visibility the previous bind
        // left them.
        item?.let {
            // Upcoming home games show the preview through the middle button instead
            binding.previewRecapButton.isVisible = when {
                // An ended game shows the button unless hideRecapButton is set, home or away, so
                // an ended home game with hideRecapButton false shows it.
                it.scheduleGameHasEnded -> !it.hideRecapButton
                it.scheduleIsHomeGame -> false
                else -> !it.hidePreviewButton
            }

            if (it.scheduleIsHomeGame) {
                // Home rows follow hidePreviewButton even after the game has ended; away rows show
                // travel only while upcoming and with non-blank scheduleTravel.
                binding.middleButton.isVisible = !it.hidePreviewButton
            } else if (it.scheduleGameHasEnded) {
                binding.middleButton.isVisible = false
            } else {
                binding.middleButton.isVisible = when {
                    it.scheduleTravel.isNullOrBlank() -> false
                    else -> true
                }
            }
        }
    }
}
