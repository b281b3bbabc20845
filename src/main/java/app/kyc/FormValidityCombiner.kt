package app.kyc

import com.beldarex.exchange.R
import d.s.b.b.a_2
import d.s.b.b.h_2
import fr.ganfra.materialspinner.MaterialSpinner
import io.reactivex.functions.Function5

class FormValidityCombiner : Function5<Int?, Int?, Int?, h_2, CharSequence, Boolean> {
  /**
   * Valid when all three are no, or when any is yes and the spinner is past position 0 and p5 is
   * non-empty.
   */
  override fun apply(p1: Int?, p2: Int?, p3: Int?, p4: h_2, p5: CharSequence): Boolean =
      (p1 == R.id.kyc_fatca_us_citizen_no && p2 == R.id.kyc_fatca_us_resident_alien_no && p3 == R.id.kyc_fatca_us_tax_person_no) || (p1 == R.id.kyc_fatca_us_citizen_yes || p2 == R.id.kyc_fatca_us_resident_alien_yes || p3 == R.id.kyc_fatca_us_tax_person_yes) && ((p4 as a_2).a as MaterialSpinner).selectedItemPosition > 0 && p5.isNotEmpty()
}
