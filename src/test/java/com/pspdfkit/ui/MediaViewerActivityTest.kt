/*
 * Starts the media viewer activity with a media link in its extras, then checks which view it puts
 * into its container or whether it finishes at once. A gallery file link shows an image view with
 * the progress bar gone. A video link finishes the screen unless the playback flag is set, in
 * which case a web view plays it. A plain media link finishes even while a video screen is
 * running.
 */
package com.pspdfkit.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.pspdfkit.media.ImageMediaView
import com.pspdfkit.media.MediaUri
import com.pspdfkit.media.WebMediaView
import de.mycrafty.mycrafty.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.Screens
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The media viewer of PDF media links: gallery images are shown, YouTube videos only when enabled. */
@RunWith(AppTestRunner::class)
class MediaViewerActivityTest {
    @get:Rule val screens = Screens()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aGalleryLinkShowsItsImage() {
        val image = File(app.cacheDir, "photo.png")
        // An 8 by 8 PNG written to the cache gives the gallery link a real file that decodes as an
        // image.
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, MediaViewerActivity::class.java)
            .putExtra("PSPDFKit.MediaURI", MediaUri(MediaUri.UriType.GALLERY, Uri.fromFile(image), null))

        val viewer = screens.start(MediaViewerActivity::class.java, intent)

        val container = viewer.findViewById<RelativeLayout>(R.id.pspdf__media_container)
        // The container's first child is the media view the viewer chose for the link type.
        assertTrue(container.getChildAt(0) is ImageMediaView)
        assertEquals(View.GONE, viewer.findViewById<ProgressBar>(R.id.pspdf__media_progress).visibility)
        assertFalse(viewer.isFinishing)
    }

    @Test
    fun aYouTubeLinkClosesWhenVideoPlaybackIsOff() {
        val intent = Intent(app, MediaViewerActivity::class.java)
            .putExtra("PSPDFKit.MediaURI", MediaUri(MediaUri.UriType.VIDEO_YOUTUBE, Uri.parse("https://youtu.be/x"), null))

        val viewer = screens.start(MediaViewerActivity::class.java, intent)

        // Without the playback extra the viewer finishes during start, so isFinishing is already
        // true when start returns.
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun aYouTubeLinkPlaysInAWebViewWhenVideoPlaybackIsOnAndOtherMediaClose() {
        val video = Intent(app, MediaViewerActivity::class.java)
            .putExtra("PSPDFKit.MediaURI", MediaUri(MediaUri.UriType.VIDEO_YOUTUBE, Uri.parse("https://youtu.be/x"), null))
            .putExtra("PSPDFKit.VideoPlaybackEnabled", true)
        val player = screens.start(MediaViewerActivity::class.java, video)
        assertTrue(player.findViewById<RelativeLayout>(R.id.pspdf__media_container).getChildAt(0) is WebMediaView)
        assertFalse(player.isFinishing)

        val other = Intent(app, MediaViewerActivity::class.java)
            .putExtra("PSPDFKit.MediaURI", MediaUri(MediaUri.UriType.MEDIA, Uri.parse("file:///sdcard/a.mp4"), null))
        // A second start with a plain media type finishes at once, even though the video screen
        // started above is still open.
        assertTrue(screens.start(MediaViewerActivity::class.java, other).isFinishing)
    }
}
