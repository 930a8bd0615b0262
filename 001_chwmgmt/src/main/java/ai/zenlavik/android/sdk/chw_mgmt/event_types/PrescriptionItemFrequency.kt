package ai.zenlavik.android.sdk.chw_mgmt.event_types

/**
 * Unlike most enums here, these constants are uppercase, except other.
 */
enum class PrescriptionItemFrequency {
    AM, //Ante Meridiem
    PM, //Post Meridiem
    OD, //Once daily
    BD, //Twice daily
    TDS, //Thrice daily
    QDS, //4 times daily
    OM, //Omni Mane
    ON, //Omni Nocte
    CC, //With meals
    PC, //After meals
    AC, //Before meals
    PRN, //As needed
    other
}
