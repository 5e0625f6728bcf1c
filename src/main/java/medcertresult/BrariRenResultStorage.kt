package medcertresult

import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.result.MemoryResultStorage

class BrariRenResultStorage :
    MemoryResultStorage<MedicalCertificateRecognizerResult>(MedicalCertificateRecognizerResult::class.java)
