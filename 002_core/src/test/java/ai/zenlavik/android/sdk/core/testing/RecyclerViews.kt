/*
 * Builds a Robolectric activity holding a real RecyclerView with an adapter of blank, fixed-height
 * rows, so impression tests can scroll a laid-out list and see which rows are attached. The
 * function creates the activity, attaches the list inside a fixed-height FrameLayout, then idles
 * the main looper so layout has run before the list is returned.
 */
package ai.zenlavik.android.sdk.core.testing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A RecyclerView 300 px high with [itemCount] items of 100 px in an activity, laid out: items 0 to 2 show. */
fun showRecyclerView(itemCount: Int): RecyclerView {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val recyclerView = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    // Every row is exactly 100 px high. Callers' visibility arithmetic relies on
                    // this height together with the 300 px parent below, so changing either one
                    // changes which positions show.
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = itemCount
        }
    }
    activity.setContentView(FrameLayout(activity).apply { addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, 300) })
    // Layout is queued on the main looper. Without this idle, the pending layout pass may not have
    // run, and no rows would be attached when the caller starts tracking.
    shadowOf(Looper.getMainLooper()).idle()
    return recyclerView
}
