/*
 * Inflates the default in-app message layout and keeps its root along with the title text, sub
 * text and close button views, so callers reach them without looking them up again.
 */
package ai.zenlavik.android.sdk.core.databinding

import ai.zenlavik.android.sdk.core.R

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

/**
 * View binding of res/layout/default_inapp_message_layout.xml, written by hand since no binding is
 * generated in this build.
 */
class DefaultInappMessageLayoutBinding private constructor(
    val root: View,
    val TitleText: TextView,
    val SubText: TextView,
    val btnClosePopup: Button,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): DefaultInappMessageLayoutBinding {
            // With a null parent and attachToRoot false, the layout's root comes back detached for
            // the caller to place.
            val root = inflater.inflate(R.layout.default_inapp_message_layout, null, false)
            // Each !! fails at once if the layout lacks that id.
            return DefaultInappMessageLayoutBinding(
                root,
                root.findViewById<TextView>(R.id.TitleText)!!,
                root.findViewById<TextView>(R.id.SubText)!!,
                root.findViewById<Button>(R.id.btnClosePopup)!!,
            )
        }
    }
}
