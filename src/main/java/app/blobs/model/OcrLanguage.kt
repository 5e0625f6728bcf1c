/*
 * Maps OCR languages between the tag the OCR data uses (ocrBlobLanguageTag) and the language tags
 * that name them elsewhere. The companion runs lookups in both directions by scanning values()
 * linearly. It can also turn a collection of constants into its list of OCR tags. Constants whose
 * languageTags list is empty can only be found by their OCR tag, never from a language tag.
 */
package app.blobs.model

/**
 * ocrBlobLanguageTag differs for every constant and is the exact key fromOcrBlobLanguageTag
 * matches. languageTags may hold a short code, a three-letter code, a script-qualified tag, or
 * nothing.
 */
enum class OcrLanguage(
    val ocrBlobLanguageTag: String,
    val languageTags: List<String>,
) {
    /**
     * Both forms are listed, so fromLanguageTag("af") and fromLanguageTag("afr") both return AFR.
     */
    AFR(
        ocrBlobLanguageTag = "afr",
        languageTags = listOf("af", "afr")
    ),
    AMH(
        ocrBlobLanguageTag = "amh",
        languageTags = listOf("am", "amh")
    ),
    ARA(
        ocrBlobLanguageTag = "ara", languageTags = listOf("ar", "ara")
    ),
    ASM(
        ocrBlobLanguageTag = "asm", languageTags = listOf("as", "asm")
    ),
    AZE(
        ocrBlobLanguageTag = "aze", languageTags = listOf("az", "aze")
    ),
    /**
     * Only the script-qualified tag is listed: "az" and "aze" resolve to AZE, and only the exact
     * string "az-Cyrl" reaches this constant.
     */
    AZE_CYRL(
        ocrBlobLanguageTag = "aze_cyrl", languageTags = listOf("az-Cyrl")
    ),
    BEL(
        ocrBlobLanguageTag = "bel", languageTags = listOf("be", "bel")
    ),
    BEN(
        ocrBlobLanguageTag = "ben", languageTags = listOf("bn", "ben")
    ),
    BOD(
        ocrBlobLanguageTag = "bod", languageTags = listOf("bo", "bod")
    ),
    BOS(
        ocrBlobLanguageTag = "bos", languageTags = listOf("bs", "bos")
    ),
    BUL(
        ocrBlobLanguageTag = "bul", languageTags = listOf("bg", "bul")
    ),
    CAT(
        ocrBlobLanguageTag = "cat", languageTags = listOf("ca", "cat")
    ),
    /**
     * With an empty list, fromLanguageTag returns CEB for no input, so this constant is reachable
     * only through fromOcrBlobLanguageTag("ceb") or a direct reference.
     */
    CEB(
        ocrBlobLanguageTag = "ceb", languageTags = emptyList()
    ),
    CES(
        ocrBlobLanguageTag = "ces",  languageTags = listOf("cs", "ces")
    ),
    /**
     * "zh" alone matches neither Chinese constant; a caller must pass exactly "zh-Hans" here, or
     * "zh-Hant" for CHI_TRA.
     */
    CHI_SIM(
        ocrBlobLanguageTag = "chi_sim",  languageTags = listOf("zh-Hans")
    ),
    CHI_TRA(
        ocrBlobLanguageTag = "chi_tra", languageTags = listOf("zh-Hant")
    ),
    CHR(
        ocrBlobLanguageTag = "chr",
        languageTags = emptyList()
    ),
    CYM(
        ocrBlobLanguageTag = "cym", languageTags = listOf("cy", "cym")
    ),
    DAN(
        ocrBlobLanguageTag = "dan", languageTags = listOf("da", "dan")
    ),
    /**
     * Example: fromLanguageTag("de") gives DEU, and toOcrBlobLanguageTags(listOf(DEU, ENG)) gives
     * ["deu", "eng"].
     */
    DEU(
        ocrBlobLanguageTag = "deu", languageTags = listOf("de", "deu")
    ),
    DZO(
        ocrBlobLanguageTag = "dzo", languageTags = listOf("dz", "dzo")
    ),
    ELL(
        ocrBlobLanguageTag = "ell", languageTags = listOf("el", "ell")
    ),
    ENG(
        ocrBlobLanguageTag = "eng", languageTags = listOf("en", "eng")
    ),
    /**
     * Because this list is empty, "en" and "eng" resolve only to ENG; ENM is reached only through
     * "enm".
     */
    ENM(
        ocrBlobLanguageTag = "enm",
        languageTags = emptyList()
    ),
    EPO(
        ocrBlobLanguageTag = "epo", languageTags = listOf("eo", "epo")
    ),
    EST(
        ocrBlobLanguageTag = "est", languageTags = listOf("et", "est")
    ),
    EUS(
        ocrBlobLanguageTag = "eus", languageTags = listOf("eu", "eus")
    ),
    FAS(
        ocrBlobLanguageTag = "fas", languageTags = listOf("fa", "fas")
    ),
    FIN(
        ocrBlobLanguageTag = "fin", languageTags = listOf("fi", "fin")
    ),
    FRA(
        ocrBlobLanguageTag = "fra", languageTags = listOf("fr", "fra")
    ),
    /**
     * FRK and FRM both have empty lists, so "fr" and "fra" map only to FRA.
     */
    FRK(
        ocrBlobLanguageTag = "frk",
        languageTags = emptyList()
    ),
    FRM(
        ocrBlobLanguageTag = "frm",
        languageTags = emptyList()
    ),
    GLE(
        ocrBlobLanguageTag = "gle", languageTags = listOf("ga", "gle")
    ),
    /**
     * Only "gl" is listed, so fromLanguageTag("glg") returns null even though the OCR tag is
     * "glg".
     */
    GLG(
        ocrBlobLanguageTag = "glg", languageTags = listOf("gl")
    ),
    GRC(
        ocrBlobLanguageTag = "grc",
        languageTags = emptyList()
    ),
    GUJ(
        ocrBlobLanguageTag = "guj",  languageTags = listOf("gu", "guj")
    ),
    HAT(
        ocrBlobLanguageTag = "hat", languageTags = listOf("ht", "hat")
    ),
    HEB(
        ocrBlobLanguageTag = "heb", languageTags = listOf("he", "heb")
    ),
    HIN(
        ocrBlobLanguageTag = "hin", languageTags = listOf("hi", "hin")
    ),
    HRV(
        ocrBlobLanguageTag = "hrv", languageTags = listOf("hr", "hrv")
    ),
    HUN(
        ocrBlobLanguageTag = "hun", languageTags = listOf("hu", "hun")
    ),
    IKU(
        ocrBlobLanguageTag = "iku", languageTags = listOf("iu", "iku")
    ),
    IND(
        ocrBlobLanguageTag = "ind", languageTags = listOf("id", "ind")
    ),
    ISL(
        ocrBlobLanguageTag = "isl", languageTags = listOf("is", "isl")
    ),
    ITA(
        ocrBlobLanguageTag = "ita", languageTags = listOf("it", "ita")
    ),
    /**
     * With an empty list, "it" and "ita" resolve only to ITA; ITA_OLD needs its OCR tag "ita_old".
     */
    ITA_OLD(
        ocrBlobLanguageTag = "ita_old",
        languageTags = emptyList()
    ),
    JAV(
        ocrBlobLanguageTag = "jav", languageTags = listOf("jv", "jav")
    ),
    JPN(
        ocrBlobLanguageTag = "jpn",  languageTags = listOf("ja", "jpn")
    ),
    KAN(
        ocrBlobLanguageTag = "kan", languageTags = listOf("kn", "kan")
    ),
    KAT(
        ocrBlobLanguageTag = "kat", languageTags = listOf("ka", "kat")
    ),
    /**
     * Reachable only as "kat_old"; "ka" and "kat" give KAT.
     */
    KAT_OLD(
        ocrBlobLanguageTag = "kat_old",
        languageTags = emptyList()
    ),
    KAZ(
        ocrBlobLanguageTag = "kaz", languageTags = listOf("kk", "kaz")
    ),
    KHM(
        ocrBlobLanguageTag = "khm", languageTags = listOf("km", "khm")
    ),
    KIR(
        ocrBlobLanguageTag = "kir", languageTags = listOf("ky", "kir")
    ),
    KOR(
        ocrBlobLanguageTag = "kor", languageTags = listOf("ko", "kor")
    ),
    KUR(
        ocrBlobLanguageTag = "kur", languageTags = listOf("ku", "kur")
    ),
    LAO(
        ocrBlobLanguageTag = "lao", languageTags = listOf("lo", "lao")
    ),
    LAT(
        ocrBlobLanguageTag = "lat", languageTags = listOf("la", "lat")
    ),
    LAV(
        ocrBlobLanguageTag = "lav", languageTags = listOf("lv", "lav")
    ),
    LIT(
        ocrBlobLanguageTag = "lit", languageTags = listOf("lt", "lit")
    ),
    MAL(
        ocrBlobLanguageTag = "mal", languageTags = listOf("ml", "mal")
    ),
    MAR(
        ocrBlobLanguageTag = "mar", languageTags = listOf("mr", "mar")
    ),
    MKD(
        ocrBlobLanguageTag = "mkd", languageTags = listOf("mk", "mkd")
    ),
    MLT(
        ocrBlobLanguageTag = "mlt",  languageTags = listOf("mt", "mlt")
    ),
    MSA(
        ocrBlobLanguageTag = "msa",  languageTags = listOf("ms", "msa")
    ),
    MYA(
        ocrBlobLanguageTag = "mya",  languageTags = listOf("my", "mya")
    ),
    NEP(
        ocrBlobLanguageTag = "nep",  languageTags = listOf("ne", "nep")
    ),
    NLD(
        ocrBlobLanguageTag = "nld",  languageTags = listOf("nl", "nld")
    ),
    NOR(
        ocrBlobLanguageTag = "nor",
        languageTags = listOf("no", "nor")
    ),
    ORI(
        ocrBlobLanguageTag = "ori",  languageTags = listOf("or", "ori")
    ),
    PAN(
        ocrBlobLanguageTag = "pan",  languageTags = listOf("pa", "pan")
    ),
    POL(
        ocrBlobLanguageTag = "pol",  languageTags = listOf("pl", "pol")
    ),
    POR(
        ocrBlobLanguageTag = "por",  languageTags = listOf("pt", "por")
    ),
    PUS(
        ocrBlobLanguageTag = "pus",  languageTags = listOf("ps", "pus")
    ),
    RON(
        ocrBlobLanguageTag = "ron",  languageTags = listOf("ro", "ron")
    ),
    RUS(
        ocrBlobLanguageTag = "rus",  languageTags = listOf("ru", "rus")
    ),
    SAN(
        ocrBlobLanguageTag = "san",  languageTags = listOf("sa", "san")
    ),
    SIN(
        ocrBlobLanguageTag = "sin",  languageTags = listOf("si", "sin")
    ),
    SLK(
        ocrBlobLanguageTag = "slk",  languageTags = listOf("sk", "slk")
    ),
    SLV(
        ocrBlobLanguageTag = "slv",  languageTags = listOf("sl", "slv")
    ),
    SPA(
        ocrBlobLanguageTag = "spa",  languageTags = listOf("es", "spa")
    ),
    /**
     * Reachable only as "spa_old"; "es" and "spa" give SPA.
     */
    SPA_OLD(
        ocrBlobLanguageTag = "spa_old",
        languageTags = emptyList()
    ),
    SQI(
        ocrBlobLanguageTag = "sqi",  languageTags = listOf("sq", "sqi")
    ),
    SRP(
        ocrBlobLanguageTag = "srp",  languageTags = listOf("sr", "srp")
    ),
    /**
     * "sr" resolves to SRP; only the exact string "sr-Latn" reaches SRP_LATN, so a longer tag such
     * as "sr-Latn-RS" returns null.
     */
    SRP_LATN(
        ocrBlobLanguageTag = "srp_latn", languageTags = listOf("sr-Latn")
    ),
    SWA(
        ocrBlobLanguageTag = "swa",  languageTags = listOf("sw", "swa")
    ),
    SWE(
        ocrBlobLanguageTag = "swe",  languageTags = listOf("sv", "swe")
    ),
    /**
     * SYR, like CHR and GRC, has no language tags and is found only through its OCR tag.
     */
    SYR(
        ocrBlobLanguageTag = "syr",
        languageTags = emptyList()
    ),
    TAM(
        ocrBlobLanguageTag = "tam",  languageTags = listOf("ta", "tam")
    ),
    TEL(
        ocrBlobLanguageTag = "tel",  languageTags = listOf("te", "tel")
    ),
    TGK(
        ocrBlobLanguageTag = "tgk",  languageTags = listOf("tg", "tgk")
    ),
    TGL(
        ocrBlobLanguageTag = "tgl",  languageTags = listOf("tl", "tgl")
    ),
    THA(
        ocrBlobLanguageTag = "tha",  languageTags = listOf("th", "tha")
    ),
    TIR(
        ocrBlobLanguageTag = "tir",  languageTags = listOf("ti", "tir")
    ),
    TUR(
        ocrBlobLanguageTag = "tur",  languageTags = listOf("tr", "tur")
    ),
    UIG(
        ocrBlobLanguageTag = "uig",  languageTags = listOf("ug", "uig")
    ),
    UKR(
        ocrBlobLanguageTag = "ukr",  languageTags = listOf("uk", "ukr")
    ),
    URD(
        ocrBlobLanguageTag = "urd",  languageTags = listOf("ur", "urd")
    ),
    UZB(
        ocrBlobLanguageTag = "uzb",  languageTags = listOf("uz", "uzb")
    ),
    /**
     * Same pattern as AZE_CYRL: "uz" gives UZB, and only "uz-Cyrl" gives this constant.
     */
    UZB_CYRL(
        ocrBlobLanguageTag = "uzb_cyrl", languageTags = listOf("uz-Cyrl")
    ),
    VIE(
        ocrBlobLanguageTag = "vie",  languageTags = listOf("vi", "vie")
    ),
    YID(
        ocrBlobLanguageTag = "yid",  languageTags = listOf("yi", "yid")
    ),
    /**
     * The semicolon closes the constant list so the companion can follow; the trailing comma after
     * YID is allowed before it.
     */
    ;


    /**
     * fromLanguageTag compares the whole string exactly and case-sensitively against each list. It
     * returns the first constant in declaration order that lists the string. So "DE", "de-DE" or
     * an empty string give null, while script-qualified tags such as "zh-Hans" and "sr-Latn" match
     * as well. No tag appears in two lists, so declaration order does not change any result today.
     */
    companion object {

        /**
         * The constant listing [languageTag] (a two- or three-letter code such as "de" or "deu"),
         * or null.
         */
        fun fromLanguageTag(languageTag: String): OcrLanguage? =
            values().firstOrNull { languageTag in it.languageTags }

        /**
         * Scans linearly with exact, case-sensitive equality; "DEU" or an unknown tag returns null
         * rather than throwing.
         */
        fun fromOcrBlobLanguageTag(ocrBlobName: String): OcrLanguage? {
            for (language in values()) {
                if (language.ocrBlobLanguageTag == ocrBlobName) {
                    return language
                }
            }
            return null
        }

        /**
         * Keeps input order and duplicates, one tag per element, and presizes the list to the
         * input's size; an empty collection yields an empty list. Example: a collection iterating
         * SPA then DEU gives ["spa", "deu"].
         */
        fun toOcrBlobLanguageTags(languages: Collection<OcrLanguage>): List<String> {
            val languageTags = ArrayList<String>(languages.size)
            for(language in languages) {
                language.ocrBlobLanguageTag.let {
                    languageTags.add(it)
                }
            }
            return languageTags
        }
    }
}
