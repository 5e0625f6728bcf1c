// Stand-in for the scanner SDK's native NFC passport reader (not in the tree). See README "Stand-ins".
package io.gallero.nfcscanner.passport

interface AlroLioLoadCallback {
    fun onError(nfcLoadErrorType: AlroLioLoadErrorType)

    fun onSuccess(data: AlroLioData)
}
