/*
 * Bottom sheet that offers the ways to follow a game. Each button passes a target (URL or app URI)
 * and a label to onStreamClick, then dismisses the sheet. The constructor flags decide in onCreate
 * which buttons appear. One audio flag controls the audio header and both audio buttons together.
 * The caller sets onStreamClick before a tap.
 */
package com.lanmefen.fcc.presentation.schedule.tune_in

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanmefen.fcc.R

class TuneInDialog(
    gameId: String,
    context: Context,
    val showEspnButton: Boolean,
    val showExpnPlusButton: Boolean,
    val showFoxButton: Boolean,
    val showAudioStreams: Boolean,
    val showFCCWebStream: Boolean
) : BottomSheetDialog(context, R.style.TuneInDialog) {

    /**
     * First argument is the stream URL or app URI scheme, second a display label. If this is null,
     * the buttons only dismiss the sheet.
     */
    var onStreamClick: ((String, String) -> Unit)? = null

    init {
        // The content is set at construction, so the findViewById lookups in onCreate find the
        // layout's views.
        setContentView(R.layout.dialog_tune_in)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up cancel button functionality
        findViewById<AppCompatTextView>(R.id.cancel_btn)!!.setOnClickListener {
            dismiss()
        }

        // Audio stream buttons.
        findViewById<AppCompatImageView>(R.id.wdjo_button)!!.setOnClickListener {
            onStreamClick?.invoke("http://203.0.113.10:13040/wdjo128k.m3u", "WDJO")
            dismiss()
        }

        findViewById<AppCompatImageView>(R.id.tune_in_button)?.setOnClickListener {
            onStreamClick?.invoke("https://tunein.com/radio/WDJO-1480-s27865/", "TuneIn")
            dismiss()
        }

        // GONE removes a hidden button from the layout, so it leaves no empty gap.
        findViewById<AppCompatImageView>(R.id.watch_espn_button)!!.visibility =
            if (showEspnButton) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.watch_espn_button)!!.setOnClickListener {
            // ESPN and ESPN+ pass the same URI, so the receiver can only tell them apart by the
            // label.
            onStreamClick?.invoke("sportscenter://", "ESPN")
            dismiss()
        }

        findViewById<AppCompatImageView>(R.id.espn_plus_button)!!.visibility =
            if (showExpnPlusButton) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.espn_plus_button)!!.setOnClickListener {
            onStreamClick?.invoke("sportscenter://", "ESPN+")
            dismiss()
        }

        findViewById<AppCompatImageView>(R.id.fox_button)!!.visibility =
            if (showFoxButton) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.fox_button)!!.setOnClickListener {
            onStreamClick?.invoke("fsgoauth://", "FOX Go Sports")
            dismiss()
        }

        findViewById<AppCompatImageView>(R.id.fccincinnati_button)!!.visibility =
            if (showFCCWebStream) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.fccincinnati_button)!!.setOnClickListener {
            onStreamClick?.invoke(
                "https://club-site.example/appmatchstream", "FC Cincinnati Web Stream"
            )
            dismiss()
        }

        // Header, WDJO and TuneIn share the showAudioStreams flag, so they appear or vanish as a
        // group.
        findViewById<AppCompatTextView>(R.id.audio_stream_header)!!.visibility =
            if (showAudioStreams) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.wdjo_button)!!.visibility =
            if (showAudioStreams) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.tune_in_button)!!.visibility =
            if (showAudioStreams) View.VISIBLE else View.GONE
    }
}
