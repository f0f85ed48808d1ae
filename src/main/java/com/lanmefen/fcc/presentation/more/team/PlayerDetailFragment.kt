/*
 * Shows one player's profile: onViewCreated fetches the player by the "id" argument in a coroutine
 * while a progress indicator is up, strips two columns from the 2019 career row, then hands the
 * result to populateView. populateView fills the layout from that single Player, which may be
 * null, so its fields are read through safe calls and fall back to blanks, hidden views or a
 * placeholder image. The stats table gets two parallel nine-entry header arrays chosen by
 * position, plus the career-stats map. The Twitter button reopens the player's Twitter URL through
 * the app's own webview deep link.
 */
package com.lanmefen.fcc.presentation.more.team

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.syrato.archiva.typewebview.Margin
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.player.Player
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.widgets.StatsView
import com.lanmefen.fcc.widgets.TypeFaceWebview

import java.text.SimpleDateFormat
import java.util.Locale

import jp.wasabeef.glide.transformations.CropTransformation

import kotlinx.coroutines.launch

class PlayerDetailFragment: FCCBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_player_detail, container, false)
    }

    override fun tag(): String {
        return FCCBaseFragment::class.java.simpleName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument becomes an empty id, which is still passed to getPlayerDetails.
        val playerId: String = arguments?.getString("id") ?: ""

        showProgress()

        launch {
            // playerDetail is also null when sportsCore is not set, and populateView treats that
            // like a missing player.
            val playerDetail = CoreConfig.sportsCore?.getPlayerDetails(playerId)
            // The 2019 row carries year and club columns that the stats table does not show
            playerDetail?.seasonStats?.careerStats?.get("2019")?.let {
                it.remove("YEAR")
                it.remove("CLUBNAME")
            }
            // Progress is hidden before populating, so the spinner also goes away when
            // playerDetail is null.
            hideProgress()
            populateView(playerDetail)
        }
    }

    private fun populateView(playerDetail: Player?) {
        val position = playerDetail?.playerPositionDescription
        // Position is matched case-insensitively, so "Goalkeeper" and "GOALKEEPER" both pick the
        // goalkeeper columns, while any other or null position gets the outfield set.
        val headersKeys = if (position != null && position.equals("goalkeeper", ignoreCase = true)) arrayOf(
            "CLUB",
            "GP",
            "GS",
            "SV",
            "MINS",
            "GA",
            "SHTS",
            "PKF",

            "PKS"
        ) else arrayOf("CLUB", "GP", "GS", "G", "MINS", "A", "SHTS", "SOG", "FC")
        requireView().findViewById<StatsView>(R.id.stats)!!.headersKeys = headersKeys
        // Same order and length as headersKeys; for goalkeepers only the seventh entry differs
        // (key SHTS, header SHO), and for outfield players the two arrays are identical.
        val headersArray = if (position != null && position.equals("goalkeeper", ignoreCase = true)) arrayOf(
            "CLUB",
            "GP",
            "GS",
            "SV",
            "MINS",
            "GA",
            "SHO",
            "PKF",
            "PKS"
        ) else arrayOf("CLUB", "GP", "GS", "G", "MINS", "A", "SHTS", "SOG", "FC")
        requireView().findViewById<StatsView>(R.id.stats)!!.headersArray = headersArray
        val stats = playerDetail?.seasonStats?.careerStats
        // The full career map, possibly null, after onViewCreated has trimmed the 2019 row.
        requireView().findViewById<StatsView>(R.id.stats)!!.map = stats
        requireView().findViewById<Group>(R.id.content_group)!!.visibility = View.VISIBLE
        val description = requireView().findViewById<TypeFaceWebview>(R.id.description)!!
        description.addFontStyle(R.font.lato, "body", 13f, -1f, -1f, "left", "#041E42", Margin(0f))
        description.cssStyles["a"] = "a {\n" +
                "                text-decoration: none;\n" +
                "                color: #022F87;\n" +
                "                }"
        // Prefers thumbnailImage over profileImage, the same placeholder covers loading and failed
        // loads, and the crop keeps the top 1500x1500 region.
        Glide.with(requireView().findViewById<AppCompatImageView>(R.id.photo)!!)
            .load(playerDetail?.thumbnailImage ?: playerDetail?.profileImage ?: "")
            .apply(
                RequestOptions()
                    .error(R.drawable.person_place_holder)
                    .placeholder(R.drawable.person_place_holder)
                    .transform(CropTransformation(1500, 1500, CropTransformation.CropType.TOP))
            )
            .into(requireView().findViewById<AppCompatImageView>(R.id.photo)!!)

        val dob = playerDetail?.dateOfBirth
        // Turns a date such as "1995-03-07" into "(03/07/1995)"; a null or unparseable date of
        // birth yields null, so only the age is shown.
        val birthday: String? = if (dob != null) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val date =
                try {
                    dateFormat.parse(dob)
                } catch (ex: Exception) {
                    null
                }
            if (date != null) {
                val outputFormat = SimpleDateFormat("'('MM/dd/yyyy')'", Locale.US)
                outputFormat.format(date)
            } else {
                null
            }
        } else {
            null
        }

        requireView().findViewById<AppCompatTextView>(R.id.number)!!.text = playerDetail?.playerNumber ?: ""
        requireView().findViewById<AppCompatTextView>(R.id.name)!!.text = playerDetail?.fullName
        requireView().findViewById<AppCompatTextView>(R.id.position)!!.text = playerDetail?.position
        requireView().findViewById<AppCompatTextView>(R.id.height)!!.text = "HT: " + playerDetail?.HT
        requireView().findViewById<AppCompatTextView>(R.id.weight)!!.text = "WT: " + playerDetail?.WT
        // With age 28 and that birthday this reads "Age: 28 (03/07/1995)"; trimEnd drops the
        // trailing space left when birthday is null.
        requireView().findViewById<AppCompatTextView>(R.id.age)!!.text = "Age: ${playerDetail?.age.orEmpty()} ${birthday.orEmpty()}".trimEnd()
        // The comparison is true for both a null and an empty URL, so the button shows only when a
        // non-empty URL exists.
        requireView().findViewById<AppCompatImageView>(R.id.twitter_button)!!.visibility =
            if (playerDetail?.twitterUrl?.isEmpty() != false) View.GONE else View.VISIBLE

        // City "Cincinnati" with no country gives "Cincinnati, ", which the regex below turns into
        // "Cincinnati"; no city and no country gives ", ", which it turns into an empty string.
        var nationality = "${playerDetail?.city ?: ""}, ${playerDetail?.country ?: ""}"
        if (nationality == ",")
            nationality = ""
        // Drop the trailing separator when no country is given
        nationality = Regex("^(.*), $").replace(nationality, "$1")
        requireView().findViewById<AppCompatTextView>(R.id.nationality)!!.text = nationality

        description.loadDataWithCustomStyles(playerDetail?.desc ?: "")

        requireView().findViewById<AppCompatImageView>(R.id.twitter_button)?.setOnClickListener {
            playerDetail?.twitterUrl?.let {
                // The URL is percent-encoded so its own query characters stay inside the url
                // parameter of the fccapp webview link.
                handleDeepLink("fccapp://webview?url=${Uri.encode(it)}")
            }
        }
    }
}
