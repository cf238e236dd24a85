/*
 * Combines a label, a text field and an initially hidden remove button into one FrameLayout, with
 * the label and hint taken from XML attributes. Callers tag the view with a string id, fill and
 * read the field, and may register a listener. Only a registered listener makes the remove button
 * appear, and tapping the button hands back this view and its id.
 */
package com.nornetor.alcon.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.EditTextWithLableLayoutBinding
import com.nornetor.alcon.ui.show

class EditTextWithLabel(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    private lateinit var binding: EditTextWithLableLayoutBinding
    private var id: String = ""

    interface RemoveListener{
        fun remove(view: View,id: String)
    }

    private var removeListener: RemoveListener? = null

    fun setRemoveListener(removeListener: RemoveListener){
        binding.remove.show()
        this.removeListener = removeListener
    }

    init {
        init(attributeSet)
    }

    private fun init(attributeSet: AttributeSet?) {

        // The layout is inflated without attaching and added explicitly later, after the remove
        // click handler is set.
        binding = EditTextWithLableLayoutBinding
            .inflate(LayoutInflater.from(context), this, false) as EditTextWithLableLayoutBinding
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.EditTextWithLabel)

        typedArray.getString(R.styleable.EditTextWithLabel_labelValue)?.let {
            binding.editTextLabel.text = it
        }

        typedArray.getString(R.styleable.EditTextWithLabel_hintValue)?.let {
            binding.editTextValue.hint = it
        }

        binding.remove.setOnClickListener {
            removeListener?.remove(this@EditTextWithLabel,id)
        }

        addView(binding.root)
        typedArray.recycle()
    }

    /**
     * This overloads View.setId(Int) with a String and only sets the string returned by
     * getOptionId; the framework view id is unchanged.
     */
    fun setId(id: String) {
        this.id = id
    }

    fun setHint(hint: String) {
        binding.editTextValue.hint = hint
    }

    /**
     * The field stays editable only if value is empty or isEnabled is true: setValue("abc") locks
     * it, while setValue("") or setValue("abc", true) leaves it editable.
     */
    fun setValue(value: String,isEnabled: Boolean = false) {
        binding.editTextValue.setText(value,)
        binding.editTextValue.isEnabled= value.isEmpty() || isEnabled
    }

    fun getValue(): String = binding.editTextValue.text.toString()
    fun getOptionId(): String = id

    fun setLabel(label: String){
        binding.editTextLabel.text = label
    }

    fun requestFocusToEdit(){
        binding.editTextValue.requestFocus()
    }
}
