/*
 * Turns the JSON text from the native parser into one of the document model classes. It first
 * parses the text into a generic JsonObject to read the documentFormat string, then picks the
 * class for that string, and parses the same text again into that class with Gson. It returns null
 * for null or empty text, a missing documentFormat or an unknown format name. Errors thrown by
 * Gson reach the caller.
 */
package io.gallero.barcodescanner

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.gallero.barcodescanner.model.BarCodeFormattedResult
import io.gallero.barcodescanner.model.DEMedicalPlan.DEMedicalPlanDocument
import io.gallero.barcodescanner.model.IDCardPDF417.IDCardPDF417Document
import io.gallero.barcodescanner.model.MedicalCertificate.MedicalCertificateDocument
import io.gallero.barcodescanner.model.SEPA.SEPADocument
import io.gallero.barcodescanner.model.VCard.VCardDocument
import io.gallero.barcodescanner.model.aamva.AAMVADocument
import io.gallero.barcodescanner.model.boardingPass.BoardingPassDocument
import io.gallero.barcodescanner.model.gs1.Gs1Document
import io.gallero.barcodescanner.model.swissqr.SwissQRDocument

internal object InternalDocumentJsonDecoder {
    /**
     * Create a document from JSON and instantiates the correct document class based on the `documentFormat` property in the JSON.
     *
     * @param jsonString  JSON String. Stuff from the parser in short.
     * @return BarCodeDocument object or null for empty input or an unknown document format.
     */
    internal fun barcodeDocumentFromJson(jsonString: String?): BarCodeFormattedResult? {
        if (jsonString == null || jsonString.isEmpty()) {
            return null
        }

        val gson = Gson()
        val jsonAsObj = gson.fromJson(
            jsonString,
            JsonObject::class.java
        )

        // Stays null unless documentFormat exactly matches one of the listed names, and the match
        // is case-sensitive.
        var targetType: Class<out BarCodeFormattedResult?>? = null
        val documentFormat = jsonAsObj.get("documentFormat")

        // A missing property makes get return null, and the safe call then yields null, so the
        // method returns null.
        val docFmtString = documentFormat?.getAsString()
        if (docFmtString != null) {
            when (docFmtString) {
                "DisabilityCertificate" -> targetType =
                    MedicalCertificateDocument::class.java

                "SEPA" -> targetType = SEPADocument::class.java
                "GS1" -> targetType = Gs1Document::class.java
                "SwissQR" -> targetType = SwissQRDocument::class.java
                "AAMVA" -> targetType = AAMVADocument::class.java
                "VCard" -> targetType = VCardDocument::class.java
                "IDCardPDF417" -> targetType = IDCardPDF417Document::class.java
                "DEMedicalPlan" -> targetType = DEMedicalPlanDocument::class.java
                "BoardingPass" -> targetType = BoardingPassDocument::class.java
            }
        }

        if (targetType != null) {
            // The original text is parsed a second time rather than converting jsonAsObj, so the
            // chosen class's Gson mapping decides which fields are filled.
            return gson.fromJson(jsonString, targetType)
        }

        return null
    }
}
