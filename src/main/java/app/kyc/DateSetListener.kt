/*
 * Stores the picked date as the fragment's birthday and writes it, formatted, into the opener's
 * text field.
 */
package app.kyc

import android.app.DatePickerDialog
import android.widget.DatePicker
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.format.DateTimeFormatter

class DateSetListener(
  private val owner: DatePickerOpener,
  private val formatter: DateTimeFormatter
) : DatePickerDialog.OnDateSetListener {
  override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
    val fragment = owner.fragment
    // The dialog's month is zero-based, so index 0 gives JANUARY and 11 gives DECEMBER.
    val date = LocalDate.of(year, Month.values()[month], day)
    fragment.birthday = date
    // Reads back the birthday just assigned, so the text always matches the stored date.
    owner.editText.setText(owner.fragment.birthday!!.format(formatter))
  }
}
