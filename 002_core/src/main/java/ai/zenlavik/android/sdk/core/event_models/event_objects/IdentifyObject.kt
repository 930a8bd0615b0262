/*
 * Names a user by id with an identity action; the referral code defaults to empty and block
 * details are optional.
 */
package ai.zenlavik.android.sdk.core.event_models.event_objects

import ai.zenlavik.android.sdk.core.event_types.IdentityAction

data class IdentifyObject(
    var userId: String,
    var action: IdentityAction,
    var referralCode: String = "",
    var blocked: BlockedObject? = null
)
