/*
 * Turns a list of strings into settings rows. Each row gets the item at its position, and every
 * holder shares one onClick callback. A null array yields zero rows. Reassigning array only shows
 * once the RecyclerView is told to refresh.
 */
package com.lanmefen.fcc.presentation.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.databinding.CellSettingsBinding

class SettingsAdapter(var array: ArrayList<String>?, private val onClick: ((String)-> Unit)?): RecyclerView.Adapter<CellSettingsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellSettingsViewHolder {
        return CellSettingsViewHolder(CellSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)
    }

    override fun getItemCount(): Int {
        return array?.size ?: 0
    }

    override fun onBindViewHolder(holder: CellSettingsViewHolder, position: Int) {
        // With a non-null array, the position comes from getItemCount, so it is in range. The ""
        // fallback covers only a null array.
        val string = array?.get(position) ?: ""
        holder.bind(string)
    }
}
