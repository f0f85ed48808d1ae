/*
 * Checks the favourite-player picker and the favourites media feed against a served roster of
 * three players in two sections. Saved favourites are set and read through
 * FavoritePlayersSingleton's preference methods, so both the picker's starting checks and its
 * saved result can be verified without the UI. The media feed test also serves the player's media
 * list and a filter JSON. It checks that only the filtered types reach the list and that the card
 * colour from the opening link is applied.
 */
package com.lanmefen.fcc.league.players

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import com.belravel.common.android.util.YCUrl
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.belravel.nba.mobile.personalization.FavoritePlayersSingleton
import com.belravel.nba.mobile.personalization.activity.FavoritePlayerEditDialogWrapperActivity
import com.belravel.nba.mobile.personalization.activity.FavoritePlayerMediaFeedActivity
import com.lanmefen.fcc.R
import com.lanmefen.fcc.league.League
import com.lanmefen.fcc.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class FavoritePlayersTest {

    /**
     * Section headings do not become picker rows, so the picker lists ids 9, 10 and 18 at
     * positions 0, 1 and 2.
     */
    private fun roster() = League.feed("roster/sorted", """
        <Roster>
          <Section Heading="Forwards"><Player Id="9" Name="Kubo" FullName="Yuya Kubo"/><Player Id="10" Name="Acosta" FullName="Luciano Acosta"/></Section>
          <Section Heading="Keepers"><Player Id="18" Name="Celentano" FullName="Roman Celentano"/></Section>
        </Roster>""".trimIndent())

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun pickerShowsTheRosterWithTheSavedFavouritesAndSavesTheChoice() {
        roster()
        // Player 9 is saved before the screen opens, so row 0 starts checked.
        FavoritePlayersSingleton.setPrefsFavoritePlayerIds(app, listOf("9"))

        val screen = League.start(FavoritePlayerEditDialogWrapperActivity::class.java)
        lateinit var picker: DialogFragment
        // The picker is a dialog fragment that appears after the activity starts. The test polls
        // for the tagged fragment and captures it once its dialog exists.
        assertTrue(waitUntil {
            (screen.supportFragmentManager.findFragmentByTag("Favorite Player Fragment") as? DialogFragment)
                ?.also { picker = it }?.dialog != null
        })
        val dialog = picker.dialog as androidx.appcompat.app.AlertDialog
        val list = dialog.listView
        assertEquals(3, list.count)
        assertTrue(list.isItemChecked(0))
        // Clicking position 2 checks id 18 alongside the already checked 9, and the positive
        // button then saves both.
        list.performItemClick(list, 2, 2L)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the button's save work and the wrapper activity's finish
        // run.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf("9", "18"), FavoritePlayersSingleton.getPrefsFavoritePlayerIds(app)!!.toSet())
        assertTrue(waitUntil { screen.isFinishing })
    }

    @Test
    fun mediaFeedListsTheFavouritesMediaOfTheFilteredTypes() {
        roster()
        FavoritePlayersSingleton.setPrefsFavoritePlayerIds(app, listOf("10"))
        League.feed("media/player/10", """
            <mediaList><section heading="Latest">
              <media><id>v1</id><title>Goal of the week</title><type>VIDEO</type></media>
              <media><id>a1</id><title>Match report</title><type>ARTICLE</type></media>
            </section></mediaList>""".trimIndent())
        // maxItemsPerPlayer of 5 is more than the two media items, so only the type filter removes
        // anything.
        League.feed("favorite-player-filter.json", """{"mediaTypes": ["VIDEO"], "maxItemsPerPlayer": 5}""")

        // the link that opens the feed carries the card style
        val link = YCUrl("yc://feature/favorites?STYLE_GSON=" + Uri.encode("""{"cardBGColor":"#102030"}"""))
        val screen = League.start(FavoritePlayerMediaFeedActivity::class.java) {
            putExtras(FavoritePlayerMediaFeedActivity.buildIntent(app, "Favourites", link))
        }
        val list = screen.findViewById<RecyclerView>(R.id.players_item_recycler_view)
        // the edit line, the player, his one video (the article is filtered out)
        assertTrue(waitUntil { list.adapter?.itemCount == 3 && list.childCount == 3 })
        // Collects the first child of each row as text when that child is a TextView; other rows
        // give null.
        val texts = (0 until list.childCount).map {
            ((list.getChildAt(it) as android.view.ViewGroup).getChildAt(0) as? android.widget.TextView)?.text?.toString()
        }
        // Dropping the edit line leaves the player's full name and the title of his one video.
        assertEquals(listOf("Luciano Acosta", "Goal of the week"), texts.drop(1))
        // The colour #102030 becomes the opaque 0xFF102030 on the player card at index 1.
        assertEquals(0xFF102030.toInt(), (list.getChildAt(1).background as ColorDrawable).color)
    }
}
