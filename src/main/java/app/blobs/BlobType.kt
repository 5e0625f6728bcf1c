/*
 * Lists each bundled blob with its asset name, whether that name is a directory whose entries are
 * all fetched, and an OCR flag. BlobLocator and BlobManager key all asset lookups and local paths
 * on these values.
 */
package app.blobs

/**
 * isOcrBlob is true only for PDF_FONT and MRZ_TRAINEDDATA.
 */
enum class BlobType constructor(val filename: String, val isFolder: Boolean, val isOcrBlob: Boolean) {
    /**
     * Although it is a folder, OCR_BLOBS is listed from the BlobsStorage OCR directory rather than
     * from this filename.
     */
    OCR_BLOBS("tessdata", true, false),
    PDF_FONT("pdf.ttf", false, true),
    BANKS_DATA("banks.csv", false, false),
    MRZ_TRAINEDDATA("ocrb.traineddata", false, true),
    MRZ_CASCADE("mrz.xml", false, false),
    FILTER_PREDICTION_MODEL("FilterPrediction.tflite", false, false),
    CHEQUE_DIGIT_RECOGNITION_MODEL("ChequeDigitRecognizerModel.tflite", false, false),
    IMAGE_PROCESSOR_MODELS("image_processor_models", true, false),
    DOC_DETECTOR_MODEL("DocumentDetectorModel.tflite", false, false),
    IDCARD_SCANNER_MODELS("idcard_scanner_models", true, false),
    GENERIC_TEXT_RECOGNIZER_MODELS("generic_text_recognizer_models", true, false),
    BARCODE_DETECTION_MODEL("barcode_detector.tflite", false, false),
    BARCODE_BINARIZATION_MODEL("barcode_binarization.tflite", false, false),
    DC_FORM_MODELS("dc_forms_models", true, false),
    BLUR_ESTIMATOR_MODEL("blur_estimator_model.tflite", false, false);

}
