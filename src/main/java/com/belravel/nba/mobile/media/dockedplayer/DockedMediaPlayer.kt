/*
 * Builds the docked player strips that a YinzMenuActivity shows for audio, VideoView video and
 * Brightcove video, and keeps the players, flags and current item in one singleton so that state
 * outlives each inflated strip. Each get...View method inflates a layout, wires close, play/pause
 * and tap-to-expand handlers, and keeps the play/pause icon and its accessibility text in step
 * with player events. Resume positions live in default SharedPreferences under buildKey(), which
 * reads dockedMediaItem, so that item must be set before a strip is built or a position is saved.
 * Starting playback first calls stopOtherPlaybackServices so that inline players, the audio player
 * and the radio service go quiet. During VideoView playback, a ProgressReportingThread polls
 * progress and sends quarter-mark analytics and heartbeat times.
 */
package com.belravel.nba.mobile.media.dockedplayer

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.brightcove.player.view.BrightcoveVideoView
import com.squareup.picasso.Picasso
import com.lanmefen.fcc.R
import com.belravel.common.android.analytics.AdobeManager
import com.belravel.common.android.analytics.AnalyticsAction
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.bus.events.DockedPlayerActiveEvent
import com.belravel.common.android.media.DockedPlayerManager
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.radio.RadioService
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.home.recycler.inlineaudioplayer.InlineAudioPlayer
import com.belravel.nba.mobile.home.recycler.inlinevideoplayer.ImaInlineVideoPlayer
import com.belravel.nba.mobile.media.MediaIconFactory
import com.belravel.nba.mobile.media.audio.redesignaudio.manager.YCAudioManager
import com.belravel.nba.mobile.media.audio.redesignaudio.manager.YCAudioPlayer
import com.belravel.nba.mobile.video.BrightcoveInlineVideoPlayer
import com.belravel.nba.mobile.video.ima.ImaVideoAutoPlayerActivity

import java.io.IOException
import java.io.Serializable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Docked player for audio, plain video and Brightcove video,
 * implementing the DockedPlayerManager interface.
 */

object DockedMediaPlayer : DockedPlayerManager {

    private val TAG = "DockedPlayer"

    /*
    * Shared Player
    * */
    private val ycAudioManager: YCAudioManager = YCAudioPlayer
    /**
     * VideoView of the current video strip, or null when none is open. ProgressReportingThread
     * loops only while this is non-null, so setting it to null also ends that thread at its next
     * wake-up.
     */
    var videoPlayerView: VideoView? = null
    /**
     * Brightcove view of the current strip. getDockedBrightcovePlayer replaces it, and the close
     * handler sets it to null.
     */
    var brightcovePlayer: BrightcoveVideoView? = null
    /**
     * The video play/pause handler toggles this flag instead of asking the player. The prepared
     * and completion listeners must therefore keep it in step with the player.
     */
    var isDockedVideoPlaying = false
    var isDockedBrightcovePlaying = false
    var analyticsPageViewKeyString: String? = null
    /**
     * At most one progress thread is kept. startReportThread interrupts the previous one before it
     * starts another.
     */
    private var reportThread: ProgressReportingThread? = null
    /**
     * Decides whether the prepared video starts on its own. It is set by
     * showVideoDockedPlayer(show, autoPlay) and is forced to false whenever show is false.
     */
    private var videoPlayerAutoPlay = true

    /*
    * Media item currently shown in the docked player
    * */
    lateinit var dockedMediaItem: MediaItem

    /*
    * Source list path assigned to the docked audio item
    * */
    lateinit var sourceListPath: String

    /*
    * Visibility flags of the docked players
    * */
    var showVideoDockedPlayer = false
    /**
     * saveBrightcoveMediaLastKnownPosition saves and stops only while this is true, so it must be
     * cleared after saving, as the close and expand handlers do.
     */
    var showBrightcoveDockedPlayer = false
    /**
     * Cleared by the audio close handler and by releaseDockedPlayer when audio was playing.
     */
    var showAudioDockedPlayer = false

    val cookieMap = HashMap<String, String>()

    /**
     * Runs callBack on a GlobalScope coroutine in the IO dispatcher, so the work is not tied to
     * any lifecycle. A callback that touches views must post back to the UI thread, as
     * getVideoDockedView does.
     */
    @Throws(IOException::class)
    private fun followRedirects(callBack: () -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            callBack()
        }
    }

    /*
    * DockedPlayer Main activity docked video action view
    * */
    override fun getVideoDockedView(context: Context, parent: ViewGroup): View {

        // attachToRoot is false, so the caller is the one that adds the returned strip to parent.
        val view = LayoutInflater.from(context).inflate(
            R.layout.docked_video_player,
            parent,
            false
        )
        val container: LinearLayout = view.findViewById(R.id.video_player_container)
        val title: TextView = view.findViewById(R.id.video_item_title)
        val closeButton: ImageView = view.findViewById(R.id.close_button)
        val playPauseButton: ImageView = view.findViewById(R.id.video_play_pause_button)

        // An earlier VideoView that is still attached is detached here. If it was flagged as
        // playing, other playback is stopped, it seeks to the stored position (1 ms when no key
        // exists), restarts, and the pause icon is shown.
        val oldVideoView = videoPlayerView
        if (oldVideoView != null && oldVideoView.parent is ViewGroup) {
            val parentView = oldVideoView.parent as ViewGroup
            parentView.removeView(oldVideoView)
            if (isDockedVideoPlaying) {
                stopOtherPlaybackServices(context)
                oldVideoView.seekTo(PreferenceManager.getDefaultSharedPreferences(context).getInt(buildKey(),1))
                oldVideoView.start()
                Picasso.get().load(R.drawable.icon_pause_small).into(playPauseButton)
                playPauseButton.contentDescription = context.getString(R.string.acc_audio_actiivty_pause)
            }
        }


        // A fresh VideoView replaces the shared reference every time a strip is built. All
        // listeners below refer to this new view.
        val videoView = VideoView(context)
        videoPlayerView = videoView
        videoView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The path is set right away. The IO coroutine below sets the same path again, posted back
        // so that setVideoPath runs on the UI thread.
        videoView.setVideoPath(dockedMediaItem.url)

        followRedirects {
            // Reload the stream on the UI thread
            videoView.post { videoView.setVideoPath(dockedMediaItem.url) }
        }
        // On prepare, items that are not live resume from the stored position. The default is 1
        // ms, and completion stores 0. Autoplay then decides start, icon, text and
        // isDockedVideoPlaying. The report thread restarts, and onSeekComplete realigns milestones
        // so that marks already passed are not reported: at 30 % the next mark moves from 25 to
        // 50.
        videoView.setOnPreparedListener {
            if (!dockedMediaItem.live_event)
                videoView.seekTo(PreferenceManager.getDefaultSharedPreferences(context).getInt(buildKey(), 1))
            if (videoPlayerAutoPlay) {
                videoView.start()
            }

            startReportThread()
            reportThread?.onSeekComplete()

            Picasso.get().load(if (videoPlayerAutoPlay) R.drawable.icon_pause_small else R.drawable.icon_play_small).into(playPauseButton)
            playPauseButton.contentDescription = context.getString(
                if (videoPlayerAutoPlay) R.string.acc_audio_actiivty_pause else R.string.acc_audio_activity_play
            )

            isDockedVideoPlaying = videoPlayerAutoPlay
        }

        // On completion, the stored position is reset to 0 so the next open starts from the
        // beginning. Then the heartbeat complete event and VOD_100 are sent. The thread never
        // sends VOD_100 itself, because it reports only below 100 %.
        videoView.setOnCompletionListener {
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putInt(buildKey(), 0).apply()
            videoPlayerView!!.pause()
            isDockedVideoPlaying = false
            AdobeManager.trackHeartbeatVideoComplete()
            registerAnalyticsAction(AnalyticsAction.ActionType.VOD_100)
            Picasso.get().load(R.drawable.icon_play_small).into(playPauseButton)
            playPauseButton.contentDescription = context.getString(R.string.acc_audio_activity_play)
        }

        container.addView(videoPlayerView)
        // The close handler posts the inactive event and removes the strip. It saves the position
        // while showVideoDockedPlayer is still true, because saving does nothing after the flag is
        // cleared. It then ends any page view, stops playback and sets the view to null, which
        // also ends the report thread.
        closeButton.setOnClickListener {
            RxBus.getInstance().post(DockedPlayerActiveEvent(false))
            parent.removeAllViews()
            saveVideoLastKnownPosition(context)
            if(AnalyticsManager.hasCurrentSession()) {
                AnalyticsManager.endPageView(analyticsPageViewKeyString)
                analyticsPageViewKeyString = null
            }
            AdobeManager.trackHeartbeatVideoUnload()
            showVideoDockedPlayer = false
            videoPlayerView!!.stopPlayback()
            videoPlayerView = null
        }

        // The icon and the player are switched according to the stored flag, and then the flag is
        // flipped. Starting also silences every other playback source first.
        playPauseButton.setOnClickListener {
            if (isDockedVideoPlaying) {
                Picasso.get().load(R.drawable.icon_play_small).into(playPauseButton)
                playPauseButton.contentDescription =
                    context.getString(R.string.acc_audio_activity_play)
                videoPlayerView!!.pause()
            } else {
                stopOtherPlaybackServices(context)
                videoPlayerView!!.start()
                Picasso.get().load(R.drawable.icon_pause_small).into(playPauseButton)
                playPauseButton.contentDescription =
                    context.getString(R.string.acc_audio_actiivty_pause)

            }
            isDockedVideoPlaying = !isDockedVideoPlaying

        }
        title.text = dockedMediaItem.title
        // Tapping the strip removes it, saves the position before clearing the flag (same order as
        // close), stops playback and opens ImaVideoAutoPlayerActivity with the item, "VOD", its id
        // and the reinstating flag. context must be a YinzMenuActivity for the transition cast.
        view.setOnClickListener {
            parent.removeAllViews()
            saveVideoLastKnownPosition(context)
            showVideoDockedPlayer = false
            videoPlayerView!!.stopPlayback()
            val intent = Intent(context, ImaVideoAutoPlayerActivity::class.java)
            intent.putExtra(
                "Video player activity extra media item",
                dockedMediaItem as Serializable
            )
            intent.putExtra("YinzMenuActivity major res param", "VOD")
            intent.putExtra("YinzMenuActivity minor res param", dockedMediaItem.id)
            intent.putExtra("boolean if video reinstating from docked player", true)
            context.startActivity(intent)
            (context as YinzMenuActivity).overridePendingTransition(
                R.anim.bottom_up,
                R.anim.nothing
            )
        }


        return view
    }


    /*
    * DockedPlayer Main activity docked audio action view.
    * */
    override fun getAudioDockedView(context: Context, parent: ViewGroup): View {

        val view = LayoutInflater.from(context).inflate(
            R.layout.docked_audio_player,
            parent,
            false
        )

        val audioImage = view.findViewById<ImageView>(R.id.audio_item_image)
        val audioTitle = view.findViewById<TextView>(R.id.audio_item_title)
        val closeButton = view.findViewById<ImageView>(R.id.close_button)
        val playPauseButton = view.findViewById<ImageView>(R.id.audio_play_pause_button)

        // Showing the audio strip marks both video players as not playing.
        isDockedVideoPlaying = false
        isDockedBrightcovePlaying = false
        // Observes the audio item with the activity as lifecycle owner, so context must be a
        // YinzMenuActivity. Each emitted item becomes dockedMediaItem and receives sourceListPath,
        // which must already be set. The image falls back from thumbUrl to imageURL to
        // fullImageUrl, and then to the generic audio bitmap.
        ycAudioManager.audioMediaItem.observe((context as YinzMenuActivity)) {mediaItem ->
            mediaItem?.let {
                dockedMediaItem = mediaItem
                dockedMediaItem.sourceListPath =
                    sourceListPath
                if (!it.thumbUrl.isNullOrEmpty()) {
                    Picasso.get().load(it.thumbUrl).into(audioImage)
                } else if(!mediaItem.imageURL.isNullOrEmpty()){
                    Picasso.get().load(mediaItem.imageURL).into(audioImage)
                } else if(!mediaItem.fullImageUrl.isNullOrEmpty()){
                    Picasso.get().load(mediaItem.fullImageUrl).into(audioImage)
                } else {
                    audioImage.setImageBitmap( MediaIconFactory.getGenericBitmap(context, MediaItem.Type.AUDIO))
                }


                audioTitle.text = mediaItem!!.title
                audioTitle.isSelected = true
            }
        }

        // The icon is set here only when the audio manager already holds a player. Otherwise it is
        // left to the playPauseState observer below.
        if (ycAudioManager.audioMediaPlayer.value != null) {
            if (ycAudioManager.isAudioPlaying) {
                Picasso.get().load(R.drawable.icon_pause_small).into(playPauseButton)
                playPauseButton.contentDescription = context.getString(R.string.acc_audio_actiivty_pause)
            } else {
                Picasso.get().load(R.drawable.icon_play_small).into(playPauseButton)
                playPauseButton.contentDescription = context.getString(R.string.acc_audio_activity_play)
            }
            Picasso.get().load(R.drawable.icon_pause_small).into(playPauseButton)
            playPauseButton.contentDescription = context.getString(R.string.acc_audio_actiivty_pause)
        }

        // The inactive event is posted, audio is stopped and released, the strip is removed and
        // its flag is cleared.
        closeButton.setOnClickListener {
            // Hide dock player view
            RxBus.getInstance().post(DockedPlayerActiveEvent(false))
            ycAudioManager.stopAudioPlayBackAndReleaseResources(false)
            parent.removeAllViews()
            showAudioDockedPlayer = false
        }

        // A true playPauseState shows the play icon and text. A false one shows the pause icon and
        // text.
        ycAudioManager.playPauseState.observe((context as YinzMenuActivity)) {
            if (it) {
                Picasso.get().load(R.drawable.icon_play_small).into(playPauseButton)
                playPauseButton.contentDescription =
                    context.getString(R.string.acc_audio_activity_play)
            } else {
                Picasso.get().load(R.drawable.icon_pause_small).into(playPauseButton)
                playPauseButton.contentDescription =
                    context.getString(R.string.acc_audio_actiivty_pause)
            }
        }

        // Other playback is stopped only when audio is about to start, that is, when it is not
        // playing now. The manager's default action then toggles.
        playPauseButton.setOnClickListener {
            if (!ycAudioManager.isAudioPlaying) {
                stopOtherPlaybackServices(context)
            }
            ycAudioManager.playPauseDefaultAction()
        }


        // Tapping opens ImaVideoAutoPlayerActivity with the item, "POD", its id and the audio
        // restoration flag. Unlike the video strips, this handler leaves the strip and its flag in
        // place.
        view.setOnClickListener {
            val intent = Intent(context, ImaVideoAutoPlayerActivity::class.java)
            intent.putExtra(
                "Video player activity extra media item",
                dockedMediaItem as Serializable
            )
            intent.putExtra(
                "YinzMenuActivity major res param",
                "POD"
            )
            intent.putExtra(
                "YinzMenuActivity minor res param",
                dockedMediaItem.id
            )
            intent.putExtra("AudioPlayer Restoration from docked player", true)
            context.startActivity(intent)
            (context as YinzMenuActivity).overridePendingTransition(
                R.anim.bottom_up,
                R.anim.nothing
            )
        }

        return view
    }

    /*
    * DockedPlayer Main activity docked brightcove  action view/fragment
    * */
    override fun getDockedBrightcovePlayer(context: Activity, parent: ViewGroup): View {

        // Uses the same layout and view ids as the VideoView strip.
        val view = LayoutInflater.from(context).inflate(
            R.layout.docked_video_player,
            parent,
            false
        )
        val container: LinearLayout = view.findViewById(R.id.video_player_container)
        val titleTV: TextView = view.findViewById(R.id.video_item_title)
        val closeButton: ImageView = view.findViewById(R.id.close_button)
        val playPauseButton: ImageView = view.findViewById(R.id.video_play_pause_button)

        /*
        * Discard any previous player
        * */
        if (brightcovePlayer !== null) {
            // Any earlier Brightcove player is cleared and emptied, and the shared reference is
            // dropped before a new one is made.
            Log.d("DOCKED_PLAYER", "brightcove player exists")
            brightcovePlayer?.let {
                it.clear()
                it.removeAllViews()
                container.removeAllViews()
                brightcovePlayer = null
            }
        }

        // The new ExoPlayer-based view has no media controller and fills the container. It is
        // added before finishInitialization is called.
        brightcovePlayer = BrightcoveExoPlayerVideoView(context)
        brightcovePlayer!!.mediaController = null
        brightcovePlayer!!.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )

        container.addView(brightcovePlayer)

        (brightcovePlayer as BrightcoveExoPlayerVideoView).finishInitialization()
        // Load the video from the Brightcove catalog
        val catalog = Catalog(
            brightcovePlayer!!.eventEmitter,
            dockedMediaItem.accountId,
            dockedMediaItem.policyKey
        )
        // The video is fetched by id from the Catalog, using the item's account id and policy key.
        // When video_id is null, nothing loads. onVideo silences other playback and then adds and
        // starts the video.
        dockedMediaItem.video_id?.let {
            catalog.findVideoByID(it, object : VideoListener() {
                override fun onVideo(video: Video) {
                    stopOtherPlaybackServices(context)
                    brightcovePlayer?.add(video)
                    brightcovePlayer?.start()
                }
            })
        }
        brightcovePlayer?.mediaController?.hide()


        brightcovePlayer!!.eventEmitter.on("error") { e ->
            Log.d("DOCKED_PLAYER", "on Brightcove Player ERROR: $e")
        }

        // When the player is ready, it seeks to the stored position only if a key for this item
        // exists (the default read is 0). Then the pause icon is shown.
        brightcovePlayer!!.eventEmitter.on("readyToPlay") { e ->
            Log.d("DOCKED_PLAYER", "on Brightcove Player : $e")
            brightcovePlayer?.mediaController?.hide()
            if (dockedMediaItem != null) {
                if (PreferenceManager.getDefaultSharedPreferences(context)
                        .contains(buildKey())
                ) {
                    brightcovePlayer!!.seekTo(
                        PreferenceManager.getDefaultSharedPreferences(
                            context
                        ).getInt(buildKey() , 0)
                    )
                }
            }
            Picasso.get().load(R.drawable.icon_pause_small).into(playPauseButton)
            playPauseButton.contentDescription = context.getString(R.string.acc_audio_actiivty_pause)
        }
        // The play and pause events keep isDockedBrightcovePlaying and the icon in step with the
        // player itself.
        brightcovePlayer!!.eventEmitter.on("play") { e ->
            Log.d("DOCKED_PLAYER", "on Brightcove Player : $e")
            Picasso.get().load(R.drawable.icon_pause_small).into(playPauseButton)
            playPauseButton.contentDescription = context.getString(R.string.acc_audio_actiivty_pause)
            isDockedBrightcovePlaying = true
        }
        brightcovePlayer!!.eventEmitter.on("pause") { e ->
            Log.d("DOCKED_PLAYER", "on Brightcove Player : $e")
            isDockedBrightcovePlaying = false
            Picasso.get().load(R.drawable.icon_play_small).into(playPauseButton)
            playPauseButton.contentDescription = context.getString(R.string.acc_audio_activity_play)
        }
        // On completion, the stored position is reset to 0 so the next open starts from the
        // beginning.
        brightcovePlayer!!.eventEmitter.on("completed") { e ->
            Log.d("DOCKED_PLAYER", "on Brightcove Player : $e")
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(buildKey(), 0)
                .apply()
            isDockedBrightcovePlaying = false
            Picasso.get().load(R.drawable.icon_play_small).into(playPauseButton)
            playPauseButton.contentDescription = context.getString(R.string.acc_audio_activity_play)

        }

        // Saving and stopping happen while showBrightcoveDockedPlayer is still true. Only then are
        // the flag and player reference cleared and the strip removed.
        closeButton.setOnClickListener {
            saveBrightcoveMediaLastKnownPosition(context)
            showBrightcoveDockedPlayer = false
            brightcovePlayer = null
            parent.removeAllViews()
        }

        // Like the video toggle, this switches according to the stored flag and then flips it.
        // Starting silences other playback first.
        playPauseButton.setOnClickListener {
            if (isDockedBrightcovePlaying) {
                Picasso.get().load(R.drawable.icon_play_small).into(playPauseButton)
                playPauseButton.contentDescription =
                    context.getString(R.string.acc_audio_activity_play)
                brightcovePlayer!!.pause()
            } else {
                stopOtherPlaybackServices(context)
                brightcovePlayer!!.start()
                Picasso.get().load(R.drawable.icon_pause_small).into(playPauseButton)
                playPauseButton.contentDescription =
                    context.getString(R.string.acc_audio_actiivty_pause)

            }
            isDockedBrightcovePlaying = !isDockedBrightcovePlaying

        }

        titleTV.text = dockedMediaItem.title

        // Saves and stops first, then clears the flag, removes the strip and opens the full
        // player. The analytics extras here use keys that differ from the VideoView strip's.
        view.setOnClickListener {
            saveBrightcoveMediaLastKnownPosition(context)
            showBrightcoveDockedPlayer = false
            parent.removeAllViews()

            val intent = Intent(context, ImaVideoAutoPlayerActivity::class.java)
            intent.putExtra(
                "Video player activity extra media item",
                dockedMediaItem as Serializable
            )
            intent.putExtra(
                "Video player activity extra analytics major res",
                "VOD"
            )
            intent.putExtra(
                "Video player activity extra analytics minor res",
                dockedMediaItem.id
            )

            context.startActivity(intent)
            (context as YinzMenuActivity).overridePendingTransition(
                R.anim.bottom_up,
                R.anim.nothing
            )
        }
        return view
    }
    /*
      * Clear audio media player observers
      *
      * */
    override fun clearObservers(context: Context) {
        Log.d("check_audio", "clearObservers() called with: ")
        // Removes the activity-owned observers of audioMediaPlayer only. context must be a
        // YinzMenuActivity.
        ycAudioManager.audioMediaPlayer.removeObservers(context as YinzMenuActivity)
    }

    override fun showVideoDockedPlayer(show: Boolean, autoPlay: Boolean) {
        showVideoDockedPlayer = show
        // Autoplay holds only while shown: (show = false, autoPlay = true) leaves
        // videoPlayerAutoPlay false.
        videoPlayerAutoPlay = autoPlay && show
    }

    override fun showVideoDockedPlayer(): Boolean {
        return showVideoDockedPlayer
    }

    override fun showBrightcoveDockedPlayer(flag: Boolean) {
        showBrightcoveDockedPlayer = flag
    }

    override fun showBrightcoveDockedPlayer(): Boolean {
        return showBrightcoveDockedPlayer
    }

    override fun showAudioDockedPlayer(flag: Boolean) {
        showAudioDockedPlayer = flag
    }

    override fun showAudioDockedPlayer(): Boolean {
        return showAudioDockedPlayer
    }


    /*
    * Store brightcove Media Last know piece of time into SharedPref
    * */
    override fun saveBrightcoveMediaLastKnownPosition(context: Context) {
        // Save video last known position.
        if (showBrightcoveDockedPlayer) {


            // Only a position above 0 is stored, so a reading of 0 keeps the earlier value. The
            // player is then stopped and cleared. Callers clear showBrightcoveDockedPlayer after
            // this call.
            brightcovePlayer?.let {
                if (it.currentPosition > 0) {
                    val editor =
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                    editor.putInt(buildKey(), it.currentPosition).apply()
                }
            }

            brightcovePlayer!!.stopPlayback()
            brightcovePlayer!!.clear()

        }
    }

    /*
    * Store Media Last know piece of time into SharedPref
    * */
    override fun saveVideoLastKnownPosition(context: Context) {
        // Works only while the video strip is flagged as shown. It stops the report thread and
        // stores a position only when it is above 0.
        if (showVideoDockedPlayer) {
            stopReportThread()

            Log.d("docked_player", "saveVideoLastKnownPosition() called with: context = $context")
            // Save video last known position.
            videoPlayerView?.let {
                if (it.currentPosition > 0) {
                    val editor =
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                    editor.putInt(buildKey(), it.currentPosition).apply()
                }
            }
        }
    }

    private fun startReportThread(){
        // Interrupts any running thread first, so no two threads report milestones for the same
        // view.
        stopReportThread()
        reportThread = ProgressReportingThread().apply {
            start()
        }
    }

    private fun stopReportThread(){
        // The interrupt wakes the thread from its sleep, and run returns on InterruptedException.
        reportThread?.let {
            it.interrupt()
            reportThread = null
        }
    }

    /**
     * The key is the title followed by the id: title "Highlights" with id "42" gives
     * "Highlights42". All three players share this key, and any two items whose joined strings
     * match also share a stored position.
     */
    fun buildKey(): String {
        return dockedMediaItem.title + dockedMediaItem.id
    }

    fun registerAnalyticsAction(type: AnalyticsAction.ActionType){
        // Without a current analytics session, nothing is sent. The event uses "VOD" and the
        // docked item's id.
        if (AnalyticsManager.hasCurrentSession()) {
            AnalyticsManager.registerAction(AnalyticsManager.currentSession
                    .getEvent(type, "VOD", dockedMediaItem.id, null, null))
        }
    }

    /*
    * detect if the radio service is running
    * */
    private fun radioServiceIsRunning(context: Context): Boolean {
        // Compares each running service's class name with RadioService. A missing ActivityManager
        // counts as not running.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (manager != null) {
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (RadioService::class.java.name == service.service.className) {
                    return true
                }
            }
        }
        return false
    }


    private fun stopOtherPlaybackServices(context: Context){
        // Each of the four players is stopped only if it reports that it is playing. The radio
        // service is stopped if it is found running. Every docked start path calls this first.
        if(ImaInlineVideoPlayer.isPlaying)
            ImaInlineVideoPlayer.stopVideoPlayBackAndReleaseResources(false)


        if(BrightcoveInlineVideoPlayer.isPlaying)
            BrightcoveInlineVideoPlayer.stopVideoPlayBackAndReleaseResources(false)

        if(InlineAudioPlayer.isPlaying)
            InlineAudioPlayer.stopAudioPlayBack()

        if(YCAudioPlayer.isAudioPlaying)
            YCAudioPlayer.stopAudioPlayBackAndReleaseResources(false)


        if(radioServiceIsRunning(context))
            context.stopService(Intent(context, RadioService::class.java))


    }



    fun suspendDockedPlayer(){
        // Pauses each strip that is flagged as shown. Audio is toggled only while it plays,
        // because playPauseDefaultAction toggles and would otherwise resume it.
        if(showVideoDockedPlayer) {
            videoPlayerView?.pause()
        }
        if(showBrightcoveDockedPlayer) {
            brightcovePlayer?.pause()

        }
        if(showAudioDockedPlayer) {
            if (ycAudioManager.isAudioPlaying)
                ycAudioManager.playPauseDefaultAction()
        }

    }

    fun suspendAudioPlayer(){

        // Same guard as above: toggling while audio is paused would start it.
        if(ycAudioManager.isAudioPlaying) {
            ycAudioManager.playPauseDefaultAction()

        }
    }

    fun releaseDockedPlayer(context: Context) {
        // If docked audio playing, stop it and hide docked player
        if(ycAudioManager.isAudioPlaying) {
            ycAudioManager.stopAudioPlayBackAndReleaseResources(false)
            showAudioDockedPlayer = false
        }
        // If docked video playing. save last know media piece of time and stop reporting video pieces of time.
        if(isDockedVideoPlaying) {
            if (videoPlayerView != null) {
                saveVideoLastKnownPosition(context)

                showVideoDockedPlayer = false
                videoPlayerView?.stopPlayback()
            }
        }

    }


    /*
    * Progress report thread implementation
    *
    * Video player
    * */
    class ProgressReportingThread : Thread() {
        /**
         * Milestones step by 25 %, giving 25, 50 and 75. Past 75, the next value is 100, which is
         * never reported because reporting requires progress below 100.
         */
        private val progress_report_increment = 25
        private var next_report_percent = 25
        private var current_percent: Double = 0.0
        /**
         * Records the milestones already sent by this thread so each is sent once. It is created
         * at the start of run.
         */
        private var reportMap: HashMap<Int, Boolean>? = null
        /**
         * Held false while onSeekComplete recalculates the next milestone.
         */
        private var report = true

        override fun run() {
            DLog.v(TAG, "ProgressReportingThread started")
            reportMap = HashMap()
            // Polls every updatePeriodMillis until videoPlayerView becomes null or an interrupt
            // arrives. It checks for null again after waking, because the view may have been
            // cleared during the sleep.
            while (videoPlayerView != null) {
                try {
                    Thread.sleep(updatePeriodMillis)
                } catch (e: InterruptedException) {
                    return
                }
                if (videoPlayerView == null)
                    return

                var playing = false

                try {
                    // Progress is position divided by duration, as a percentage: 45000 of 180000
                    // ms gives 25.0. A zero duration gives Infinity or NaN, which fails the checks
                    // below. A player exception is logged, and playing stays false for that tick.
                    current_percent = videoPlayerView!!.currentPosition.toDouble() / videoPlayerView!!.duration * 100
                    playing = videoPlayerView!!.isPlaying
                }catch (e: Exception){
                    DLog.v(TAG, "EXCEPTION caught in ProgressReportingThread")
                    e.printStackTrace()
                }

                DLog.v(TAG,
                    "Reporting thread setData: Is playing: $playing current progress: $current_percent next setData: $next_report_percent")
                if (playing) {
                    if (report) {
                        // The comparison is strict, so exactly 25.0 is not reported yet. Only one
                        // milestone advances per tick: at 52 % with next at 25, VOD_25 is sent and
                        // next becomes 50, and the next tick sends VOD_50.
                        if ((current_percent > next_report_percent) && current_percent < 100) {
                            if (!reportMap!!.containsKey(next_report_percent)) {
                                DLog.v(TAG, "REPORT " + next_report_percent)
                                registerAnalyticsAction(getActionTypeFromPercent(next_report_percent))
                                reportMap!![next_report_percent] = true
                            }
                            next_report_percent = next_report_percent + progress_report_increment
                        }
                    }
                }

                try {
                    // The heartbeat time is sent on every tick, whether or not the video is
                    // playing.
                    AdobeManager.updateHeartbeatPlaybackTime(videoPlayerView!!.currentPosition)
                } catch (e: Exception) {
                    DLog.v(TAG, "EXCEPTION caught in ProgressReportingThread")
                    e.printStackTrace()
                }

            }
        }

        /**
         * Skips the milestones already passed without reporting them: from 60 %, next moves 25 →
         * 50 → 75. The report flag keeps the polling loop from acting mid-update.
         */
        fun onSeekComplete() {
            if (videoPlayerView != null) {

                //Prevent reporting while seeking
                report = false
                next_report_percent = 25
                current_percent = videoPlayerView!!.currentPosition.toDouble() / videoPlayerView!!.duration * 100
                while ((current_percent > next_report_percent) && current_percent < 100) {
                    next_report_percent = next_report_percent + progress_report_increment
                }
                report = true

                AdobeManager.updateHeartbeatPlaybackTime(videoPlayerView!!.currentPosition)
            }
        }

        companion object {
            /**
             * Poll period of the progress thread, in milliseconds.
             */
            internal val updatePeriodMillis: Long = 500
        }
    }

    private fun getActionTypeFromPercent(percent: Int): AnalyticsAction.ActionType {
        // Maps 25, 50 and 75 to their VOD quarter actions. Any other value gives VOD_BEGIN.
        return when (percent) {
            25 -> AnalyticsAction.ActionType.VOD_25
            50 -> AnalyticsAction.ActionType.VOD_50
            75 -> AnalyticsAction.ActionType.VOD_75
            else -> AnalyticsAction.ActionType.VOD_BEGIN
        }
    }


}
