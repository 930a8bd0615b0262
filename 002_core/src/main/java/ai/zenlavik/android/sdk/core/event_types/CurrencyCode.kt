/*
 * Lists the currency codes an event may carry, so no value outside the list can be passed.
 */
package ai.zenlavik.android.sdk.core.event_types

/**
 * ISO 4217 currency codes. The constant name is the value sent, e.g. USD.
 */
@Suppress("unused")
enum class CurrencyCode {
    /**
     * Codes are kept in alphabetical order. Enum ordinals follow declaration order, so inserting a
     * code shifts the ordinal of every code after it.
     */
    AED, AFN, ALL, AMD, AOA, ARS, AUD, AWG, AZN, BAM, BBD, BDT,
    BGN, BHD, BIF, BMD, BND, BOB, BRL, BSD, BTN, BWP, BYN, BZD,
    CAD, CDF, CHF, CLP, CNY, COP, CRC, CUP, CVE, CZK, DJF, DKK,
    DOP, DZD, EGP, ERN, ETB, EUR, FJD, FKP, GBP, GEL, GHS, GIP,
    GMD, GNF, GTQ, GYD, HKD, HNL, HTG, HUF, IDR, ILS, INR, IQD,
    IRR, ISK, JMD, JOD, JPY, KES, KGS, KHR, KMF, KPW, KRW, KWD,
    KYD, KZT, LAK, LBP, LKR, LRD, LSL, LYD, MAD, MDL, MGA, MKD,
    MMK, MNT, MOP, MRU, MUR, MVR, MWK, MXN, MYR, MZN, NAD, NGN,
    NIO, NOK, NPR, NZD, OMR, PAB, PEN, PGK, PHP, PKR, PLN, PYG,
    QAR, RON, RSD, RUB, RWF, SAR, SBD, SCR, SDG, SEK, SGD, SHP,
    SLE, SOS, SRD, SSP, STN, SVC, SYP, SZL, THB, TJS, TMT, TND,
    TOP, TRY, TTD, TWD, TZS, UAH, UGX, USD, UYU, UZS, VES, VND,
    VUV, WST, XAF, XCD, XCG, XOF, XPF, YER, ZAR, ZMW, ZWG
}
