/*
 * Drives a passport read in two phases: MRZ results from the shared scanning session supply a
 * document code and two dates, which are parsed into an NFC access key, and a tapped tag is then
 * read with that key. The `step` flow is the state that every handler shares. Each handler checks
 * or sets it, so tags are accepted only after a usable MRZ result has moved it to NFC_READY. Chip
 * data is mapped into a scanning result, optionally with a saved photo URI, and handed on through
 * navigation events. Failures move `step` to an error state or trigger a license navigation.
 */
package io.gallero.sdk.ui.view.nfc

import android.net.Uri
import android.nfc.Tag
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.mrzscanner.model.MRZFieldName
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.nfcscanner.passport.NFCDatagroupDG1FieldName
import io.gallero.nfcscanner.passport.NFCDatagroupDG2FieldName
import io.gallero.nfcscanner.passport.NfcPassportData
import io.gallero.nfcscanner.passport.NfcPassportLoadErrorType
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.mrz.MrzScanningSession
import io.gallero.sdk.ui.view.nfc.entity.Dg1ScanningResult
import io.gallero.sdk.ui.view.nfc.entity.Dg2ScanningResult
import io.gallero.sdk.ui.view.nfc.entity.NfcPassportScanningResult
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase
import io.gallero.sdk.ui.view.nfc.interactor.NfcPassportException
import io.gallero.sdk.ui.view.nfc.interactor.NfcState
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import logging.LoggerFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nfcpassport.NfcPassportKey

/**
 * Implements the view's ViewModel contract and delegates `navigate` to a RouterImpl. Every
 * navigation below is issued from a coroutine in viewModelScope.
 */
class NfcPassportViewModel(
    private val checkNfcStateUseCase: CheckNfcStateUseCase,
    private val processNfcTagUseCase: ProcessNfcTagUseCase,
    private val saveNfcPassportImageUseCase: SaveNfcPassportImageUseCase,
    private val passportPhotoSaveCallback: PassportPhotoSaveCallback?,
    private val mrzScanningSession: MrzScanningSession,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), INfcPassportView.ViewModel, Router by RouterImpl() {

    /**
     * Starts false and changes only through setSavePhotoImageAllowed. It is read when chip data
     * arrives, not when the read starts.
     */
    private var savePhotoImageAllowed: Boolean = false
    /**
     * MRZ dates must look like "07.03.91" (two-digit day, month and year separated by dots), or
     * parse throws ParseException. A two-digit year resolves into the century window that
     * SimpleDateFormat computes from the current time.
     */
    private val inputDateFormat = SimpleDateFormat("dd.MM.yy", Locale.GERMAN)

    /**
     * Encapsulating token for Passport NFC Scanner.
     */
    override val nfcKey = MutableStateFlow(
        NfcPassportKey(
            "",
            Date(),
            Date()
        )
    )

    /**
     * Stays UNKNOWN until the first emission from checkNfcState.
     */
    override val nfcState: MutableStateFlow<NfcState> = MutableStateFlow(NfcState.UNKNOWN)

    /**
     * Every flow starts on the MRZ step. The other handlers read this value to decide whether to
     * act.
     */
    override val step: MutableStateFlow<INfcPassportView.NfcScanStep> =
        MutableStateFlow(INfcPassportView.NfcScanStep.MRZ)

    /**
     * Subscribes to MRZ results first and then starts the NFC availability check. Both collectors
     * live as long as viewModelScope.
     */
    init {
        mrzScanningSession.observeMrzScanningResults()
            .onEach(::processMrzResult)
            .launchIn(viewModelScope)
        updateNfcState()
    }

    /**
     * Returns the value of the first entry whose key matches. It gives null when dg1Data is null
     * or has no such key.
     */
    private fun getDg1Item(nfcPassportData: NfcPassportData, type: NFCDatagroupDG1FieldName): String? {
        return nfcPassportData.dg1Data?.firstOrNull {
            it.key == type
        }?.value
    }

    /**
     * An empty value becomes null and other text goes through toInt. For example, "12" gives 12
     * and "" gives null.
     */
    private fun getDg2Item(nfcPassportData: NfcPassportData, type: NFCDatagroupDG2FieldName): Int? {
        return nfcPassportData.dg2Data?.firstOrNull {
            it.key == type
        }?.value?.let {
            if (it.isEmpty()) null else it.toInt()
        }
    }

    /**
     * Only the three DG1 check digits CheckDigitDocNumber, CheckDigitComposite and
     * CheckDigitOptionalData are converted to Int, with an empty string mapped to null. The other
     * DG1 fields, including the birth and expiry check digits, stay strings. `photo` is null when
     * no image was saved.
     */
    private fun mapResult(nfcPassportData: NfcPassportData, photoImageUri: Uri?) =
        NfcPassportScanningResult(
            dg1Group = Dg1ScanningResult(
                documentType = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.DocumentType),
                issuingStateOrOrganization = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.IssuingStateOrOrganization),
                documentNumber = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.DocumentNumber),
                checkDigitDocNumber = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.CheckDigitDocNumber)?.let { if (it.isNotEmpty()) it.toInt() else null },
                optionalData = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.OptionalData),
                optionalData2 = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.OptionalData2),
                dateOfBirth6Digit = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.DateOfBirth6Digit),
                checkDigitDateOfBirth = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.CheckDigitDateOfBirth),
                sex = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.Sex),
                dateOfExpiry = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.DateOfExpiry),
                checkDigitExpiryDate = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.CheckDigitExpiryDate),
                nationality = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.Nationality),
                checkDigitComposite = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.CheckDigitComposite)?.let { if (it.isNotEmpty()) it.toInt() else null },
                nameOfDocumentHolder = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.NameOfDocumentHolder),
                checkDigitOptionalData = getDg1Item(nfcPassportData, NFCDatagroupDG1FieldName.CheckDigitOptionalData)?.let { if (it.isNotEmpty()) it.toInt() else null }
            ),
            dg2Group = Dg2ScanningResult(
                numberOfImages = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.NumberOfImages),
                version = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.Version),
                lengthOfRecord = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.LengthOfRecord),
                numberOfFacialImages = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.NumberOfFacialImages),
                facialRecordDataLength = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.FacialRecordDataLength),
                numberOfFeaturePoints = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.NumberOfFeaturePoints),
                gender = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.Gender),
                eyeColor = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.EyeColor),
                hairColor = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.HairColor),
                featureMask = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.FeatureMask),
                expression = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.Expression),
                poseAngle = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.PoseAngle),
                poseAngleUncertainty = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.PoseAngleUncertainty),
                faceImageType = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.FaceImageType),
                imageDataType = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.ImageDataType),
                imageWidth = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.ImageWidth),
                imageHeight = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.ImageHeight),
                imageColorspace = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.ImageColorspace),
                sourceType = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.SourceType),
                deviceType = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.DeviceType),
                quality = getDg2Item(nfcPassportData, NFCDatagroupDG2FieldName.Quality),
            ),
            photo = photoImageUri
        )

    /**
     * Launches a coroutine for each MRZ emission. A result is used only while on the MRZ step and
     * only if it carries a document code, a birth date and an expiry date.
     */
    private fun processMrzResult(mrzResult: MRZRecognitionResult) {
        viewModelScope.launch {
            // Once the step has left MRZ, later frames are ignored until backPressed or
            // retryClicked returns to MRZ.
            if (step.value != INfcPassportView.NfcScanStep.MRZ) return@launch
            val documentCode = mrzResult.fields.firstOrNull { it.name == MRZFieldName.DocumentCode }?.value
            val dateOfBirth = mrzResult.fields.firstOrNull { it.name == MRZFieldName.DateOfBirth }?.value
            val dateOfExpiry = mrzResult.fields.firstOrNull { it.name == MRZFieldName.DateOfExpiry }?.value
            // A partial recognition is dropped silently, and the scanner waits for a later frame.
            if (documentCode == null || dateOfBirth == null || dateOfExpiry == null) return@launch
            try {
                val newNfcKey = NfcPassportKey(
                    documentCode,
                    inputDateFormat.parse(dateOfBirth),
                    inputDateFormat.parse(dateOfExpiry),
                )
                // The step changes before the key is replaced and the event is sent. No suspension
                // happens between these lines, so no tag is read with a half-updated key.
                step.value = INfcPassportView.NfcScanStep.NFC_READY
                nfcKey.value = newNfcKey
                navigate(NfcNavigationEvent.MrzProcessed(mrzResult))
            } catch (e: ParseException) {
                // MRZ dates that cannot be parsed leave the scanner on the MRZ step
            }
        }
    }

    /**
     * Logs every error, then picks the outcome from the exception type. Any exception that is not
     * an NfcPassportException falls through to ERROR.
     */
    internal fun processNfcError(e: Throwable) {
        LoggerFactory.getLogger().error(e)
        when {
            // A license failure only navigates. The step is not changed, so after a tag read it
            // remains LOADING_DATA.
            e is NfcPassportException && e.type == NfcPassportLoadErrorType.LICENSE_ERROR -> viewModelScope.launch {
                navigate(CommonNavigationEvent.InvalidLicense)
            }
            // AUTH_ERROR is handled separately because retryClicked sends it back to MRZ, where a
            // new scan can rebuild the key. After a plain ERROR, retry goes to NFC_READY instead.
            e is NfcPassportException && e.type == NfcPassportLoadErrorType.AUTHENTICATE_FAIL -> {
                step.value = INfcPassportView.NfcScanStep.AUTH_ERROR
            }
            else -> step.value = INfcPassportView.NfcScanStep.ERROR
        }
    }

    /**
     * The callback receives the DG2 image, even when it is null, before the code decides whether
     * to save it.
     */
    internal fun processNfcPassportData(nfcPassportData: NfcPassportData) {
        val image = nfcPassportData.dg2Image
        passportPhotoSaveCallback?.onImageRetrieved(image)
        // Saving runs on the background dispatcher. If the save fails, the error goes through
        // processNfcError and no scanned event is sent, rather than a result without a photo.
        if (image != null && savePhotoImageAllowed) {
            saveNfcPassportImageUseCase.saveNfcPassportImage(image)
                .flowOn(dispatchersProvider.background)
                .catch { e -> processNfcError(e) }
                .onEach { passportPhotoUri ->
                    navigate(
                        NfcNavigationEvent.NfcScanned(mapResult(nfcPassportData, passportPhotoUri))
                    )
                }.launchIn(viewModelScope)
        } else {
            // Used when there is no image or saving is turned off. The result is sent with a null
            // photo.
            viewModelScope.launch {
                navigate(
                    NfcNavigationEvent.NfcScanned(mapResult(nfcPassportData, null))
                )
            }
        }
    }

    /**
     * Each call starts a new collection that writes every emitted state into nfcState.
     */
    private fun updateNfcState() {
        checkNfcStateUseCase.checkNfcState()
            .onEach {
                nfcState.value = it
            }.launchIn(viewModelScope)
    }

    /**
     * Always reports the press as handled. Any non-MRZ step goes back to MRZ, and pressing back on
     * MRZ cancels the flow.
     */
    override fun backPressed(): Boolean {
        if (step.value != INfcPassportView.NfcScanStep.MRZ) {
            step.value = INfcPassportView.NfcScanStep.MRZ
        } else {
            viewModelScope.launch {
                navigate(CommonNavigationEvent.Cancel)
            }
        }
        return true
    }

    /**
     * Accepts tags only on NFC_READY or ERROR, so the user can tap again after an error without
     * pressing retry. While a read is in progress the step is LOADING_DATA, so further tags are
     * ignored.
     */
    fun processNfcTag(tag: Tag) {
        if (step.value == INfcPassportView.NfcScanStep.NFC_READY ||
            step.value == INfcPassportView.NfcScanStep.ERROR
        ) {
            val key = nfcKey.value ?: return
            // Set before the read starts so that a second tag arriving meanwhile fails the check
            // above.
            step.value = INfcPassportView.NfcScanStep.LOADING_DATA
            processNfcTagUseCase.extract(tag, key)
                .flowOn(dispatchersProvider.background)
                .catch {
                    processNfcError(it)
                }
                .onEach {
                    processNfcPassportData(it)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * AUTH_ERROR and MRZ lead to MRZ. ERROR, NFC_READY and LOADING_DATA lead to NFC_READY, which
     * keeps the current key. Every retry also runs the NFC availability check again.
     */
    override fun retryClicked() {
        step.value = when (step.value) {
            INfcPassportView.NfcScanStep.AUTH_ERROR,
            INfcPassportView.NfcScanStep.MRZ -> INfcPassportView.NfcScanStep.MRZ
            else -> INfcPassportView.NfcScanStep.NFC_READY
        }
        updateNfcState()
    }

    /**
     * Affects only chip data processed after this call. A read that has already finished is not
     * saved again.
     */
    fun setSavePhotoImageAllowed(savePhotoImageAllowed: Boolean) {
        this.savePhotoImageAllowed = savePhotoImageAllowed
    }
}
