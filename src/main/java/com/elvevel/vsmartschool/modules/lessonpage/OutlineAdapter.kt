/*
 * Binds a list of course sections to collapsible header rows. Each row shows the section name, an
 * HTML description in a WebView, and one child row per section item, built by hand into a
 * LinearLayout at bind time. ListAdapter diffs submitted lists with OutlineDiffUtilCallback.
 * onBindViewHolder passes the section, its position and the enrollment flag to
 * OutlineViewHolder.bind, then chooses how to load the description from the connectivity state and
 * wires the expand/collapse toggle. Download and delete icons appear only when isEnrolled is true,
 * and user actions are forwarded to OutlineAdapterListener with section and item indexes.
 */
package com.elvevel.vsmartschool.modules.lessonpage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vschoolcore.module.lessonplayer.page.PageViewClient
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.modules.fullscreen.WebViewDialogFragment
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

import timber.log.Timber

/**
 * isEnrolled and connectionUtility are read on every bind, so changing them affects only rows
 * bound afterwards; setIsEnrolled forces that rebind for the enrollment flag.
 */
class OutlineAdapter(
    var activity: Activity,
    var context: Context,
    var isEnrolled: Boolean?,
    var listener: OutlineAdapterListener,
    var connectionUtility: ConnectionUtility?,
) : ListAdapter<CourseSection, OutlineAdapter.OutlineViewHolder>(OutlineDiffUtilCallback()) {

    /**
     * Uses the section's own id as the RecyclerView item id, so the id follows the section rather
     * than its position in the list.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return item.id
    }

    /**
     * Looks up the header row's views once per inflated view and rebuilds the item rows on each
     * bind. The listener may be null, and every callback goes through ?., so a null listener makes
     * all clicks do nothing.
     */
    @SuppressLint("SetJavaScriptEnabled")
    class OutlineViewHolder(
        itemView: View,
        private val listener: OutlineAdapterListener?
    ) : RecyclerView.ViewHolder(itemView) {
        var header: TextView = itemView.findViewById(R.id.tvModuleHeader)
        var arrow: ImageView = itemView.findViewById(R.id.ivArrow)
        var description: WebView = itemView.findViewById(R.id.webDescription)
        var itemLayout: LinearLayout = itemView.findViewById(R.id.layoutSectionItems)
        var downloadHeader = itemView.findViewById<ImageView>(R.id.ivDownloadHeader)
        var deleteHeader = itemView.findViewById<ImageView>(R.id.ivDeleteHeader)
        var layoutChild: ConstraintLayout = itemView.findViewById(R.id.layoutOutlineChild)
        var layoutParent: ConstraintLayout = itemView.findViewById(R.id.layoutOutlineParent)
        var btnSeeMore = itemView.findViewById<TextView>(R.id.btnSeeMore)

        /**
         * headerIndex is the adapter position and goes back unchanged to the listener with each
         * action. Header icons follow downloadState first and fall back to isDownloaded only when
         * the state is none of 1, 2 or 3. Example: enrolled, downloadState 0 and isDownloaded
         * false shows only the download icon, while downloadState 1 shows only delete whatever
         * isDownloaded says.
         */
        fun bind(
            section: CourseSection,
            headerIndex: Int,
            isEnrolled: Boolean?
        ) {

            header.text = section.name

            // A null isEnrolled is treated like false, hiding both header icons.
            if (isEnrolled != null && isEnrolled == true) {
                when (section.downloadState) {
                    2 -> {
                        hide(downloadHeader)
                        hide(deleteHeader)
                    }
                    3 -> {
                        hide(downloadHeader)
                        hide(deleteHeader)
                    }
                    1 -> {
                        hide(downloadHeader)
                        show(deleteHeader)
                    }
                    else -> {
                        // A null isDownloaded hides both icons, so neither header action is
                        // offered.
                        if (section.isDownloaded == null) {
                            hide(downloadHeader)
                            hide(deleteHeader)
                        } else if (section.isDownloaded == true) {
                            hide(downloadHeader)
                            show(deleteHeader)
                        } else {
                            show(downloadHeader)
                            hide(deleteHeader)
                        }
                    }
                }
            } else {
                hide(downloadHeader)
                hide(deleteHeader)
            }

            // Holders are recycled, so the rows of the section shown before must be cleared;
            // without this, child rows would pile up across binds.
            itemLayout.removeAllViews()

            if (section.items != null && !section.items.isNullOrEmpty()) {
                // index is the item's position in section.items, counting null entries, and is
                // sent with headerIndex to onOpenSectionItem and downloadItem.
                section.items!!.forEachIndexed { index, item ->
                    val inflater = LayoutInflater.from(itemView.context)
                    val view = inflater.inflate(R.layout.item_outline_child2, null)
                    val itemView = view.findViewById<ConstraintLayout>(R.id.layoutChild)
                    val title = view.findViewById<TextView>(R.id.tvTitle)
                    val icon = view.findViewById<ImageView>(R.id.ivActivityIcon)
                    val delete = view.findViewById<ImageView>(R.id.ivDeleteChild)
                    val download = view.findViewById<ImageView>(R.id.ivDownloadChild)
                    val status = view.findViewById<TextView>(R.id.tvProgress)
                    title.text = item?.name ?: ""

                    // A null type id also leaves the default icon; every id other than 1 replaces
                    // it with ic_activity.
                    if (item?.sectionItemTypeId != null) {
                        when (item.sectionItemTypeId) {
                            1 -> {
                                // Lectures keep the layout's default icon
                            }
                            else -> {
                                icon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        R.drawable.ic_activity
                                    )
                                );
                            }
                        }
                    }

                    itemLayout.addView(view)
                    // Only items named "Lecture" can show download state. Any other named type
                    // hides delete, download and status, and a null type name leaves all three as
                    // the layout defines them.
                    if (item?.sectionItemTypeName != null) {
                        when (item.sectionItemTypeName) {
                            "Lecture" -> {
                                // Both icons start hidden so each branch below only has to show
                                // what it wants.
                                hide(delete)
                                hide(download)

                                // Content already marked downloaded takes precedence over
                                // downloadState: only delete is offered.
                                if (isEnrolled != null && isEnrolled == true && item.itemContent != null && item.itemContent!!.isDownloaded) {
                                    show(delete)
                                } else {
                                    if (isEnrolled != null && isEnrolled == true) {
                                        // States 3 and 2 show status text with no actions, for
                                        // example downloadProgress 45 shows "45%". State 4 shows
                                        // error text plus the download icon so the download can be
                                        // started again. State 1 shows delete, and any other state
                                        // shows download only when itemContent exists.
                                        when (item.downloadState) {
                                            3 -> {
                                                status.text = "Downloading..."
                                                show(status)
                                                hide(delete)
                                                hide(download)
                                            }
                                            2 -> {
                                                status.text = "${item.downloadProgress}%"
                                                show(status)
                                                hide(delete)
                                                hide(download)
                                            }
                                            4 -> {
                                                status.text = "Error..."
                                                show(status)
                                                show(download)
                                            }
                                            1 -> {
                                                hide(status)
                                                show(delete)
                                                hide(download)
                                            }
                                            else -> {
                                                hide(status)
                                                if (item.itemContent != null) {
                                                    show(download)
                                                } else {
                                                    hide(download)
                                                }
                                            }
                                        }
                                    } else {
                                        hide(status)
                                        hide(delete)
                                        hide(download)
                                    }
                                }
                            }
                            else -> {
                                hide(delete)
                                hide(download)
                                hide(status)
                            }
                        }
                    }

                    // A tap opens the item only for an enrolled user's downloaded lecture; other
                    // taps are ignored. The lambda captures item, index and headerIndex from this
                    // bind.
                    itemView.setOnClickListener {
                        if (item != null && item.sectionItemTypeName == "Lecture" && isEnrolled != null && isEnrolled == true && item.itemContent != null && item.itemContent!!.isDownloaded) {
                            listener?.onOpenSectionItem(item, headerIndex, index)
                        }
                    }

                    // Unlike downloadItem, the delete callback receives only the item, with no
                    // indexes.
                    delete.setOnClickListener {
                        listener?.deleteItem(item)
                    }
                    download.setOnClickListener {
                        listener?.downloadItem(item, headerIndex, index)
                    }
                }
            } else {
                Timber.d("NULL Section items")
            }

            // Header listeners are set on every bind, replacing those of the section this holder
            // showed before.
            downloadHeader.setOnClickListener {
                listener?.downloadSection(section, headerIndex)
            }
            deleteHeader.setOnClickListener {
                listener?.deleteSection(section)
            }
        }
    }

    /**
     * Rebinds every row because bind reads the enrollment flag only at bind time; otherwise
     * existing rows would keep their old icons.
     */
    fun setIsEnrolled(isEnrolled: Boolean?) {
        this.isEnrolled = isEnrolled;
        notifyDataSetChanged();
    }

    /**
     * Every row uses the same header layout, and all holders share the adapter's listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutlineViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_outline_header2, parent, false)
        return OutlineViewHolder(view, listener)
    }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    override fun onBindViewHolder(holder: OutlineViewHolder, position: Int) {
        val section = getItem(position)
        holder.bind(section, position, isEnrolled)

        // Offline: only a downloaded section shows its description
        if (connectionUtility != null && connectionUtility!!.isConnected() == false && section.isDownloaded == true) {
            show(holder.description);
            holder.description.settings.loadWithOverviewMode = true
            holder.description.settings.javaScriptEnabled = true
            holder.description.settings.allowFileAccess = true
            holder.description.settings.allowFileAccessFromFileURLs = false
            holder.description.settings.allowUniversalAccessFromFileURLs = false
            holder.description.settings.allowContentAccess = true
            holder.description.settings.cacheMode = WebSettings.LOAD_NO_CACHE

            // With downloadState 1 and a non-empty description, the saved file at
            // descriptionLocalPath is loaded. Otherwise the description HTML is loaded inline,
            // after the css_tag, jquery_tag and jqmath_tag string resources, against the base URL
            // in R.string.path.
            if (section.downloadState == 1 && !section.description.isNullOrEmpty()) {
                holder.description?.loadUrl("file:///" + section.descriptionLocalPath)
            } else {
                holder.description.loadDataWithBaseURL(
                    context.getString(R.string.path),
                    context.getString(R.string.css_tag) + context.getString(
                        R.string.jquery_tag
                    ) + context.getString(R.string.jqmath_tag) + section.description,
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        } else if (connectionUtility != null && connectionUtility!!.isConnected() == true) {
            show(holder.description);

            holder.description.settings.loadWithOverviewMode = true;
            holder.description.settings.javaScriptEnabled = true;
            holder.description.settings.allowFileAccess = true;
            holder.description.settings.allowFileAccessFromFileURLs = false;
            holder.description.settings.allowUniversalAccessFromFileURLs = false;
            holder.description.settings.allowContentAccess = true;
            holder.description.settings.cacheMode = WebSettings.LOAD_NO_CACHE;

            // Only the online branch sets PageViewClient and the See more handler; the offline
            // branch sets neither.
            holder.description?.webViewClient = PageViewClient(holder.description, context)

            // Same choice as the offline branch: a downloaded description file takes precedence
            // over inline HTML.
            if (section.downloadState == 1 && !section.description.isNullOrEmpty()) {
                holder.description?.loadUrl("file:///" + section.descriptionLocalPath)
            } else {
                holder.description.loadDataWithBaseURL(
                    context.getString(R.string.path),
                    context.getString(R.string.css_tag) + context.getString(
                        R.string.jquery_tag
                    ) + context.getString(R.string.jqmath_tag) + section.description,
                    "text/html",
                    "UTF-8",
                    null
                )
            }

            // Opens the full description in a WebViewDialogFragment, passing the section name and
            // raw description in its arguments bundle. The cast requires context to be a
            // FragmentActivity; otherwise a ClassCastException is thrown when the button is
            // tapped.
            holder.btnSeeMore.setOnClickListener {
                val webViewDialog = WebViewDialogFragment()

                val bundle = Bundle()
                bundle.putString("ARG_OUTLINE_TITLE_HEADER", section.name)
                bundle.putString("ARG_OUTLINE_DESCRIPTION", section.description)
                val fm = (context as FragmentActivity).supportFragmentManager
                webViewDialog.arguments = bundle
                webViewDialog.show(fm, "WEB_VIEW_DIALOG_FRAGMENT")
            }
        } else {
            hide(holder.description)
        }

        // showingFirst is local to this bind, so each rebind resets it to false. The first tap
        // after a bind takes the second branch, hiding the child rows and using light_blue on
        // white. The next tap shows the rows with white on light_blue.
        var showingFirst = false
        holder.itemView.setOnClickListener {
            // The branch's last expression, false or true, becomes the new value, so taps
            // alternate between the two looks.
            showingFirst = if (showingFirst) {
                holder.layoutChild.visibility = View.VISIBLE
                holder.layoutParent.setBackgroundColor(ContextCompat.getColor(context, R.color.light_blue))
                holder.arrow.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_arrow_left)
                )
                // Header text and icons are tinted to match the background chosen in each branch,
                // so they stay visible against it.
                holder.arrow!!.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN)
                holder.header!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.downloadHeader!!.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN)
                holder.deleteHeader!!.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN)
                false
            } else {
                holder.layoutChild.visibility = View.GONE
                holder.layoutParent.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                holder.arrow.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_arrow_right)
                )
                holder.arrow!!.setColorFilter(ContextCompat.getColor(context, R.color.light_blue), android.graphics.PorterDuff.Mode.SRC_IN)
                holder.header!!.setTextColor(ContextCompat.getColor(context, R.color.light_blue))
                holder.downloadHeader!!.setColorFilter(ContextCompat.getColor(context, R.color.light_blue), android.graphics.PorterDuff.Mode.SRC_IN)
                holder.deleteHeader!!.setColorFilter(ContextCompat.getColor(context, R.color.light_blue), android.graphics.PorterDuff.Mode.SRC_IN)
                true
            }
        }
    }
}
