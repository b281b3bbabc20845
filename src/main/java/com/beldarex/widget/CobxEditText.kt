/*
 * Builds a labelled numeric input from child views inside a FrameLayout: a title at the top-start,
 * a currency label at the top-end, an optional row of two tinted image buttons, and an
 * AppCompatEditText wrapped in a TextInputLayout placed first so the others draw over it. The
 * constructor reads its options from the tag's CobxEditText attributes by index, measures the
 * title so its height can offset the label and the field, and recycles the array at the end.
 * Afterwards the public properties forward to the child views, and enabled switches buttons,
 * colours and the focus listener together.
 */
package com.beldarex.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import app.common.toFraction
import app.ui.EditTextFocusListener
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatEditText
import com.beldarex.exchange.R
import com.google.android.material.textfield.TextInputLayout
import java.text.DecimalFormatSymbols
import java.util.Locale
import ui.view.extensions.applyBackgroundColor
import ui.view.extensions.applyBackgroundResource
import ui.view.extensions.applyTextColor
import ui.view.extensions.dpToPx
import ui.view.extensions.setTextColorFromKey
import ui.view.extensions.setTextFromKey

class CobxEditText : FrameLayout {
	val attrs: AttributeSet
	private val paint by lazy { Paint() }
	val editText: AppCompatEditText
	private var customColor: Int = 0
	/**
	 * Built on first access from customColor as it is then, giving the same colour whether or not
	 * the field is focused.
	 */
	private val customColorState by lazy {
		val states = arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused))
		val colors = intArrayOf(customColor, customColor)
		ColorStateList(states, colors)
	}
	private val titleView: AppCompatTextView
	val currencyView: AppCompatTextView
	private val themedContext: ContextThemeWrapper
	private val styledAttributes: TypedArray
	private val inputLayout: TextInputLayout
	var percentage: Boolean = false
	/**
	 * Created on first access; the enabled setter touches both buttons even when showButtons is
	 * false, so they exist without being added to the layout.
	 */
	val greenButton: AppCompatImageButton by lazy {
		AppCompatImageButton(context).styleButton(
				R.color.primary)
	}
	val redButton: AppCompatImageButton by lazy {
		AppCompatImageButton(context).styleButton(
				R.color.secondary)
	}
	private val showButtons: Boolean

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		this.attrs = attrs
		themedContext = ContextThemeWrapper(context, R.style.AppTheme_Text_InputText_V2)
		val wrappedTextContext = ContextThemeWrapper(context, R.style.AppTheme_Text_InputText_Font)

		// read attributes from tag
		styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CobxEditText)
		// Index 2 supplies customColor; later code checks hasValue(2) or customColor != 0 to
		// decide whether a custom colour was set.
		customColor = styledAttributes
				.getColor(2, 0)
		showButtons = styledAttributes.getBoolean(5, true)

		// create title textView
		val titleView = AppCompatTextView(wrappedTextContext, null, android.R.attr.textViewStyle)
		titleView.textSize = 12f
		titleView.setTextColorFromKey(R.color.amountGray)
		titleView.gravity = Gravity.TOP or Gravity.START
		// Index 3 is tried as a resource reference first and read as literal text otherwise.
		val titleRes = styledAttributes.getResourceId(
				3, -1
		)
		if (titleRes != -1) {
			titleView.setTextFromKey(titleRes)
		} else {
			styledAttributes.getText(
					3)
					?.let(titleView::setText)
		}
		// addView without params gives the child FrameLayout.LayoutParams, which the margin cast
		// below relies on.
		addView(titleView)
		this.titleView = titleView
		// Measured now so measuredHeight can offset the currency label and the input field below
		// the title.
		titleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

		(titleView.layoutParams as LayoutParams).setMargins(context.dpToPx(10), getContext().dpToPx(6), 0, 0)

		val currencyView = AppCompatTextView(wrappedTextContext, null, android.R.attr.textViewStyle)
		if (styledAttributes.hasValue(2)) {
			currencyView.applyTextColor(customColor)
		} else {
			currencyView.applyTextColor(ContextCompat.getColor(context, R.color.amountGray))
		}
		currencyView.applyBackgroundColor(android.R.color.transparent)

		val currencyRes = styledAttributes.getText(
				6)
		if (currencyRes != null)
			currencyView.setText(currencyRes)
		currencyView.isFocusableInTouchMode = false
		currencyView.isClickable = false
		currencyView.gravity = Gravity.TOP or Gravity.END
		// Top padding is the title height plus 20 dp, pushing the label text below the title; 10
		// dp keeps it off the right edge.
		currencyView.setPadding(0,
				titleView.measuredHeight + currencyView.context.dpToPx(20),
				currencyView.context.dpToPx(10),
				0)
		currencyView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
		addView(currencyView)
		this.currencyView = currencyView


		// create the editText
		val editText = AppCompatEditText(themedContext, attrs, R.attr.editTextStyle)
		// The inner field is built with the same AttributeSet as this view and forced to one line.
		editText.isSingleLine = true
		editText.maxLines = 1
		editText.setLines(1)
		// specify input type of text fields
		val inputType = if (styledAttributes.hasValue(4))
			styledAttributes.getInt(4,
					InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER)
		else
			InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
		editText.inputType = inputType
		// For plain or decimal number input, only digits and the default locale's decimal
		// separator can be typed, e.g. ',' in a locale using a comma.
		if (editText.inputType == (InputType.TYPE_NUMBER_FLAG_DECIMAL
						or InputType.TYPE_CLASS_NUMBER)
				|| editText.inputType == InputType.TYPE_CLASS_NUMBER) {
			editText.keyListener = DigitsKeyListener.getInstance(
					"0123456789" + DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator)
		}
		// Index 1 is set as the field's initial text, not as a hint.
		val hintRes = styledAttributes.getText(
				1)
		if (hintRes != null)
			editText.setText(hintRes)
		// set editText background
		editText.applyBackgroundResource(R.drawable.cobxedittext_selector)
		// set editText color
		editText.setTextColor(
				if (styledAttributes.hasValue(2))
					customColorState
				else
					ContextCompat.getColorStateList(themedContext.baseContext, R.color.cobxedittext_selector))
		val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT)
		// Without an explicit input type the right padding becomes the currency label's measured
		// height.
		editText.setPadding(
				editText.paddingLeft,
				editText.paddingTop,
				if (styledAttributes.hasValue(4)) {
					editText.paddingRight
				} else {
					currencyView.measuredHeight
				},
				editText.paddingBottom)
		editText.layoutParams = lp
		this.editText = editText
		// Runs the enabled setter, so editText must already be assigned; it also creates both
		// buttons.
		enabled = styledAttributes.getBoolean(
				R.styleable.CobxEditText_android_enabled, true)
		percentage = styledAttributes.getBoolean(
				7, false)
		// All attribute reads must come before this recycle.
		styledAttributes.recycle()

		if (showButtons) {
			// add buttons
			val buttonsView = LinearLayout(context).apply {
				gravity = Gravity.END or Gravity.TOP
				orientation = LinearLayout.HORIZONTAL
				addView(greenButton)
				addView(redButton)
			}
			// The row sits at the top-end with a 32 dp bottom margin.
			addView(buttonsView)
			(buttonsView.layoutParams as LayoutParams).apply {
				setMargins(0, 0, 0, context.dpToPx(32))
				gravity = Gravity.END or Gravity.TOP
			}
		}

		inputLayout = TextInputLayout(context, null, R.attr.textInputStyle)
		// Index -1 appends the field to the TextInputLayout with the params set above.
		inputLayout.addView(editText, -1, editText.layoutParams)
		inputLayout.isHintAnimationEnabled = true
		// No error icon: it would cover the currency label at the field's end.
		inputLayout.errorIconDrawable = null
		// Index 0 puts the field behind the title, currency and buttons, which overlap its top.
		addView(inputLayout, 0)
		(inputLayout.layoutParams as LayoutParams).setMargins(0,
				titleView.measuredHeight + context.dpToPx(6),
				0,
				0)
	}

	/**
	 * Gives a button a theme-resolved borderless ripple background, the shared icon tinted with
	 * iconTint, a 24x30 dp size and a 6 dp end margin.
	 */
	private fun AppCompatImageButton.styleButton(@ColorRes iconTint: Int): AppCompatImageButton {
		setBackgroundResource(selectableItemBackgroundBorderlessTypedValue.resourceId)
		setImageResource(R.drawable.cobxedittext_btn)
		setColorFilter(ContextCompat.getColor(context, iconTint))
		val paddingPx = context.dpToPx(6)
		layoutParams = LinearLayout.LayoutParams(context.dpToPx(24), context.dpToPx(30)).apply {
			setMargins(0, 0, paddingPx, 0)
		}
		return this
	}

	/**
	 * Resolved again from the theme on each read.
	 */
	private val selectableItemBackgroundBorderlessTypedValue: TypedValue
		get() {
			val value = TypedValue()
			context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
			return value
		}

	var currency: CharSequence?
		get() = currencyView.text
		set(value) {
			currencyView.text = value
			invalidate()
		}

	/**
	 * Getter reads editText.isEnabled; a null assignment throws at value!!. true shows the
	 * buttons, uses the gray currency colour and the default selector, and attaches
	 * EditTextFocusListener; false hides them, removes the focus listener and uses customColor
	 * where it is non-zero.
	 */
	var enabled: Boolean?
		get() = editText.isEnabled
		set(value) {
			greenButton.visibility = if (value!!) View.VISIBLE else View.GONE
			redButton.visibility = if (value) View.VISIBLE else View.GONE
			editText.isEnabled = value
			currencyView.applyTextColor(when (value) {
				true -> ContextCompat.getColor(currencyView.context, R.color.amountGray)
				else -> if (customColor != 0) customColor else ContextCompat.getColor(currencyView.context, R.color.amountGray)
			})
			editText.setTextColor(when (value) {
				false -> when (customColor) {
					0 -> ContextCompat.getColorStateList(themedContext.baseContext, R.color.cobxedittext_selector)
					else -> customColorState
				}
				else -> ContextCompat.getColorStateList(themedContext.baseContext, R.color.cobxedittext_selector)
			})
			editText.setOnFocusChangeListener(when (value) {
				true -> EditTextFocusListener(this, value)
				else -> null
			})
		}

	var error: CharSequence?
		get() = inputLayout.error
		set(value) {
			// An error is shown only while enabled and for a non-empty value; otherwise error
			// display is switched off.
			if (enabled == false) {
				// error and disabled are mutually exclusive
				inputLayout.isErrorEnabled = false
			} else {
				if (value.isNullOrEmpty()) {
					inputLayout.isErrorEnabled = false
				} else {
					inputLayout.error = value
				}
			}
		}

	var text: CharSequence?
		get() = if (percentage) {
			when (editText.text.toString().toDoubleOrNull()) {
				null -> editText.text.toString()
				else -> editText.text.toString().toFraction()
			}
		} else {
			editText.text.toString()
		}
		set(value) {
			editText.setText(value)
		}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
	}

	/**
	 * Focus requests on the composite go straight to the inner field.
	 */
	override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
		return editText.requestFocus(direction, previouslyFocusedRect)
	}

	/**
	 * Only the text changes; the offsets computed from the title's height in the constructor stay
	 * as built.
	 */
	var title: CharSequence?
		get() = titleView.text
		set(value) {
			titleView.text = value
			invalidate()
		}


}
