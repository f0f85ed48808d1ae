/*
 * Runs the chat fragment against the local chatbot. chat.json pairs each match word with a reply,
 * and the test asks three questions through the input field and the send button. It then checks
 * the answers shown on screen, the request payload the server recorded, and that tapping a result
 * row opens that row's URL. The fragment goes into a plain FragmentActivity when getChatView
 * passes it to onSuccess, so every view looked up afterwards belongs to that fragment.
 */
package com.lanmefen.fcc.emkit

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.chat.EmkitChatMaster
import com.alnovex.chat.R
import com.alnovex.chat.fragment.EmkitChatFragment
import com.alnovex.chat.notifier.EmkitChatNotifier
import com.lanmefen.fcc.StandIn
import com.lanmefen.fcc.visibleTexts
import com.lanmefen.fcc.waitUntil
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The EMKit chat screen, asking the stand-in chatbot with the app's shipped configuration. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @Test
    fun chatShowsTheAnswersAndATapOpensTheRowsPage() {
        StandIn.data(
            "chat.json", """[
            {"match":"food","msg":"Food near you:","payload":[
              {"entity_type":"poi","map_level_name":"Taco stand, level 2","self_url":"https://venue.example/poi/7"}]},
            {"match":"games","msg":"Coming up:","results":[
              {"entity_type":"event","venue_name":"Derby night","self_url":"https://venue.example/event/3"},
              {"entity_type":"event","venue_name":"Cup tie","self_url":"https://venue.example/event/4"},
              {"entity_type":"event","venue_name":"Friendly","self_url":"https://venue.example/event/5"}]}]"""
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        EmkitChatMaster.getInstance(activity).getChatView("fan-42", object : EmkitChatNotifier {
            override fun onSuccess(fragment: EmkitChatFragment) {
                activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            }

            override fun onFailure() {}
        })
        // This relies on onSuccess having already added the fragment with commitNow, so the
        // message column exists at this point.
        val root = activity.findViewById<LinearLayout>(R.id.emkit_chat_messages)
        fun ask(text: String) {
            activity.findViewById<EditText>(R.id.emkit_chat_input).setText(text)
            activity.findViewById<Button>(R.id.emkit_chat_send).performClick()
        }

        ask("Where is food?")
        assertTrue(waitUntil { activity.visibleTexts().contains("emkit_chat_result_title: Taco stand, level 2") })
        ask("Any games tonight?")
        assertTrue(waitUntil { activity.visibleTexts().contains("emkit_chat_result_title: Derby night") })
        ask("Hello")
        // "Hello" matches no entry, so the reply is the fallback text, which has no view id and is
        // labelled "-".
        assertTrue(waitUntil { activity.visibleTexts().contains("-: No answer was found.") })
        val texts = activity.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("-: Where is food?", "-: Food near you:", "-: Coming up:")))

        // The server records every chat request in order, so element 0 is the food question.
        val sent = JSONArray(URL("http://127.0.0.1:${StandIn.server.port()}/standin/chat/requests").readText())
        val payload = sent.getJSONObject(0).getJSONObject("payload")
        assertEquals("Where is food?", payload.getString("msg"))
        assertEquals("fan-42", payload.getJSONObject("keys").getString("my_user_id"))
        // The company token comes from the app's shipped chat configuration, not from the test.
        assertEquals("YOUR_CHATBOT_COMPANY_TOKEN", payload.getJSONObject("keys").getString("satisfi_company_token"))

        // Children of the message column: 0 is the food question, 1 its answer, 2 its result list,
        // 3 the games question, 4 its answer and 5 the list of three events.
        val events = root.getChildAt(5) as RecyclerView
        // every row of the list is laid out, the last one too
        assertTrue(waitUntil { events.childCount == 3 })
        // Tapping the third row, Friendly, should start ACTION_VIEW on that row's self_url.
        events.getChildAt(2).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://venue.example/event/5", opened.dataString)
    }
}
