/*
 * Applies a loaded tier-two result to the FATCA screen. It copies the form's FATCA section into
 * the fragment's KycForm and sets the three yes/no radio groups to match the taxpayer kind. It
 * then pushes the form into the data binding and, for frozen, verifying or verified statuses,
 * disables the groups. The radio groups are set before setForm, and the lock comes last.
 */
package app.kyc

import android.widget.RadioGroup
import com.beldarex.exchange.R
import com.beldarex.model.FatcaTaxPayerKind
import com.beldarex.model.KycForm
import com.beldarex.model.KycTierStatus
import com.beldarex.model.TierTwo
import com.jakewharton.rxbinding2.widget.RxRadioGroup
import io.reactivex.functions.Consumer

class FatcaResultConsumer<T>(f: KycFatcaFragment) : Consumer<T> {
    val fragment: KycFatcaFragment

    @Throws(Exception::class)
    override fun accept(t: T?) {
        // A null or non-Result value makes this cast throw, so accept fails instead of skipping
        // the emission.
        val result: TierTwo.Result = t as TierTwo.Result
        // With no form, only the binding refresh and the status check below run.
        result.form?.let {
            // A form without a FATCA section resets the fragment's copy to an empty Fatca instead
            // of keeping the previous one.
            KycFatcaFragment.getKycForm(this.fragment).fatca = it.fatca ?: KycForm.Fatca()
            // Each kind sets all three groups, and -1 clears a RadioGroup's selection. Once an
            // earlier question is answered yes, the later ones are emptied: for example,
            // US_RESIDENT_ALIEN gives citizen no, resident alien yes and tax person cleared. A
            // null or unlisted kind leaves the groups as they were.
            when (it.fatca?.fatcaTaxPayerKind) {
                FatcaTaxPayerKind.US_CITIZEN -> {
                    RxRadioGroup.checked(this.fragment.findCachedViewById(R.id.kyc_fatca_us_citizen) as RadioGroup)
                        .accept(R.id.kyc_fatca_us_citizen_yes)
                    RxRadioGroup.checked(this.fragment.findCachedViewById(R.id.kyc_fatca_us_resident_alien) as RadioGroup)
                        .accept(-1)
                    RxRadioGroup.checked(this.fragment.findCachedViewById(R.id.kyc_fatca_us_tax_person) as RadioGroup)
                        .accept(-1)
                }
                FatcaTaxPayerKind.US_RESIDENT_ALIEN -> {
                    RxRadioGroup.checked(this.fragment.findCachedViewById(R.id.kyc_fatca_us_citizen) as RadioGroup)
                        .accept(R.id.kyc_fatca_us_citizen_no)
                    RxRadioGroup.checked(this.fragment.findCachedViewById(R.id.kyc_fatca_us_resident_alien) as RadioGroup)
                        .accept(R.id.kyc_fatca_us_resident_alien_yes)
                    RxRadioGroup.checked(this.fragment.findCachedViewById(R.id.kyc_fatca_us_tax_person) as RadioGroup)
                        .accept(-1)
                }
                FatcaTaxPayerKind.OTHER_US -> {
                    RxRadioGroup.checked(this.fragment.findCachedViewById(R.id.kyc_fatca_us_citizen) as RadioGroup)
                        .accept(R.id.kyc_fatca_us_citizen_no)
                    RxRadioGroup.checked(this.fragment.findCachedViewById(R.id.kyc_fatca_us_resident_alien) as RadioGroup)
                        .accept(R.id.kyc_fatca_us_resident_alien_no)
                    RxRadioGroup.checked(this.fragment.findCachedViewById(R.id.kyc_fatca_us_tax_person) as RadioGroup)
                        .accept(R.id.kyc_fatca_us_tax_person_yes)
                }
                FatcaTaxPayerKind.NUN_US -> {
                    RxRadioGroup.checked(this.fragment.findCachedViewById(R.id.kyc_fatca_us_citizen) as RadioGroup)
                        .accept(R.id.kyc_fatca_us_citizen_no)
                    RxRadioGroup.checked(this.fragment.findCachedViewById(R.id.kyc_fatca_us_resident_alien) as RadioGroup)
                        .accept(R.id.kyc_fatca_us_resident_alien_no)
                    RxRadioGroup.checked(this.fragment.findCachedViewById(R.id.kyc_fatca_us_tax_person) as RadioGroup)
                        .accept(R.id.kyc_fatca_us_tax_person_no)
                }
                else -> {}
            }
        }
        // This runs even without a form, so the binding always receives the fragment's current
        // KycForm.
        KycFatcaFragment.getBinding(this.fragment).setForm(KycFatcaFragment.getKycForm(this.fragment))
        // Other statuses leave the groups as they are; nothing here re-enables groups that were
        // disabled earlier.
        when (result.status) {
            KycTierStatus.Freezing, KycTierStatus.Verifying, KycTierStatus.Verified -> KycFatcaFragment.disableKycGroups(
                this.fragment
            )
            else -> {}
        }
    }

    init {
        this.fragment = f
    }
}
