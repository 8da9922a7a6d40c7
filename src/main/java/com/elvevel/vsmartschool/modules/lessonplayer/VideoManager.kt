/*
 * Drives one ExoPlayer that two PlayerViews inside the given view share: a lecture player and a
 * lesson-video player in a collapsible layout. init must run first to create the player, and
 * releasePlayer saves the window, position and playWhenReady that a later init seeks back to.
 * Whichever surface starts playback has the player attached to it and loads its URL from the
 * start. The other surface then shows its play icon so the user can switch back. Fullscreen
 * controls rewind and pause the player, then pass a URL and item name to the callback.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

class VideoManager(private val view: View?, private val context: Context, private val callback: VideoManagerCallback? = null) {

    /**
     * Null before init and after releasePlayer, so the safe calls below then do nothing to
     * playback.
     */
    var simpleExoPlayer: ExoPlayer? = null
    var exoVideoPlayer: PlayerView? = view?.findViewById(R.id.exoVideoPlayer)
    var ivVideoPlayerPlay: ImageView? = view?.findViewById(R.id.ivVideoPlayerPlay)
    var btnFullscreen: Button? = view?.findViewById(R.id.btnFullScreen)
    var layoutLessonVideo: ConstraintLayout? = view?.findViewById(R.id.layoutLessonVideo)
    var exoLessonVideo: PlayerView? = view?.findViewById(R.id.exoLessonVideo)
    var ivLessonVideoPlay: ImageView? = view?.findViewById(R.id.ivLessonVideoPlay)
    var ivLessonVideoFullscreen: ImageView? = view?.findViewById(R.id.ivLessonVideoFullScreen)
    var ivLessonVideoClose: ImageView? = view?.findViewById(R.id.ivLessonVideoClose)
    var btnLessonVideo: Button? = view?.findViewById(R.id.btnLessonVideo)
    var isLessonVideoHidden = false

    var uri: Uri? = null
    /**
     * Saved by releasePlayer and read by init, which seeks to currentWindow and playbackPosition
     * but always starts paused.
     */
    var playWhenReady = true
    var currentWindow: Int = 0
    var playbackPosition: Long = 0

    fun init() {
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context)
        simpleExoPlayer?.playWhenReady = false
        simpleExoPlayer?.seekTo(currentWindow, playbackPosition)
    }

    /**
     * Hides the lecture video player and its fullscreen button.
     */
    fun hideLectureVideoPlayer() {
        exoVideoPlayer?.hide()
        btnFullscreen?.hide()
    }

    fun showLectureVideo(sectionItemName: String?, contentUrl: String?, audioOnly: Boolean) {
        contentUrl?.let {
            exoVideoPlayer?.show()

            // While the lesson layout is hidden the lecture loads at once. Otherwise only the play
            // icon appears, and the lesson video keeps the player until that icon is tapped.
            if(layoutLessonVideo?.isVisible != true) {
                ivVideoPlayerPlay?.hide()
                updateVideoPlayer(it)
                if (!audioOnly)
                    btnFullscreen?.show()
            } else {
                ivVideoPlayerPlay?.show()
                ivVideoPlayerPlay?.setOnClickListener { _ ->
                    simpleExoPlayer?.stop(true)
                    exoLessonVideo?.player = null

                    ivVideoPlayerPlay?.hide()
                    if (layoutLessonVideo?.isVisible == true) ivLessonVideoPlay?.show()
                    updateVideoPlayer(it)
                    if (!audioOnly)
                        btnFullscreen?.show()
                }
            }
        }

        // Set even when contentUrl is null; "$uri" then sends the last parsed URI, or "null" if
        // none was parsed.
        btnFullscreen?.setOnClickListener {
            simpleExoPlayer?.let { player ->
                player.seekTo(0L)
                player.playWhenReady = false
            }
            callback?.onFullScreen("$uri", sectionItemName ?: "")
        }
    }

    private fun updateVideoPlayer(url: String) {

        uri = Uri.parse(url)

        playWhenReady = true
        // Each new URL starts at window 0, position 0, which discards any position restored by
        // init.
        simpleExoPlayer?.seekTo(0, 0)
        simpleExoPlayer?.playWhenReady = true
        exoVideoPlayer?.player = simpleExoPlayer
        val mediaSource = buildMediaSource(uri!!)
        // resetPosition and resetState are false so the seek above is kept.
        simpleExoPlayer?.prepare(mediaSource, false, false)
    }

    /**
     * Same steps as updateVideoPlayer, but it attaches the lesson view and lets the caller choose
     * autoplay; the button path passes false, so the video loads paused.
     */
    private fun updateLessonVideoPlayer(url: String, playWhenReady: Boolean) {
        uri = Uri.parse(url)
        this.playWhenReady = playWhenReady
        simpleExoPlayer?.seekTo(0, 0)
        simpleExoPlayer?.playWhenReady = playWhenReady
        exoLessonVideo?.player = simpleExoPlayer
        val mediaSource = buildMediaSource(uri!!)
        simpleExoPlayer?.prepare(mediaSource, false, false)
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory: DataSource.Factory =
            DefaultDataSourceFactory(context, "exoplayer-codelab")
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)
    }

    /**
     * Only shows the layout and wires listeners; nothing loads until btnLessonVideo or the lesson
     * play icon is tapped.
     */
    fun initLessonVideo(url: String, itemName: String?) {
        layoutLessonVideo?.show()
        btnLessonVideo?.setOnClickListener {
            btnLessonVideo?.hide()
            updateLessonVideoPlayer(
                url,
                false
            )
            layoutLessonVideo?.show()
        }

        ivLessonVideoClose?.setOnClickListener {
            btnLessonVideo?.show()
            btnLessonVideo?.text = "Show Lesson Video"
            // Detaches only while playing, so a paused lesson video stays attached to
            // exoLessonVideo after its layout is hidden.
            if (exoLessonVideo?.player?.isPlaying == true) {
                simpleExoPlayer?.stop()
                exoLessonVideo?.player = null
            }

            layoutLessonVideo?.hide()
        }

        ivLessonVideoFullscreen?.setOnClickListener {
            simpleExoPlayer?.let { player ->
                player.seekTo(0L)
                player.playWhenReady = false
            }

            callback?.onFullScreen(url, itemName ?: "")
        }

        ivLessonVideoPlay?.setOnClickListener {
            ivLessonVideoPlay?.hide()
            simpleExoPlayer?.let {
                // Resets the player only if it is playing, then shows the lecture play icon when
                // that view is visible so the lecture can be restarted.
                if (it.isPlaying) {
                    it.stop(true)
                    exoVideoPlayer?.player = null
                }
            }
            exoVideoPlayer?.let {
                if (it.isVisible) ivVideoPlayerPlay?.show()
            }
            updateLessonVideoPlayer(url, true)
        }
    }

    /**
     * Zeroes the saved position so the next init starts at the beginning. It stops only when the
     * lecture view holds a playing player that is also loading or playing.
     */
    fun resetVideoPlayer() {
        currentWindow = 0
        playbackPosition = 0
        if (exoVideoPlayer?.player?.isPlaying == true && (simpleExoPlayer?.isLoading == true || simpleExoPlayer?.isPlaying == true)) {
            simpleExoPlayer?.stop()
        }
    }

    /**
     * State is captured before release. Once the field is null, repeated calls do nothing.
     */
    fun releasePlayer() {
        simpleExoPlayer?.let {
            playWhenReady = it.playWhenReady
            playbackPosition = it.currentPosition
            currentWindow = it.currentWindowIndex
            it.release()
            simpleExoPlayer = null
        }
    }
}
