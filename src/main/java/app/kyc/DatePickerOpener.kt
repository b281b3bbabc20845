/*
 * Opens a date dialog on any emission and hands the chosen date to DateSetListener.
 */
package app.kyc

import android.app.DatePickerDialog
import android.widget.EditText
import io.reactivex.functions.Consumer
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class DatePickerOpener(
  val editText: EditText,
  val fragment: ProofOfIdentityFragment
) : Consumer<Any> {
  override fun accept(t: Any) {
    // The dialog starts on the fragment's stored birthday, or on today if none is set yet.
    val now = fragment.birthday ?: LocalDate.now()
    // The form's format, which KycFormBinder parses back.
    val formatter = DateTimeFormatter.ISO_LOCAL_DATE

    // The month is lowered by one because DatePicker counts months from zero.
    DatePickerDialog(fragment.requireActivity(),
        DateSetListener(this, formatter),
        now.year,
        now.monthValue - 1,
        now.dayOfMonth).apply {
      // The latest pickable day is sixteen years before today, at the start of that day in the
      // device's zone, given in epoch milliseconds.
      LocalDate.now().minusYears(16L).atStartOfDay(ZoneId.systemDefault()).run {
        datePicker.maxDate = toOffsetDateTime().toInstant().toEpochMilli()
      }
      show()
    }
  }
}
