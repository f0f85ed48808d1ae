/*
 * Binds one away-game cell. The data-binding layout reads the model set as its item, and this
 * holder adds the sponsor logo and the travel button's visibility. Each of the four callbacks is
 * optional, so a tap with a null callback or no bound item does nothing.
 */
package com.lanmefen.fcc.presentation.schedule.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.R
import com.lanmefen.fcc.databinding.CellScheduleGameAwayBinding
import com.lanmefen.fcc.presentation.schedule.ScheduleModel

class ScheduleAwayGameViewHolder(
    private val binding: CellScheduleGameAwayBinding,
    private val onTravelClick: ((ScheduleModel) -> Unit)?,
    private val onTuneInClick: ((ScheduleModel) -> Unit)?,
    private val onPreviewClick: ((ScheduleModel) -> Unit)?,
    private val onRecapClick: ((ScheduleModel) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners are set once per holder, not on each bind. They read binding.item when tapped, so
     * after recycling a tap reports the game that is bound now, not the one bound when the holder
     * was made.
     */
    init {
        binding.previewButton.setOnClickListener {
            binding.item?.let {
                onPreviewClick?.invoke(it)
            }
        }
        binding.tuneInButton.setOnClickListener {
            binding.item?.let {
                onTuneInClick?.invoke(it)
            }
        }
        binding.travelButton.setOnClickListener {
            binding.item?.let {
                onTravelClick?.invoke(it)
            }
        }
        binding.recapButton.setOnClickListener {
            binding.item?.let {
                onRecapClick?.invoke(it)
            }
        }
    }

    /**
     * Called on every bind. A null item clears the layout's item, shows a blank logo and hides the
     * travel button.
     */
    internal fun bind(item: ScheduleModel?) {
        binding.item = item
        // Running pending binding expressions here, before the logo and visibility are set by hand
        // below, makes those hand-set values the last write on those views.
        binding.executePendingBindings()
        // The sponsor id picks a drawable. A null item counts as 0. The value 0, or any id not
        // listed, uses the transparent color resource and leaves the logo blank. For example, id 5
        // shows sponsor_cintas and id 36 shows nothing.
        binding.partnerLogo.setImageResource(when(item?.scheduleSponsorId ?: 0){
            3 -> R.drawable.sponsor_braxton_brewing
            4 -> R.drawable.sponsor_buffalo
            5 -> R.drawable.sponsor_cintas
            6 -> R.drawable.sponsor_frisch
            2 -> R.drawable.sponsor_bodyarmor
            7 -> R.drawable.sponsor_health_carousel
            8 -> R.drawable.sponsor_kellogs
            9 -> R.drawable.sponsor_lifecenter_white
            10 -> R.drawable.sponsor_medical_mutual
            11 -> R.drawable.sponsor_motz
            12 -> R.drawable.sponsor_senco
            13 -> R.drawable.sponsor_toyota
            14 -> R.drawable.sponsor_first_financial_bank_white
            1 -> R.drawable.sponsor_allegiant_white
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
        })
        // The travel button is shown only for a game that has not ended and has non-blank
        // scheduleTravel text. A null item hides it.
        binding.travelButton.visibility = if(item?.scheduleGameHasEnded == true || item?.scheduleTravel.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
