/*
 * Shows shelf books in a diffing RecyclerView list. A tap on a row reports openBook, and a long
 * press reports outdatedBook, updateBook or deleteBook depending on the row's download state.
 * Binding the last row signals the bottom-reached listener.
 */
package com.elvevel.vsmartschool.modules.shelf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.elvevel.vschoolcore.module.shelf.Book
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.OnBottomReachedListener

class ShelfListAdapter(
    private var callback: ShelfListCallback? = null,
    var onBottomReachedListener: OnBottomReachedListener?
) : ListAdapter<Book, BookItemViewHolder>(BookDiffUtilCallback()){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_shelf_list, parent, false)
        return BookItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BookItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // With 20 items, binding position 19 fires onBottomReached(19). This can fire again
        // whenever that row is rebound.
        if (position==itemCount-1) onBottomReachedListener?.onBottomReached(position)
        // Listeners are set again on every bind, so they capture the item now at this position.
        holder.itemView.setOnClickListener{
            callback?.openBook(item)
        }
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                when (item.downloadState) {
                    // download state 5: book is outdated
                    5 -> {
                        callback?.outdatedBook(item)
                    }
                    // download state 6: an update is available
                    6 -> {
                        callback?.updateBook(item)
                    }
                    else -> callback?.deleteBook(item)

                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true
            }

        })
    }
}
