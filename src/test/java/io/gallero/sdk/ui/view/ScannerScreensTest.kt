/*
 * Opens each scanner activity under Robolectric with the camera permission granted or denied, runs
 * the main looper so preview frames are handled, then checks whether the screen finished and with
 * which result code. Most tests pass through open and assertRefused. open builds the activity from
 * the class named in the intent, and assertRefused expects an initialised SDK and a finishing
 * screen with result 501 once frames have run. The other tests expect the screen to stay open and
 * check that with visibleTexts or with the result code after a click. Each open call sets the
 * permission on the shared application before it builds its activity.
 */
package io.gallero.sdk.ui.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.GalleroSdkInitializer
import io.gallero.sdk.ui.entity.workflow.ScanDocumentPageWorkflowStep
import io.gallero.sdk.ui.entity.workflow.ScanMachineReadableZoneWorkflowStep
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentRecognizerActivity
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentRecognizerConfiguration
import io.gallero.sdk.ui.view.generictext.TextDataScannerActivity
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfiguration
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerActivity
import io.gallero.sdk.ui.view.mc.MedicalCertificateRecognizerActivity
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsDetectorActivity
import io.gallero.sdk.ui.view.nfc.NfcPassportScannerActivity
import io.gallero.sdk.ui.view.workflow.WorkflowScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import io.ixvovel.mycrafty.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The scanner SDK's screens, opened with the intents their callers build, in the app started by
 * MCAApplication (which initialises the SDK with the app's key). The licence stand-in refuses every
 * key: the camera runs, each frame handler's licence check fails and the screen closes with 501.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerScreensTest {
    /**
     * The application Robolectric created for this test. Permissions are set on it, and intents
     * and string lookups use it.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The permission is set before setup, so create, start and resume already see it. The class is
     * read from the intent's component, so the intent must be explicit: a null component throws at
     * the !!. The activity is returned after setup has run it through to visible.
     */
    private fun open(intent: Intent, camera: Boolean = true): Activity {
        if (camera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA) else shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Shortcut for screens that need no extras: an explicit intent, with the camera granted.
     */
    private fun open(type: Class<out Activity>) = open(Intent(app, type))

    /** Lets the camera stand-in deliver preview frames for half a second. */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

    /**
     * The SDK check comes first, so a closed screen can't pass for an SDK that never started.
     * Frames run before isFinishing is read because the refusal comes from frame handling, not
     * from setup.
     */
    private fun assertRefused(activity: Activity) {
        assertTrue(GalleroSdkInitializer.isInitialized)
        frames()
        assertTrue(activity.isFinishing)
        assertEquals(501, shadowOf(activity).resultCode)
    }

    /**
     * Tests written this way open one screen with the camera granted and expect it to take the
     * refusal path.
     */
    @Test
    fun documentScanner() = assertRefused(open(DocumentScannerActivity::class.java))

    @Test
    fun barcodeScanner() = assertRefused(open(BarcodeScannerActivity::class.java))

    @Test
    fun batchBarcodeScanner() = assertRefused(open(BatchBarcodeScannerActivity::class.java))

    @Test
    fun mrzScanner() = assertRefused(open(MRZScannerActivity::class.java))

    @Test
    fun healthInsuranceCardScanner() = assertRefused(open(HealthInsuranceCardScannerActivity::class.java))

    @Test
    fun licencePlateScanner() = assertRefused(open(LicensePlateScannerActivity::class.java))

    /**
     * This screen needs the intent from its newIntent factory, with a default configuration and a
     * single default step.
     */
    @Test
    fun textDataScanner() = assertRefused(open(TextDataScannerActivity.newIntent(app, TextDataScannerConfiguration(), TextDataScannerStep())))

    @Test
    fun nfcPassportScannerStopsAtItsMrzStep() = assertRefused(open(NfcPassportScannerActivity::class.java))

    /**
     * A workflow of two steps, a document page and then an MRZ step, named "doc", built through
     * the factory intent.
     */
    @Test
    fun workflowScanner() = assertRefused(open(WorkflowScannerActivity.newIntent(app, Workflow(listOf(
        ScanDocumentPageWorkflowStep("Front", "Scan the front"), ScanMachineReadableZoneWorkflowStep("MRZ", "Scan the MRZ")), "doc"))))

    @Test
    fun genericDocumentChecksTheLicenceOfEachAcceptedType() {
        // Accepting one type gives the recognizer a type to check, so the refusal path runs. The
        // next test opens the same screen without a configuration and gets no check.
        val configuration = GenericDocumentRecognizerConfiguration().apply { setAcceptedDocumentTypes(arrayListOf(RootDocumentType.DePassport)) }
        assertRefused(open(GenericDocumentRecognizerActivity.newIntent(app, configuration)))
    }

    @Test
    fun genericDocumentWithoutConfigurationScansNothing() {
        // Unlicensed, the module hands out the null recognizer, which accepts no type, so no check
        // runs and the list keeps asking to start.
        val activity = open(GenericDocumentRecognizerActivity::class.java)
        // After frames the screen is still open and its start-scanning title is among the visible
        // texts.
        frames()
        assertFalse(activity.isFinishing)
        assertTrue(visibleTexts(activity).contains(app.getString(de.mycrafty.mycrafty.R.string.generic_document_start_scanning_title)))
    }

    @Test
    fun medicalCertificateKeepsItsStartHint() {
        // Its frame results feed only the hint; a refused frame changes nothing and there is no
        // shutter, so the screen stays open.
        val activity = open(MedicalCertificateRecognizerActivity::class.java)
        // No result is set here, so the start hint is still visible after frames have run.
        frames()
        assertFalse(activity.isFinishing)
        assertTrue(visibleTexts(activity).contains(app.getString(de.mycrafty.mycrafty.R.string.gallero_sdk_mc_start_scanning)))
    }

    @Test
    fun multipleObjectsDetectorTakesNoPicture() {
        // The shutter is clicked between two frame runs. The result stays RESULT_CANCELED, an
        // activity's default when no result has been set.
        val activity = open(MultipleObjectsDetectorActivity::class.java)
        frames()
        activity.findViewById<View>(de.mycrafty.mycrafty.R.id.multipleObjectsShutterButton).performClick()
        frames()
        assertFalse(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun withoutCameraPermissionTheScreenAsksForIt() {
        // With the camera denied, the screen stays open and shows the enable-camera text instead
        // of scanning.
        val activity = open(Intent(app, MRZScannerActivity::class.java), camera = false)
        frames()
        assertFalse(activity.isFinishing)
        assertTrue(visibleTexts(activity).contains(app.getString(de.mycrafty.mycrafty.R.string.gallero_sdk_enable_camera)))
    }

    @Test
    fun cancelClosesWithCanceled() {
        val activity = open(HealthInsuranceCardScannerActivity::class.java)
        activity.findViewById<View>(de.mycrafty.mycrafty.R.id.cancelBtn).performClick()
        // A plain idle runs only the tasks already queued, which is enough for the cancel click to
        // take effect.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    /**
     * Collects the text of each TextView reachable through visible views, starting from the decor
     * view. A hidden group stops the walk before its children, so its whole subtree is skipped.
     * Blank texts are kept.
     */
    private fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView) texts += view.text.toString()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}
