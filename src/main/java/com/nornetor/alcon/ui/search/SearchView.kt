/*
 * Builds a search box by inflating a layout into this RelativeLayout and wiring up its text field
 * and right-hand icon. Each constructor runs the same setup, so the child views exist before any
 * public method is called. The keyboard's search action hides the keyboard, drops focus and hands
 * the current text to the single registered listener. Every text change calls updateIcon.
 */
package com.nornetor.alcon.ui.search

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.hideKeyboard

class SearchView : RelativeLayout {

    private lateinit var searchEditText: EditText
    private lateinit var rightImageView: ImageView
    private var searchListener: SearchListener? = null

    constructor(context: Context): super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        initView(context)
    }

    interface SearchListener {
        fun onSearch(keyword: String)
    }

    /**
     * The layout is inflated without a parent and then added as a child, so the text field and
     * icon sit inside this view.
     */
    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.search_layout, null)
        rightImageView = view.findViewById(R.id.search_layout_icon)
        searchEditText = view.findViewById(R.id.search_layout_edit_text)
        searchEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun afterTextChanged(p0: Editable?) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateIcon()
            }
        })
        // The icon clears the text only when there is text. On empty input a tap does nothing.
        rightImageView.setOnClickListener {
            if (!isEmpty()) {
                searchEditText.text.clear()
                searchEditText.requestFocus()
            }
        }
        // Every editor action hides the keyboard and clears focus. Only the search action reaches
        // the listener, and it is marked as handled by returning true.
        searchEditText.setOnEditorActionListener { v, actionId, _ ->
            hideKeyboard()
            searchEditText.clearFocus()

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchListener?.onSearch(v.text.toString())
                true
            } else false
        }
        addView(view)
    }

    /**
     * A later call replaces the earlier listener, since only one is held.
     */
    fun setOnSearchListener(listener: SearchListener) {
        this.searchListener = listener
    }

    fun updateIcon() {
        val keyWord = searchEditText.text.toString()
        isEmpty()
        rightImageView.setImageResource(R.drawable.ic_search)
    }

    private fun isEmpty() = TextUtils.isEmpty(searchEditText.text.toString())

    /**
     * This reads the live text, so it can differ from the last keyword sent to onSearch.
     */
    fun getKeyWord() = searchEditText.text.toString()

    fun clean() {
        searchEditText.text.clear()
    }

}
