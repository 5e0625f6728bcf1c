/*
 * Lists document categories, each tagged with a lowercase key held in mimeType. The companion
 * builds a map from key to constant once, when it is first initialized, by walking every constant.
 */
package app.blobs.model

enum class DocumentType(val mimeType: String) {
    ACADEMIA("academia"),
    ACCOUNTING("accounting"),
    APPLICATION("application"),
    BUSINESS_CARD("businesscard"),
    CASE_FILE("casefile"),
    CERTIFICATE("certificate"),
    CONFIRMATION("confirmation"),
    CONTRACT("contract"),
    DELIVERY_NOTE("deliverynote"),
    DISCOUNT("discount"),
    FORM("form"),
    HEALTH("health"),
    HOME("home"),
    INFO("info"),
    INVOICE("invoice"),
    MANUAL("manual"),
    OFFER("offer"),
    ORDER("order"),
    PAYMENT_REMINDER("paymentreminder"),
    PAY_SLIP("payslip"),
    POLICY("policy"),
    POWER_OFF_ATTORNEY("powerofattorney"),
    PRESS_RELEASE("pressrelease"),
    RECEIPT("receipt"),
    REPORT("report"),
    STATEMENT("statement"),
    STUDIES("studies"),
    TAC("tac"),
    TAX("tax"),
    TERMINATION("termination"),
    TICKET("ticket"),
    UNKNOWN("unknown"),
    WILL("will")
    ;


    companion object {

        private var extensions =  listOf<String>()

        private val mimeTypeMap = HashMap<String, DocumentType>()

        /**
         * All keys are distinct here; if two constants shared a key, the later one in declaration
         * order would overwrite the earlier entry.
         */
        init {
            for (docType in values()) {
                mimeTypeMap[docType.mimeType] = docType
            }
        }
    }
}
