/*
 * Builds a one-TextView screen in code from the "message" extra, which shows blank when the extra
 * is missing; the other extras are not read here.
 */
package com.alnovex.emkitproximity.activity

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/**
 * Shows a proximity card's message (extras "message", "emkit_url", "campaign_id",
 * "instantpush_id"); a tap closes it.
 */
class EmkitNotificationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 16 dp to pixels: at a density of 2.0 this is 32 px, with any fraction truncated
        // toward zero.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val text = TextView(this).apply {
            text = intent.getStringExtra("message") ?: ""
            setPadding(padding, padding, padding, padding)
            setOnClickListener { finish() }
        }
        setContentView(text)
    }
}
