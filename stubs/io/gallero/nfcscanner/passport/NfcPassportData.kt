// Stand-in for the scanner SDK's native NFC passport reader (not in the tree): the data read from a passport chip. See README "Stand-ins".
package io.gallero.nfcscanner.passport

import android.graphics.Bitmap

class NfcPassportData(
    val dg1Data: List<Item<NFCDatagroupDG1FieldName>>?,
    val dg2Data: List<Item<NFCDatagroupDG2FieldName>>?,
    val dg2Image: Bitmap?
) {
    data class Item<K>(val key: K, val value: String)
}
