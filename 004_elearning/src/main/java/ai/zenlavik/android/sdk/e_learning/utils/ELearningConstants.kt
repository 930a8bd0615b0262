package ai.zenlavik.android.sdk.e_learning.utils

internal object ELearningConstants {
    /**
     * Being const, it's inlined where used; callers need recompiling after changes.
     */
    const val contentBlockName = "e-learning"
}
