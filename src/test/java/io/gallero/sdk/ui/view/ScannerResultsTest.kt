/*
 * Drives each scanner activity with a prepared reading and checks when it finishes with RESULT_OK.
 * It also checks what the result intent carries, under "rtuResult" or the workflow extra. Readings
 * go straight into the screen's view models, while snap fires the picture path of the camera view
 * found in the view tree. Activities are built through Robolectric and recorded in started, so the
 * After method can tear them down newest first. Camera permission is granted and the animator
 * duration scale is set to zero before each test, and the scale is restored afterwards.
 */
package io.gallero.sdk.ui.view

import io.ixvovel.mycrafty.idleUntil
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import camera2.Result
import com.commonsware.cwac.camera.PictureTransaction
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.mrzscanner.model.MRZFieldName
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfiguration
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentRecognizerActivity
import io.gallero.sdk.ui.view.generictext.TextDataScannerActivity
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfiguration
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerActivity
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel
import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mc.MedicalCertificateRecognizerActivity
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsDetectorActivity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import genericdocument.GenericDocumentRecognizer
import genericdocument.NullGenericDocumentRecognizer
import io.gallero.nfcscanner.passport.NfcPassportData
import io.gallero.nfcscanner.passport.NfcPassportLoadErrorType
import io.gallero.nfcscanner.passport.NFCDatagroupDG1FieldName
import io.gallero.nfcscanner.passport.NFCDatagroupDG2FieldName
import io.gallero.sdk.ui.entity.workflow.ScanDocumentPageWorkflowStep
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession
import io.gallero.sdk.ui.view.nfc.INfcPassportView
import io.gallero.sdk.ui.view.nfc.NfcPassportScannerActivity
import io.gallero.sdk.ui.view.nfc.NfcPassportViewModel
import io.gallero.sdk.ui.view.nfc.entity.NfcPassportScanningResult
import io.gallero.sdk.ui.view.nfc.interactor.NfcPassportException
import io.gallero.sdk.ui.view.workflow.WorkflowCameraViewModel
import io.gallero.sdk.ui.view.workflow.WorkflowScannerActivity
import io.gallero.sdk.camera.CaptureInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import io.ixvovel.mycrafty.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * What each scanner screen does with a reading once its licence check has passed: the reading
 * (or picture) is handed to the screen the way its frame handler or camera hands it over after the
 * check, before the refusing frames of the licence stand-in arrive.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerResultsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller built here is added to this list, so destroyActivities tears each one down
     * in reverse creation order.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /**
     * Animations off (a device setting): the polygon view's endless redraw animator would
     * otherwise move the test clock on each idle and with it the camera's refused frames.
     */
    @Before
    fun cameraWithoutAnimations() {
        // Granted before any activity is built, so no scanner screen starts without camera
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A scale of 0 makes animators finish at once instead of running on.
        animationScale(0f)
    }

    @After
    fun destroyActivities() {
        // The newest screen goes first; each one passes through pause, stop and destroy, in
        // lifecycle order.
        started.reversed().forEach { it.pause().stop().destroy() }
        // The duration scale is static on ValueAnimator, so it is put back to 1 for any tests that
        // run later in the same process.
        animationScale(1f)
    }

    /**
     * setDurationScale is a hidden static method, called by reflection with a primitive float
     * class so the lookup matches its signature.
     */
    private fun animationScale(scale: Float) = ReflectionHelpers.callStaticMethod<Unit>(android.animation.ValueAnimator::class.java,
        "setDurationScale", ReflectionHelpers.ClassParameter.from(Float::class.javaPrimitiveType, scale))

    private fun open(intent: Intent): FragmentActivity {
        // The intent's component names the activity class; asSubclass throws at once if it is not
        // a FragmentActivity, which the view model and fragment helpers need.
        val type = Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java)
        // The controller is recorded before setup, so a screen that throws during setup is still
        // torn down.
        return Robolectric.buildActivity(type, intent).also { started += it }.setup().get()
    }

    /**
     * Builds an explicit intent for the class and opens it with no extras.
     */
    private fun open(type: Class<out Activity>) = open(Intent(app, type))

    /**
     * Gets or creates the view model of type T from this owner's store; repeated calls on the same
     * owner return the same instance.
     */
    private inline fun <reified T : ViewModel> ViewModelStoreOwner.vm() = ViewModelProvider(this)[T::class.java]

    /**
     * Throws NoSuchElementException if the activity has no fragment.
     */
    private fun FragmentActivity.fragment() = supportFragmentManager.fragments.first()

    /** Runs what is due now; the camera stand-in's next frame stays 100 ms away. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The picture GalleroCameraView's shot asks the device camera for after its licence check. */
    private fun snap(activity: Activity) {
        // A depth-first search for the first camera view: a matching view returns itself, a group
        // returns its first match among its children, and any other view returns null.
        fun find(view: View): camera.CameraView? = view as? camera.CameraView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // The non-null assertion fails the test if the screen shows no camera view.
        find(activity.window.decorView)!!.takePicture(PictureTransaction(null))
    }

    private fun assertDelivered(activity: Activity): Intent {
        // Waits until the screen finishes, then reads the result code and intent it set.
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent
    }

    /**
     * Builds a validated reading with one check digit; checked = false makes that digit fail.
     */
    private fun mrz(vararg fields: Pair<MRZFieldName, String>, checked: Boolean = true) = MRZRecognitionResult(
        true, fields.map { MRZRecognitionResult.Field(it.first, it.second) }, listOf(MRZRecognitionResult.CheckDigit(checked)))

    @Test
    fun mrzNeedsTwoAgreeingReadings() {
        val activity = open(MRZScannerActivity::class.java)
        val model = activity.vm<MrzCameraViewModel>()
        val reading = mrz(MRZFieldName.DocumentCode to "C01X00T47", MRZFieldName.DateOfBirth to "640812")

        model.mrzCodeScanned(Result.Success(reading))
        // The second reading's check digit fails, so it does not count as agreeing with the first,
        // and after both the screen is still open.
        model.mrzCodeScanned(Result.Success(mrz(MRZFieldName.DocumentCode to "C01X00T47", checked = false)))
        idle()
        assertFalse(activity.isFinishing)

        // A second checked reading with the same document code forms the agreeing pair and
        // finishes the screen.
        model.mrzCodeScanned(Result.Success(mrz(MRZFieldName.DocumentCode to "C01X00T47")))
        val result = assertDelivered(activity).getParcelableExtra<MRZRecognitionResult>("rtuResult")!!
        assertEquals("C01X00T47", result.fields.first { it.name == MRZFieldName.DocumentCode }.value)
    }

    @Test
    fun healthInsuranceCardWaitsForACompleteReading() {
        val activity = open(HealthInsuranceCardScannerActivity::class.java)
        val model = activity.vm<HealthInsuranceCardCameraViewModel>()
        // An INCOMPLETE_VALIDATION status keeps the screen open; the SUCCESS reading below
        // delivers.
        model.healthInsuranceCardScanned(Result.Success(HealthInsuranceCardRecognitionResult(HealthInsuranceCardDetectionStatus.INCOMPLETE_VALIDATION, emptyMap())))
        idle()
        assertFalse(activity.isFinishing)

        model.healthInsuranceCardScanned(Result.Success(HealthInsuranceCardRecognitionResult(HealthInsuranceCardDetectionStatus.SUCCESS, mapOf("Surname" to "Muster"))))
        // The delivered fields map keeps the values of the reading, here "Muster" under "Surname".
        val result = assertDelivered(activity).getParcelableExtra<HealthInsuranceCardRecognitionResult>("rtuResult")!!
        assertEquals("Muster", result.fields["Surname"])
    }

    @Test
    fun licencePlateIsConfirmedBeforeItIsReturned() {
        val activity = open(LicensePlateScannerActivity::class.java)
        val model = activity.vm<LicensePlateScannerCameraViewModel>()
        // Builds a reading for country "D" at confidence 0.9; valid = false marks it as not
        // validated.
        fun read(plate: String, valid: Boolean = true) = model.licensePlateScanned(Result.Success(
            LicensePlateScanResult("D", plate, "D $plate", 0.9f, valid, null)))

        read("B AB 123", valid = false)
        idle()
        // A reading that is not validated opens no dialog.
        assertTrue(activity.supportFragmentManager.fragments.none { it is androidx.fragment.app.DialogFragment })

        read("B AB 123")
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // Declining the confirmation dialog leaves the screen open for another reading.
        assertFalse(activity.isFinishing)

        // The next valid reading asks again, and accepting it delivers that plate rather than the
        // declined one.
        read("M XY 987")
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The returned plate is the accepted reading's plate field.
        assertEquals("M XY 987", assertDelivered(activity).getParcelableExtra<LicensePlateScannerResult>("rtuResult")!!.licensePlate)
    }

    @Test
    fun textDataReturnsTheFirstValidatedLine() {
        val activity = open(TextDataScannerActivity.newIntent(app, TextDataScannerConfiguration(), TextDataScannerStep(stepTag = "meter")))
        val model = activity.vm<TextDataScannerCameraViewModel>()
        // Two readings that are ignored: one not validated, and one validated but blank. Neither
        // finishes the screen.
        model.genericTextScanned(Result.Success(GenericTextRecognitionResult("0815", 0.4f, emptyList(), false)))
        model.genericTextScanned(Result.Success(GenericTextRecognitionResult(" ", 0.9f, emptyList(), true)))
        idle()
        assertFalse(activity.isFinishing)

        // The first validated non-blank line comes back as a single step result, carrying the
        // step's tag "meter", its text and its 0.9 confidence.
        model.genericTextScanned(Result.Success(GenericTextRecognitionResult("004711", 0.9f, emptyList(), true)))
        val steps = assertDelivered(activity).getParcelableArrayExtra("rtuResult")!!
        assertEquals(TextDataScannerStepResult("meter", "004711", 0.9f), steps.single())
    }

    @Test
    fun genericDocumentReturnsTheScannedPassportOnSubmit() {
        val activity = open(GenericDocumentRecognizerActivity::class.java)
        // A passport-type document at confidence 0.95, with empty field and child lists.
        val passport = GenericDocument(RootDocumentType.DePassport.type, emptyList(), emptyList(), confidence = 0.95)
        activity.vm<GenericDocumentCameraViewModel>().documentScanned(Result.Success(
            GenericDocumentRecognitionResult(GenericDocumentRecognitionResult.RecognitionStatus.Success, null, passport)))
        idle()

        // Delivery waits for the submit button, not for the scan itself.
        activity.findViewById<View>(de.mycrafty.mycrafty.R.id.genericDocumentSubmitButton).performClick()
        // The result is a serializable list holding one wrapper for the one scanned document.
        val wrappers = assertDelivered(activity).getSerializableExtra("rtuResult") as ArrayList<*>
        assertEquals(1, wrappers.size)
    }

    /**
     * numBits is 8 per character of the text, for example 40 for "HELLO".
     */
    private fun barcode(text: String) = BarcodeItem(text = text, rawBytes = text.toByteArray(), numBits = 8 * text.length,
        barcodeFormat = BarcodeFormat.QR_CODE, metadata = emptyMap())

    @Test
    fun barcodeScannerReturnsTheFirstCode() {
        val activity = open(BarcodeScannerActivity::class.java)
        // A single scanned code finishes the screen with no further action.
        activity.vm<BarcodeCameraViewModel>().barcodeScanned(Result.Success(BarcodeScanningResult(listOf(barcode("HELLO")))))
        val result = assertDelivered(activity).getParcelableExtra<BarcodeScanningResult>("rtuResult")!!
        assertEquals("HELLO", result.barcodeItems.single().text)
    }

    @Test
    fun batchBarcodeScannerCollectsEachCodeOnce() {
        val activity = open(BatchBarcodeScannerActivity::class.java)
        val model = activity.vm<BarcodeCameraViewModel>()
        val count = activity.findViewById<android.widget.TextView>(de.mycrafty.mycrafty.R.id.batchBarcodeCodesCount)
        // "A-1" arrives twice among four scans, so three distinct codes are expected.
        listOf("A-1", "B-2", "A-1", "C-3").forEach { model.barcodeScanned(Result.Success(BarcodeScanningResult(listOf(barcode(it))))) }
        // The count label starts with the number followed by a space, so "3 " matches three codes
        // but not thirty.
        idleUntil { count.text.startsWith("3 ") }
        activity.findViewById<View>(de.mycrafty.mycrafty.R.id.batchBarcodeSubmitButton).performClick()
        val result = assertDelivered(activity).getParcelableExtra<BarcodeScanningResult>("rtuResult")!!
        // Sorted, so the test does not depend on the order of the returned codes.
        assertEquals(listOf("A-1", "B-2", "C-3"), result.barcodeItems.map { it.text }.sorted())
    }

    @Test
    fun documentScannerReturnsTheSnappedPagesOnSave() {
        // Manual snapping: the spinning auto-snap shutter would keep the test clock running.
        val configuration = DocumentScannerConfiguration().apply { setAutoSnappingEnabled(false); setMultiPageEnabled(true) }
        // The configuration travels in the intent built by newIntent.
        val activity = open(DocumentScannerActivity.newIntent(app, configuration))
        // Two shots; before the next snap each one waits until save is enabled and the view model
        // holds it + 1 pages, that is 1 and then 2.
        repeat(2) {
            snap(activity)
            idleUntil { activity.findViewById<View>(de.mycrafty.mycrafty.R.id.saveBtn).isEnabled && activity.vm<DocumentScannerCameraViewModel>().snappedPages.value.size == it + 1 }
        }
        activity.findViewById<View>(de.mycrafty.mycrafty.R.id.saveBtn).performClick()
        // Both snapped pages come back as a parcelable array.
        assertEquals(2, assertDelivered(activity).getParcelableArrayExtra("rtuResult")!!.size)
    }

    @Test
    fun multipleObjectsDetectorFinishesAfterOneShot() {
        val activity = open(MultipleObjectsDetectorActivity::class.java)
        snap(activity)
        val result = assertDelivered(activity)
        // The extra key is not fixed here: each extra is read as a page list, and exactly one of
        // them must be one.
        assertNotNull(result.extras!!.keySet().mapNotNull { result.getParcelableArrayListExtra<Page>(it) }.single())
    }

    @Test
    fun medicalCertificateUnreadByTheUnlicensedRecognizerShowsTheErrorDialog() {
        // The shot its auto-snap takes once frames pass the check; unlicensed, the module's
        // recognizer reads nothing from it, so the screen shows its error and stays open.
        val activity = open(MedicalCertificateRecognizerActivity::class.java)
        snap(activity)
        // Waits until the ErrorDialog fragment's dialog is actually showing, not just added.
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("ErrorDialog") as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing == true }
        val hint = activity.findViewById<android.widget.TextView>(de.mycrafty.mycrafty.R.id.hint)
        // The hint is hidden while the error dialog is up.
        assertEquals(View.GONE, hint.visibility)

        // Retry closes the dialog and reopens the camera with the start hint.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button removes the dialog fragment.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("ErrorDialog") == null }
        // Once the dialog is gone, the hint shows the start-scanning string again.
        idleUntil { hint.text == app.getString(de.mycrafty.mycrafty.R.string.gallero_sdk_mc_start_scanning) }
        assertFalse(activity.isFinishing)
    }

    /**
     * Tag.createMockTag is a hidden static factory called by reflection. It builds a tag with a
     * four-byte id, the ISO-DEP technology with an empty extras bundle, and a service handle of 1.
     */
    private fun passportChip(): Tag = ReflectionHelpers.callStaticMethod(Tag::class.java, "createMockTag",
        ReflectionHelpers.ClassParameter.from(ByteArray::class.java, byteArrayOf(1, 2, 3, 4)),
        ReflectionHelpers.ClassParameter.from(IntArray::class.java, intArrayOf(TagTechnology.ISO_DEP)),
        ReflectionHelpers.ClassParameter.from(Array<Bundle>::class.java, arrayOf(Bundle())),
        ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, 1L))

    @Test
    fun nfcPassportReadsTheChipWithTheKeyFromItsMrz() {
        // Built directly instead of through open so the controller stays at hand for newIntent; it
        // is still added to started for teardown.
        val controller = Robolectric.buildActivity(NfcPassportScannerActivity::class.java).also { started += it }.setup()
        val fragment = controller.get().fragment()
        val passport = fragment.vm<NfcPassportViewModel>()
        // The chip key is built from this reading; only its document code is checked below.
        val reading = mrz(MRZFieldName.DocumentCode to "C01X00T47", MRZFieldName.DateOfBirth to "12.08.64", MRZFieldName.DateOfExpiry to "31.10.30")
        // The same reading twice, since the MRZ step needs two agreeing readings before it moves
        // on to NFC_READY.
        repeat(2) { fragment.vm<MrzCameraViewModel>().mrzCodeScanned(Result.Success(reading)) }
        idle()
        assertEquals(INfcPassportView.NfcScanStep.NFC_READY, passport.step.value)
        assertEquals("C01X00T47", passport.nfcKey.value.documentCode)

        // The chip reader checks its own licence feature and refuses.
        controller.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, passportChip()))
        // The discovered tag reaches the screen as a new intent, and the screen then finishes with
        // result code 501 instead of RESULT_OK.
        idleUntil { controller.get().isFinishing }
        assertEquals(501, shadowOf(controller.get()).resultCode)
    }

    @Test
    fun nfcPassportReturnsTheChipData() {
        val activity = open(NfcPassportScannerActivity::class.java)
        // Chip data goes straight to the view model: the empty check-digit value comes back as
        // null, and the width text "480" comes back as the number 480.
        activity.fragment().vm<NfcPassportViewModel>().processNfcPassportData(NfcPassportData(
            listOf(NfcPassportData.Item(NFCDatagroupDG1FieldName.DocumentNumber, "C01X00T47"), NfcPassportData.Item(NFCDatagroupDG1FieldName.CheckDigitDocNumber, "")),
            listOf(NfcPassportData.Item(NFCDatagroupDG2FieldName.ImageWidth, "480")), null))
        val result = assertDelivered(activity).getParcelableExtra<NfcPassportScanningResult>("rtuResult")!!
        assertEquals("C01X00T47", result.dg1Group.documentNumber)
        assertEquals(null, result.dg1Group.checkDigitDocNumber)
        assertEquals(480, result.dg2Group.imageWidth)
    }

    @Test
    fun nfcErrorsDecideWhereRetryGoes() {
        val activity = open(NfcPassportScannerActivity::class.java)
        val passport = activity.fragment().vm<NfcPassportViewModel>()
        // After an authentication failure, retry goes back to the MRZ step.
        passport.processNfcError(NfcPassportException(NfcPassportLoadErrorType.AUTHENTICATE_FAIL))
        passport.retryClicked()
        assertEquals(INfcPassportView.NfcScanStep.MRZ, passport.step.value)
        // After an IO error, retry goes back to NFC_READY instead.
        passport.processNfcError(NfcPassportException(NfcPassportLoadErrorType.IO_ERROR))
        passport.retryClicked()
        assertEquals(INfcPassportView.NfcScanStep.NFC_READY, passport.step.value)
        // Neither the errors nor the retries finish the screen.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun workflowTakesOnePagePerStepAndReturnsThemInOrder() {
        // Two steps titled Front and Back; the last constructor argument is the workflow id.
        val workflow = Workflow(listOf(ScanDocumentPageWorkflowStep("Front", "Scan the front"), ScanDocumentPageWorkflowStep("Back", "Scan the back")), "id")
        val activity = open(WorkflowScannerActivity.newIntent(app, workflow))
        snap(activity)
        // When the finder title switches to the second step's title, the first page has been
        // taken.
        idleUntil { activity.findViewById<android.widget.TextView>(de.mycrafty.mycrafty.R.id.finderTitle)?.text == "Back" }
        snap(activity)
        // Results come back in step order, with one captured page per step.
        val results = assertDelivered(activity).getParcelableArrayListExtra<WorkflowStepResult>(WorkflowScannerActivity.WORKFLOW_RESULT_EXTRA)!!
        assertEquals(listOf("Front", "Back"), results.map { it.step.title })
        assertTrue(results.all { it.capturedPage != null })
    }

    @Test
    fun workflowStaysOnItsStepWhenTheTakenPictureCannotBeSaved() {
        val workflow = Workflow(listOf(ScanDocumentPageWorkflowStep("Front", "Scan the front")), "id")
        val activity = open(WorkflowScannerActivity.newIntent(app, workflow))
        // What the app would crash with: an exception no coroutine caught.
        val crashes = mutableListOf<Throwable>()
        // Exceptions that reach this thread's uncaught handler during the call are collected;
        // setting the handler back to null in finally restores the default handling for later
        // tests.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Bytes that do not decode to a picture cannot be saved as a page.
            activity.fragment().vm<WorkflowCameraViewModel>().pageSnapped(byteArrayOf(1, 2, 3), CaptureInfo(0, false))
            // Runs the work the snapped page queued, where a save failure would surface.
            idle()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        // No exception escaped, the screen is still open and the title still shows the first step,
        // so the failed save left the workflow where it was.
        assertEquals(emptyList<Throwable>(), crashes)
        assertFalse(activity.isFinishing)
        assertEquals("Front", activity.findViewById<android.widget.TextView>(de.mycrafty.mycrafty.R.id.finderTitle).text)
    }

    @Test
    fun genericDocumentSessionSteps() {
        // The session gets a recognizer that delegates every call to the null recognizer, so only
        // the pushed results drive it.
        val session = GenericDocumentScanningSession(object : GenericDocumentRecognizer by NullGenericDocumentRecognizer() {})
        fun push(type: RootDocumentType, confidence: Double) = session.pushNewDocumentRecognitionResult(
            GenericDocumentRecognitionResult(GenericDocumentRecognitionResult.RecognitionStatus.Success, null, GenericDocument(type.type, emptyList(), emptyList(), confidence)))
        // The step of the latest emitted state, read from the replay cache of the results flow.
        fun step() = session.observeDocumentRecognitionResults().replayCache.last().step

        push(RootDocumentType.DeIdCardFront, 0.95)
        // A confident ID card front moves the session to FRONT_DONE.
        assertEquals(DocumentRecognitionStep.FRONT_DONE, step())
        push(RootDocumentType.DePassport, 0.99)
        // Pushing a passport now leaves a single stored document.
        assertEquals(1, session.getAllDocuments().size)
        push(RootDocumentType.DeIdCardBack, 0.5)
        // After a back side at confidence 0.5, the step reads SCANNING_FRONT.
        assertEquals(DocumentRecognitionStep.SCANNING_FRONT, step())
        push(RootDocumentType.DeIdCardBack, 0.99)
        // A back side at 0.99 completes the card, giving ALL_DONE.
        assertEquals(DocumentRecognitionStep.ALL_DONE, step())
        session.clear()
        // clear returns the step to INITIAL.
        assertEquals(DocumentRecognitionStep.INITIAL, step())
    }
}
