/*
 * Binds StorageResultRepository to medical certificate recognizer results; the storage passed in
 * goes straight to the base class.
 */
package medcertresult

import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.result.ResultStorage
import io.gallero.sdk.ui.result.StorageResultRepository

class MedCertResultRepository(storage: ResultStorage<MedicalCertificateRecognizerResult>) :
    StorageResultRepository<MedicalCertificateRecognizerResult>(storage)
