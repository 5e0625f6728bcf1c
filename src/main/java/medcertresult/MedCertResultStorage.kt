/*
 * In-memory storage for medical certificate recognizer results, giving MemoryResultStorage the
 * result class.
 */
package medcertresult

import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.result.MemoryResultStorage

class MedCertResultStorage :
    MemoryResultStorage<MedicalCertificateRecognizerResult>(MedicalCertificateRecognizerResult::class.java)
