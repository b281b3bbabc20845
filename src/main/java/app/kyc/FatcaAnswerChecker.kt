/*
 * Returns true when any of the three FATCA questions has its yes button checked.
 */
package app.kyc

import com.beldarex.exchange.R
import io.reactivex.functions.Function3

class FatcaAnswerChecker : Function3<Int, Int, Int, Boolean> {
  override fun apply(p1: Int, p2: Int, p3: Int): Boolean =
      p1 == R.id.kyc_fatca_us_citizen_yes || p2 == R.id.kyc_fatca_us_resident_alien_yes || p3 == R.id.kyc_fatca_us_tax_person_yes
}
