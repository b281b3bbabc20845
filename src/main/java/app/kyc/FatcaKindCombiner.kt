/*
 * Turns the three checked radio ids into a FATCA tax payer kind and stores it on the fragment's
 * form; nothing is written when the form has no fatca section.
 */
package app.kyc

import com.beldarex.exchange.R
import com.beldarex.model.FatcaTaxPayerKind
import io.reactivex.functions.Function3

class FatcaKindCombiner(private val fragment: KycFatcaFragment) : Function3<Int, Int, Int, Unit> {
  override fun apply(p1: Int, p2: Int, p3: Int) {
    // The first yes wins, in the order citizen, resident alien, tax person. Kind none is written
    // only when all three are no, so a mix of no and unchecked leaves the kind as it was.
    when {
      p1 == R.id.kyc_fatca_us_citizen_yes -> fragment.kycForm.fatca?.fatcaTaxPayerKind = FatcaTaxPayerKind.US_CITIZEN_IN_US
      p2 == R.id.kyc_fatca_us_resident_alien_yes -> fragment.kycForm.fatca?.fatcaTaxPayerKind = FatcaTaxPayerKind.US_CITIZEN_NOT_IN_US
      p3 == R.id.kyc_fatca_us_tax_person_yes -> fragment.kycForm.fatca?.fatcaTaxPayerKind = FatcaTaxPayerKind.FOREIGNER_IN_US
      p1 == R.id.kyc_fatca_us_citizen_no && p2 == R.id.kyc_fatca_us_resident_alien_no && p3 == R.id.kyc_fatca_us_tax_person_no -> fragment.kycForm.fatca?.fatcaTaxPayerKind = FatcaTaxPayerKind.FATCA_TAX_PAYER_KIND_NONE
    }
  }
}
