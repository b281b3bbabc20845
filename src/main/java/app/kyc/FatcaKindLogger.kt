/*
 * Prints the form's current FATCA tax payer kind, or null, to standard output.
 */
package app.kyc

import io.reactivex.functions.Consumer

class FatcaKindLogger(private val owner: KycFatcaFragment) : Consumer<Unit> {
  override fun accept(t: Unit) {
    println(owner.kycForm.fatca?.fatcaTaxPayerKind)
  }
}
