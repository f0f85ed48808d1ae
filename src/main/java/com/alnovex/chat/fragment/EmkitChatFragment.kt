/*
 * Runs one chat screen: a typed message is added as a bubble to a vertical list of views and sent
 * through EmkitChatAPIService with a notifier. The answer's text and row lists are then appended
 * under it. The four views are looked up once in onCreateView and reused by every later call, so
 * the other methods assume it has run. The send button is the only guard against overlapping
 * requests: it stays disabled from sending until the notifier reports either outcome.
 */
package com.alnovex.chat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnovex.chat.R
import com.alnovex.chat.adapters.EmkitChatMultiEventsListAdapter
import com.alnovex.chat.adapters.EmkitChatPoiListAdapter
import com.alnovex.chat.holder.EmkitChatResponse
import com.alnovex.chat.notifier.EmkitChatResponseNotifier
import com.alnovex.chat.utils.EmkitChatAPIService

/**
 * The chatbot screen: the user types a question, it is sent to the chatbot and the answer is added
 * below it, with the events or points of interest the answer lists (a tap opens one).
 */
class EmkitChatFragment : Fragment() {

    private lateinit var messages: LinearLayout
    private lateinit var scroll: NestedScrollView
    private lateinit var input: EditText
    private lateinit var send: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.emkit_chat_fragment, container, false)
        messages = view.findViewById(R.id.emkit_chat_messages)
        scroll = view.findViewById(R.id.emkit_chat_scroll)
        input = view.findViewById(R.id.emkit_chat_input)
        send = view.findViewById(R.id.emkit_chat_send)
        send.setOnClickListener { sendMessage() }
        return view
    }

    private fun sendMessage() {
        val text = input.text.toString().trim()
        // Blank or whitespace-only input sends nothing and leaves the field as it was.
        if (text.isEmpty()) return
        input.setText("")
        addText(text, R.layout.emkit_chat_user_message)
        send.isEnabled = false
        val notifier = object : EmkitChatResponseNotifier {
            override fun onChatResponse(response: EmkitChatResponse) {
                // The answer can arrive after the view is gone. The views held in the fields would
                // then belong to a discarded layout and requireContext could throw, so the answer
                // is dropped.
                if (view == null) return
                send.isEnabled = true
                showAnswer(response)
            }

            override fun onChatFailure(message: String?) {
                if (view == null) return
                send.isEnabled = true
                // The service's message is not shown; the user always sees the same failure text.
                addText(getString(R.string.emkit_chat_failure), R.layout.emkit_chat_bot_message)
            }
        }
        try {
            EmkitChatAPIService.getInstance(requireContext())!!.getChatResponse(text, notifier)
        } catch (e: Exception) {
            // No chatbot configuration (assets/appConfig.json) or no request could be made.
            notifier.onChatFailure(e.message)
        }
    }

    private fun showAnswer(response: EmkitChatResponse) {
        // Text first, then the event rows, then the points of interest, each as its own block in
        // that order.
        if (!response.msg.isNullOrEmpty()) addText(response.msg!!, R.layout.emkit_chat_bot_message)
        val context = requireContext()
        if (!response.results.isNullOrEmpty()) {
            addList(EmkitChatMultiEventsListAdapter(context, response.results))
        }
        if (!response.payload.isNullOrEmpty()) {
            addList(EmkitChatPoiListAdapter(context, response.payload))
        }
        // Shown only when all three are empty. With msg null, two results and no payload, one list
        // appears and no fallback text.
        if (response.msg.isNullOrEmpty() && response.results.isNullOrEmpty() && response.payload.isNullOrEmpty()) {
            addText(getString(R.string.emkit_chat_no_answer), R.layout.emkit_chat_bot_message)
        }
    }

    private fun addText(text: String, layout: Int) {
        // Inflated against messages so the layout's params apply, then added here. The layout's
        // root has to be a TextView or the cast throws.
        val textView = layoutInflater.inflate(layout, messages, false) as TextView
        textView.text = text
        messages.addView(textView)
        scrollToEnd()
    }

    private fun addList(adapter: RecyclerView.Adapter<*>) {
        val list = RecyclerView(requireContext())
        list.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Each answer gets its own RecyclerView inside the outer scroll view. With nested
        // scrolling off, the outer view does all the scrolling while the list wraps its rows.
        list.isNestedScrollingEnabled = false
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        messages.addView(list)
        scrollToEnd()
    }

    private fun scrollToEnd() {
        // Posted so it runs after the new child is laid out; scrolling at once would stop at the
        // old bottom.
        scroll.post { scroll.fullScroll(View.FOCUS_DOWN) }
    }
}
