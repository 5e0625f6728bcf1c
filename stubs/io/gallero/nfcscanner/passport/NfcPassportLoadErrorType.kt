// Stand-in for the scanner SDK's native NFC passport reader (not in the tree). See README "Stand-ins".
package io.gallero.nfcscanner.passport

enum class NfcPassportLoadErrorType { LICENSE_ERROR, AUTHENTICATE_FAIL, IO_ERROR, LOAD_GROUPS_FAIL }
