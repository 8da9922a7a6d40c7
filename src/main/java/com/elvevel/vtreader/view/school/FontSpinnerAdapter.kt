/*
 * Shows a list of FontType values as rows whose label comes from FontTypes.getFontTitle and whose
 * text is drawn in the matching bundled font. The row layout is the night or normal one, depending
 * on nightMode. BaseAdapter's default drop-down view calls getView, so closed and open spinner
 * rows look alike. setData swaps the backing list and notifies observers to redraw.
 */
package com.elvevel.vtreader.view.school

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.model.FontType
import com.elvevel.vtreader.core.model.FontTypes

class FontSpinnerAdapter(
    var list: ArrayList<FontType>,
    var context: Context,
    var nightMode: Boolean = false,
) : BaseAdapter() {

    /**
     * Inflates a fresh row with no parent on every call, then sets the title and typeface for the
     * font at position; position must lie within list.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(context)
        val view = if (nightMode)
            inflater.inflate(R.layout.item_font_spinner_night, null)
        else
            inflater.inflate(R.layout.item_font_spinner, null)
        val font = list[position]
        val tvFontTitle = view.findViewById<TextView>(R.id.tvFontTitle)
        tvFontTitle.text = FontTypes.getFontTitle(font)
        changeFontStyle(font, tvFontTitle)

        return view
    }

    /**
     * Looks the enum value up in a fixed mapping to font resources. Values without an entry yield
     * null, and the TextView keeps its current typeface. Any exception from loading a font is
     * printed and swallowed, so that row falls back to its default face.
     */
    private fun changeFontStyle(font: FontType, textView: TextView) {
        try {
            val typeface: Typeface? = when (font) {
                FontType.ATHELAS -> {
                    ResourcesCompat.getFont(context, R.font.athelas_regular)
                }
                FontType.CHARTER -> {
                    ResourcesCompat.getFont(context, R.font.charter_regular)
                }
                FontType.GEORGIA -> {
                    ResourcesCompat.getFont(context, R.font.georgia)
                }
                FontType.IOWAN -> {
                    ResourcesCompat.getFont(context, R.font.iowan)
                }
                FontType.PALATINO -> {
                    ResourcesCompat.getFont(context, R.font.palatino)
                }
                FontType.SF -> {
                    ResourcesCompat.getFont(context, R.font.sanfrans)
                }
                FontType.NY -> {
                    ResourcesCompat.getFont(context, R.font.newyork)
                }
                FontType.SERAVEK -> {
                    ResourcesCompat.getFont(context, R.font.seravek)
                }
                FontType.TNF -> {
                    ResourcesCompat.getFont(context, R.font.times_regular)
                }
                else -> null
            }
            typeface?.let {
                textView.typeface = typeface
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getItem(position: Int): FontType {
        return list[position]
    }

    /**
     * Returns the position itself, so an id is not tied to a particular FontType and can mean a
     * different font after setData.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Stores the passed list reference rather than a copy, so later edits to that list appear on
     * the next redraw.
     */
    fun setData(list: ArrayList<FontType>) {
        this.list = list
        notifyDataSetChanged()
    }

}
