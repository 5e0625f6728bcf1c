/*
 * Runs the scanner activity and its fragments under Robolectric. After the licence refusal,
 * licensedCamera sets the SDK and shows the camera fragment directly. snap takes a picture through
 * the camera view and waits until the session's page list grows by one. compose builds the
 * SdkModule's store, extractor and composer by hand and turns pages into an A4 PDF file. Each
 * activity started through start is kept in started, torn down after the test, and followed by
 * ProjectFixture.close. The session holds pages as pairs of a Page and its image uri, and the
 * tests read them back from there.
 */
package io.ixvovel.mycrafty.ui.gallero

import io.ixvovel.mycrafty.idleUntil
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.blobs.strategy.PageImageProvider.PageImageType
import app.di2.AndroidEnvironment
import app.di2.SdkModule
import app.pdf2.ComposerSelector
import app.scan.ScanSessionViewModel
import app.scan2.ScanCameraFragment
import app.ui.binding.MainNavigationBinding
import app.ui.binding.ScannerBinding
import com.commonsware.cwac.camera.PictureTransaction
import de.mycrafty.mycrafty.R
import function.ScanDocumentProcessor
import gallero.preview.ScanPreviewFragment
import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.SnappingDraft
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.ui.view.edit.CroppingActivity
import io.gallero.sdk.ui.view.edit.IEditPolygonView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.ProjectFixture
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pdf.PdfWriter
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Scanning pages into a project: the chat's attachment picker starts GalleRoActivity for result
 * 600. Its licence check refuses here, so the screen shows its error; the camera, the page editing
 * and the composing that the check guards are then run as the activity runs them once licensed.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanIntoProjectTest {
    private val app = RuntimeEnvironment.getApplication()
    private val started = mutableListOf<ActivityController<*>>()

    /** Activities left alive would be recreated by a later test's night-mode setting. */
    @After
    fun destroyActivities() {
        // Activities are torn down in reverse start order, so one started on top of another, such
        // as the cropping screen over the scanner, goes first. Each one passes through pause, stop
        // and destroy.
        started.reversed().forEach { it.pause().stop().destroy() }
        ProjectFixture.close()
    }

    private fun <A : Activity> start(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    /**
     * Runs only the main-looper tasks that are already due; idleUntil is used where the work
     * finishes later.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openScanner(): GalleRoActivity {
        // The camera and storage permissions are granted before start, so the activity's
        // permission check does not stop it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return start(GalleRoActivity::class.java, Intent(app, GalleRoActivity::class.java))
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** What checkPermissions does once checkLicense has set the SDK and the permissions are granted. */
    private fun licensedCamera(activity: GalleRoActivity): ScannerBinding {
        // The dialog dismissed here is the licence error that the unlicensed start shows.
        latestDialog().dismiss()
        activity.galleRoSdk = GalleroSdkProvider(activity)
        activity.showScannerFragment()
        idle()
        // The camera fragment is looked up by its tag; the cast fails if it is missing, and the
        // non-null assertion fails if its view has no binding.
        val fragment = activity.supportFragmentManager.findFragmentByTag("sbc_f") as ScanCameraFragment
        return DataBindingUtil.getBinding(fragment.requireView())!!
    }

    /** The shot GalleroCameraView.takePicture starts after its licence check: the device camera's picture. */
    private fun snap(camera: ScannerBinding, session: ScanSessionViewModel) {
        // The count is taken before the shot, so the wait is for exactly one new page however many
        // pages were already there.
        val pages = session.pageList.size
        (camera.cameraView.getChildAt(0) as camera.CameraView).takePicture(PictureTransaction(null))
        // The page is added after the picture is processed, so the test waits for it instead of
        // using a single idle.
        idleUntil { session.pageList.size == pages + 1 }
    }

    /**
     * Decodes the page's DOCUMENT image from page storage; the width comparisons below use this
     * bitmap.
     */
    private fun imageOf(page: Page, activity: GalleRoActivity) =
        BitmapFactory.decodeFile(activity.galleRoSdk.getPageStorage().getPageUri(page.pageId, PageImageType.DOCUMENT).path)

    @Test
    fun theChatsScanPickerReportsTheMissingLicenceAndUploadsTheScannedPdf() {
        val chat = ProjectFixture.openProject(ProjectFixture.seed())
        // Counts stored project messages of type DOCUMENT, giving 0 when no messages document is
        // stored yet.
        val pdfsInChat = { ((ProjectFixture.stored("messages/${ProjectFixture.PROJECT}") as Map<*, *>?)?.values ?: emptyList<Any>())
            .count { (it as Map<*, *>)["messageType"] == "DOCUMENT" } }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        fun pickScan() = run {
            chat.findViewById<View>(R.id.documentsImageButton).performClick()
            ProjectFixture.settle()
            // The fifth entry of the picker list starts the scanner for a result, as the
            // class-name check after it confirms.
            latestDialog().listView.performItemClick(null, 4, 4L)
            ProjectFixture.settle()
            // Reading the next started activity takes the request off the queue, so each call
            // returns the intent of its own pick.
            shadowOf(chat).nextStartedActivityForResult.intent
        }
        var request = pickScan()
        assertEquals(GalleRoActivity::class.java.name, request.component!!.className)

        // Unlicensed, the scanner shows its error and closes without a result: nothing is sent.
        val refused = start(GalleRoActivity::class.java, request)
        idle()
        assertEquals(app.getString(R.string.gallero_scan_error_message2), latestDialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // No camera fragment was ever added, so the scanner was stopped before any page could be
        // taken.
        assertNull(refused.supportFragmentManager.findFragmentByTag("sbc_f"))
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(refused.isFinishing)
        // The chat receives the refused scanner's own result code and intent, and the count of
        // document messages stays at 0.
        shadowOf(chat).receiveResult(request, shadowOf(refused).resultCode, shadowOf(refused).resultIntent)
        ProjectFixture.settle()
        assertEquals(0, pdfsInChat())

        // Behind the check: a page is scanned and composed, and the result exportPages returns
        // (the PDF's path and the typed name) becomes a document message of the project.
        request = pickScan()
        val scanner = start(GalleRoActivity::class.java, request)
        val camera = licensedCamera(scanner)
        snap(camera, camera.viewModel)
        val pdf = compose(scanner, camera.viewModel.pageList.map { it.first })
        // The result carries the composed file's path as the data uri and the typed name in
        // FILE_NAME, as the class comment describes.
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK,
            Intent().setData(android.net.Uri.parse(pdf.toString())).putExtra("FILE_NAME", "Invoice"))
        // The message is stored later than the result arrives, so the test waits until exactly one
        // document message exists.
        ProjectFixture.waitFor { pdfsInChat() == 1 }
    }

    @Test
    fun pagesAreKeptRotatedAndRemovedThenComposedInTheirOrder() {
        val activity = openScanner()
        val camera = licensedCamera(activity)
        val session = camera.viewModel
        // After three shots the page count is 3, the button shows "3 pages", and the last-page uri
        // is the third pair's uri.
        repeat(3) { snap(camera, session) }
        idle()
        assertEquals(3, session.pageCount.value)
        assertEquals("3 pages", camera.captureButton.text.toString())
        assertEquals(session.pageList[2].second, session.lastPageUri.value)
        // The original Page objects are kept, so replaced entries can be told apart by identity
        // later.
        val (first, second, third) = session.pageList.map { it.first }

        // With pages taken, the capture button opens the preview fragment, whose pager holds one
        // item per page.
        camera.captureButton.performClick()
        idle()
        val preview = DataBindingUtil.getBinding<MainNavigationBinding>(
            activity.supportFragmentManager.findFragmentByTag("sbp_f")!!.requireView())!!
        assertEquals(3, preview.viewPager.adapter!!.itemCount)

        preview.bottomNavigationView.selectedItemId = R.id.action_rotate
        // Rotation replaces the entry with a new Page object that has the same id, so the wait is
        // on identity. The rotated first image is then wider than the unrotated third one.
        idleUntil { session.pageList[0].first !== first }
        assertEquals(first.pageId, session.pageList[0].first.pageId)
        assertTrue(imageOf(first, activity).width > imageOf(third, activity).width)

        preview.viewPager.setCurrentItem(1, false)
        Thread.sleep(460)
        preview.bottomNavigationView.selectedItemId = R.id.action_delete
        idle()
        // Confirms deleting the pager's current item, index 1. This leaves the first and third
        // pages in order and two pager items.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf(first.pageId, third.pageId), session.pageList.map { it.first.pageId })
        assertEquals(2, preview.viewPager.adapter!!.itemCount)
        assertFalse(session.pageList.any { it.first.pageId == second.pageId })

        // Export: the PDF renderer's own licence check refuses, so no file comes back and the
        // screen keeps waiting.
        preview.inputEditText.setText("Invoice")
        // The end icon of the name field starts the export; with no file coming back, the progress
        // bar stays visible and the activity stays open.
        preview.inputLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        Thread.sleep(300)
        idle()
        assertEquals(View.VISIBLE, preview.progressBar.visibility)
        assertFalse(activity.isFinishing)

        // What GalleroPDFRenderer.renderDocumentFromPages does once PDF creation is licensed.
        val pdf = compose(activity, session.pageList.map { it.first })
        // Each page object's MediaBox is read as width x height. ISO-8859-1 maps every byte to one
        // character, so the binary parts of the file do not break the match.
        val boxes = Regex("/Type /Page\\n[^>]*?/MediaBox \\[0 0 (\\d+) (\\d+)]").findAll(pdf.readText(Charsets.ISO_8859_1))
            .map { it.groupValues[1] + "x" + it.groupValues[2] }.toList()
        // A4 in points is 595 by 842. The rotated first page comes out as 842x595 (landscape) and
        // the unrotated one as 595x842, so each page's size follows its image's orientation.
        assertEquals(listOf("842x595", "595x842"), boxes)
    }

    private fun compose(activity: GalleRoActivity, pages: List<Page>): File {
        val module = SdkModule()
        val preferences = AndroidEnvironment(app).sharedPreferences
        val store = module.provideDocumentStoreStrategy(app, preferences)
        // The draft for the given pages is named "Invoice", its first extracted document is taken,
        // and that document is set to A4 before composing.
        val draft = module.provideDocumentDraftExtractor(
            module.provideCombinedDraftExtractor(store, preferences), module.provideMultipleDraftExtractor(preferences))
            .extract(SnappingDraft(pages).apply { documentName = "Invoice" })[0].apply { pageSize = PDFPageSize.A4 }
        val composer = module.provideSimpleComposer(store, activity.galleRoSdk.getPageStorage(),
            module.provideComposerCache(app), activity.galleRoSdk.sdkComponent!!.fileIOProcessorHolder)
        // The selector hands the one simple composer to any document, so the processor composes
        // with it.
        val selector = object : ComposerSelector {
            override fun composerForDocument(document: Document) = composer
        }
        // The non-null assertion fails the test if processing yields no document file.
        return ScanDocumentProcessor(store, selector, module.provideDocumentProcessorMonitor(store)).process(draft).documentFile!!
    }

    @Test
    fun twoImagesOnOnePageOfAPdfKeepTheirOwnNames() {
        // A 4 by 4 JPEG in the cache directory serves as the image for both draws.
        val jpeg = File(app.cacheDir, "shot.jpg").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val pdf = ByteArrayOutputStream()
        PdfWriter().apply {
            addPage(100, 100)
            // The same file is added twice at the same position on one 100 by 100 page.
            repeat(2) { addImage(100, 100, 0, jpeg.path, null) }
            writeTo(pdf)
        }
        // Collects the XObject names drawn with Do; two distinct names mean each addImage got its
        // own name even though the file is the same.
        val drawn = Regex("(/img\\d+) Do").findAll(pdf.toString("ISO-8859-1")).map { it.groupValues[1] }.toList()
        assertEquals(2, drawn.distinct().size)
    }

    @Test
    fun cropIsRefusedAndBehindTheCheckCutsThePage() {
        val activity = openScanner()
        val camera = licensedCamera(activity)
        snap(camera, camera.viewModel)
        val page = camera.viewModel.pageList[0].first
        camera.captureButton.performClick()
        idle()
        val preview = DataBindingUtil.getBinding<MainNavigationBinding>(
            activity.supportFragmentManager.findFragmentByTag("sbp_f")!!.requireView())!!

        preview.bottomNavigationView.selectedItemId = R.id.action_crop
        idle()
        val crop = shadowOf(activity).nextStartedActivityForResult
        // The crop action starts CroppingActivity for a result; unlicensed, that activity ends
        // setup with result code 501.
        assertEquals(CroppingActivity::class.java.name, crop.intent.component!!.className)
        val cropping = start(CroppingActivity::class.java, crop.intent)
        assertEquals(501, shadowOf(cropping).resultCode)

        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropping).resultCode, shadowOf(cropping).resultIntent)
        idle()
        // Passing that result back shows the first error message and leaves the session's first
        // page as the same object.
        assertTrue(latestDialog().isShowing)
        assertEquals(app.getString(R.string.gallero_scan_error_message1), latestDialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(page, camera.viewModel.pageList[0].first)

        // Behind the check: the crop screen's save cuts the page to the chosen polygon, and the
        // preview takes the returned page in place of the old one.
        val width = imageOf(page, activity).width
        latestDialog().dismiss()
        Thread.sleep(460)
        preview.bottomNavigationView.selectedItemId = R.id.action_crop
        idle()
        val again = shadowOf(activity).nextStartedActivityForResult.intent
        val editing = start(CroppingActivity::class.java, again)
        // The polygon view model is fetched from the cropping activity's ViewModelProvider by its
        // class name and used through IEditPolygonView.ViewModel.
        val edit = ViewModelProvider(editing)[Class.forName("io.gallero.sdk.ui.view.edit.EditPolygonViewModel")
            .asSubclass(ViewModel::class.java)] as IEditPolygonView.ViewModel
        // The corners are fractions of the page: x from 0 to 0.5 over the full height keeps the
        // left half. A 1000-pixel-wide image should come back about 500 wide, within the 2-pixel
        // tolerance below.
        edit.onPolygonUpdated(listOf(PointF(0f, 0f), PointF(0.5f, 0f), PointF(0.5f, 1f), PointF(0f, 1f)))
        edit.onSaveClick()
        // Saving crops after the call returns, so the test waits until the cropping activity's
        // result is RESULT_OK.
        idleUntil { shadowOf(editing).resultCode == Activity.RESULT_OK }
        shadowOf(activity).receiveResult(again, Activity.RESULT_OK, shadowOf(editing).resultIntent)
        idle()
        val cropped = camera.viewModel.pageList[0].first
        // The preview replaces the entry with a new Page object under the same id instead of
        // changing the old one.
        assertEquals(page.pageId, cropped.pageId)
        assertTrue(cropped !== page)
        assertEquals(width / 2.0, imageOf(cropped, activity).width.toDouble(), 2.0)
    }

    @Test
    fun backAsksFirstOnlyWhenPagesWereScanned() {
        val empty = openScanner()
        // With no pages scanned, back finishes at once without a dialog.
        licensedCamera(empty)
        empty.onBackPressed()
        assertTrue(empty.isFinishing)

        val activity = openScanner()
        val camera = licensedCamera(activity)
        snap(camera, camera.viewModel)
        // With one page scanned, back asks first: the negative button keeps the activity open, and
        // only the positive button on a second back finishes it.
        activity.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        idle()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sessionRules() {
        val session = ScanSessionViewModel()
        // Three pages with ids p1 to p3, each paired with its own file uri.
        val pages = (1..3).map { Page(pageId = "p$it") to android.net.Uri.parse("file:///p$it.jpg") }
        pages.forEach { session.addPage(it.first, it.second) }

        // Removing the last page moves the preview to the page before; a middle page leaves it.
        session.removePage(2)
        assertEquals(pages[1].second, session.lastPageUri.value)
        session.removePage(0)
        assertEquals(pages[1].second, session.lastPageUri.value)

        // An updated page keeps its image; an unknown page id is ignored.
        session.updatePage(Page(pageId = "p2", polygon = listOf(android.graphics.PointF(0f, 0f))))
        assertEquals(1, session.pageList[0].first.polygon.size)
        assertEquals(pages[1].second, session.pageList[0].second)
        session.updatePage(Page(pageId = "unknown"))
        assertEquals(1, session.pageList.size)

        session.removePage(0)
        // Removing the only page leaves no last-page uri.
        assertNull(session.lastPageUri.value)

        // Without a name each export gets a new random one; a typed name is used as it is.
        assertTrue(session.finalName != session.finalName)
        session.fileName.value = "Roof"
        assertEquals("Roof", session.finalName)
    }
}
