/*
 * Decides whether the FATCA form can be submitted. It is valid when all three answers are no, or
 * when any answer is yes, the spinner has a selection past position 0 and the text is not empty.
 * The layout event's view must be a MaterialSpinner, or the cast throws.
 */
package app.kyc

import com.beldarex.exchange.R
import com.jakewharton.rxbinding2.view.ViewLayoutChangeEvent
import fr.ganfra.materialspinner.MaterialSpinner
import io.reactivex.functions.Function5

class FormValidityCombiner : Function5<Int, Int, Int, ViewLayoutChangeEvent, CharSequence, Boolean> {
  override fun apply(p1: Int, p2: Int, p3: Int, p4: ViewLayoutChangeEvent, p5: CharSequence): Boolean =
      (p1 == R.id.kyc_fatca_us_citizen_no && p2 == R.id.kyc_fatca_us_resident_alien_no && p3 == R.id.kyc_fatca_us_tax_person_no) || (p1 == R.id.kyc_fatca_us_citizen_yes || p2 == R.id.kyc_fatca_us_resident_alien_yes || p3 == R.id.kyc_fatca_us_tax_person_yes) && (p4.view() as MaterialSpinner).selectedItemPosition > 0 && p5.isNotEmpty()
}
