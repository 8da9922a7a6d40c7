/*
 * Plays a video from a URI passed in the fragment arguments, inside a full-screen dialog with a
 * title header and a back button. onViewCreated creates the player, binds it to the player view
 * and prepares a progressive media source. onPause saves the window index, position and play flag
 * into fields and releases the player. onResume uses those fields to build a new player when none
 * exists. The three fields are the only state carried across a pause and resume.
 */
package com.elvevel.vsmartschool.modules.fullscreen

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.elvevel.vsmartschool.R
import kotlinx.android.synthetic.main.dialog_video.*

class VideoDialogFragment : DialogFragment() {

    // The ARG_ keys name the argument bundle entries read in onViewCreated and onResume.
    companion object {
        const val ARG_URI = "ARG_URI"
        const val ARG_ITEM_NAME = "ARG_ITEM_NAME"
        const val VIDEO_DIALOG_FRAGMENT = "VIDEO_DIALOG_FRAGMENT"
    }

    // Position in milliseconds within the current window, taken from the player in releasePlayer.
    private var playbackPosition: Long = 0
    private var currentWindow: Int = 0
    private var playWhenReady = false
    var simpleExoPlayer: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen, title-less theme makes the dialog cover the whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument becomes an empty string, so Uri.parse still receives a non-null
        // value.
        val videoUri = arguments?.getString(ARG_URI) ?: ""
        val itemName = arguments?.getString(ARG_ITEM_NAME) ?: ""
        val uri = Uri.parse(videoUri)

        tvTitleHeader.text = itemName
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        exoLessonVideo.player = simpleExoPlayer

        simpleExoPlayer?.playWhenReady = playWhenReady
        // On first display the fields still hold their defaults, so this seeks to window 0 at
        // position 0.
        simpleExoPlayer?.seekTo(currentWindow, playbackPosition)

        // Forces autoplay on first display; releasePlayer later overwrites the field with the
        // player's actual flag.
        playWhenReady = true
        simpleExoPlayer?.playWhenReady = playWhenReady
        val mediaSource = buildMediaSource(uri)
        // resetPosition and resetState are false, so the earlier seek is kept when the source is
        // prepared.
        simpleExoPlayer?.prepare(mediaSource, false, false)

        ivBack.setOnClickListener {
            dismiss()
        }
    }

    // On first display onViewCreated has already created the player, so the null check skips
    // rebuilding.
    override fun onResume() {
        super.onResume()
        // Recreates a player released by onPause at the saved window, position and play state.
        if (simpleExoPlayer == null) {
            val uri = Uri.parse(arguments?.getString(ARG_URI) ?: "")
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
            exoLessonVideo.player = simpleExoPlayer
            simpleExoPlayer?.playWhenReady = playWhenReady
            simpleExoPlayer?.seekTo(currentWindow, playbackPosition)
            simpleExoPlayer?.prepare(buildMediaSource(uri), false, false)
        }
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    // Remembers the playback state before releasing the player.
    private fun releasePlayer() {
        simpleExoPlayer?.run {
            // The qualified this is needed because, inside run, an unqualified playWhenReady would
            // refer to the player's own property.
            this@VideoDialogFragment.playWhenReady = this.playWhenReady
            playbackPosition = this.currentPosition
            currentWindow = this.currentWindowIndex
            release()
        }
        // Clearing the reference is what lets onResume detect that a new player must be built.
        simpleExoPlayer = null
    }

    // The URI is wrapped in a progressive source, which reads a single media file; the factory
    // takes a context and a user-agent string.
    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory =
            DefaultDataSourceFactory(requireContext(), "exoplayer-codelab")
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)
    }
}
