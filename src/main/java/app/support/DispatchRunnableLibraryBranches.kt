/*
 * A Runnable that switches on kind to act on target. Kinds 6 to 8 cast through the ads holders,
 * and kind 6 then throws. Kind 9 calls process on a ReceiverHelper, kind 12 calls f on the HLS
 * object, and kind 28 stops scrubbing on a DefaultTimeBar. Every other kind releases a
 * SphericalGLSurfaceView's surface and detaches the player from it. Each branch casts target
 * itself, so a target of the wrong type for its kind fails with ClassCastException.
 */
package app.support

import adplayer.AdsPlayerHolder
import admedia.AdsWrapper
import adsupport.AdsHelper
import adsupport.AdsLoaderHolder
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import playback.PlayerImpl
import receivers.ReceiverHelper

// The library's own branches that the decompiler merged into DispatchRunnable: they run inside the IMA ads extension
// (kinds 6 to 8), ExoPlayer's StreamVolumeManager volume-change receiver (kind 9), its HLS source (kind 12), its DefaultTimeBar (kind 28) and its SphericalGLSurfaceView (the
// other kinds), which are served, and no app code reaches them; kept here, out of the build.
private class DispatchRunnableLibraryBranches(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                (target as AdsLoaderHolder).adsLoader as AdsPlayerHolder
                throw IllegalStateException("Set player using adsLoader.setPlayer before preparing the player.")
            }

            7 -> target as AdsHelper
            8 -> {
                ((target as AdsWrapper).loaderHolder as AdsLoaderHolder).adsLoader as AdsPlayerHolder
            }
            9 -> (target as ReceiverHelper).process()
            12 -> (target as com.google.android.exoplayer2.source.hls.i_2).f()
            28 -> {
                (target as DefaultTimeBar).stopScrubbing(false)
            }

            else -> {
                // Any unlisted kind reaches this cast, so such a kind must carry a
                // SphericalGLSurfaceView.
                val sphericalSurfaceView =
                    target as SphericalGLSurfaceView
                val surface = sphericalSurfaceView.surface
                // Teardown happens only when a surface exists, so running this twice is a no-op
                // the second time.
                if (surface != null) {
                    // With no player attached, only the view's own texture and surface are
                    // released.
                    val simpleExoPlayer = sphericalSurfaceView.videoComponent
                    if (simpleExoPlayer != null) {
                        val videoComponent = simpleExoPlayer as PlayerImpl
                        // The thread is checked before the player's current surface is compared,
                        // and again before it is changed.
                        videoComponent.checkThread()
                        // The player is detached only if it is still rendering to this view's
                        // surface. A surface that has been replaced by another view is left
                        // untouched.
                        if (surface === videoComponent.currentSurface) {
                            videoComponent.checkThread()
                            videoComponent.detachCallbacks()
                            videoComponent.setVideoSurface(null, false)
                            // The reported surface size is reset to 0 by 0 once no video surface
                            // is attached.
                            videoComponent.updateSurfaceSize(0, 0)
                        }
                    }
                    // Both references are read before release and then cleared, so a later run
                    // sees a null surface and skips.
                    val surfaceTexture = sphericalSurfaceView.surfaceTexture
                    // The surface is read again here rather than reusing surface, though within
                    // this run both name the same object.
                    val currentSurface = sphericalSurfaceView.surface
                    surfaceTexture?.release()
                    // Both objects are released even when the player had already moved to another
                    // surface.
                    currentSurface?.release()
                    sphericalSurfaceView.surfaceTexture = null
                    sphericalSurfaceView.surface = null
                }
            }
        }
    }
}
