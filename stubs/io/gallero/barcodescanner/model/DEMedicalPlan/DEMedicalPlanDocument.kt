// Stand-in for the scanner SDK's native barcode engine (not in the tree): a parsed DEMedicalPlanDocument (its fields come from the engine's JSON). See README "Stand-ins".
package io.gallero.barcodescanner.model.DEMedicalPlan

import io.gallero.barcodescanner.model.BarCodeFormattedResult

class DEMedicalPlanDocument : BarCodeFormattedResult()
