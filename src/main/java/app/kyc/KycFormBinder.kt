/*
 * Fills the proof-of-identity screen from a tier-two result. It adopts the received form, then
 * either locks the fields for verified or queued statuses or fills in empty sections for editable
 * ones, and binds the form. It then sets both state spinners, rebuilds and selects the ID type
 * spinner for the nationality, loads the stored document pictures for the chosen ID type and posts
 * MessageEvent(1) on the EventBus. Every step after the cast needs the fragment's view, since
 * requireView throws without one.
 */
package app.kyc

import app.main.EventBus
import app.main.MessageEvent
import app.common.getValueOrDefault
import com.beldarex.exchange.R
import com.beldarex.model.IdentityType
import com.beldarex.model.KycForm
import com.beldarex.model.KycTierStatus
import com.beldarex.model.StateCitizenship
import com.beldarex.model.TierTwo
import com.jakewharton.rxbinding2.widget.selection
import fr.ganfra.materialspinner.MaterialSpinner
import io.reactivex.functions.Consumer
import org.threeten.bp.LocalDate

class KycFormBinder(
        private val fragment: ProofOfIdentityFragment
) : Consumer<Any> {
    override fun accept(t: Any) = with(t as TierTwo.Result) {
        // A null form keeps the kycForm the fragment already holds, so every step below works on
        // that previous form.
        form?.let { fragment.kycForm = it }
        when (status) {
            KycTierStatus.VERIFIED,
            KycTierStatus.QUEUED,
            KycTierStatus.QUEUED_IN_COMMITTEE -> {
                fragment.lockKycFields()
            }
            KycTierStatus.NOT_AVAILABLE,
            KycTierStatus.SAVED,
            KycTierStatus.REJECTED -> {
                // Editable statuses get both sections created only when absent, so the binding and
                // the steps below find them; an existing section is kept as it is.
                fragment.kycForm.basicInformation = fragment.kycForm.basicInformation ?: KycForm.BasicInformation()
                fragment.kycForm.proofOfIdentity = fragment.kycForm.proofOfIdentity ?: KycForm.ProofOfIdentity()
            }
            else -> {
            }
        }
        fragment.binding.setKycForm(fragment.kycForm)
        fragment.kycForm.basicInformation?.birthday?.let {
            // ISO yyyy-MM-dd, the format DatePickerOpener writes into the field.
            fragment.birthday = LocalDate.parse(it)
        }

        // The spinner position is the matching enum ordinal plus one, e.g. ordinal 2 selects
        // position 3; a null or unmatched value passes -1.
        with(StateCitizenship
                .values()
                .firstOrNull { it == fragment.kycForm.basicInformation?.nationalityStateProvince }) {
            fragment.requireView()
                    .findViewById<MaterialSpinner>(R.id.kyc_state_citizenship)
                    .selection()
                    .accept(this?.let { it.ordinal + 1 } ?: -1)
        }

        // Same mapping for the residence state spinner.
        with(StateCitizenship
                .values()
                .firstOrNull { it == fragment.kycForm.basicInformation?.residenceStateProvince }) {
            fragment.requireView()
                    .findViewById<MaterialSpinner>(R.id.kyc_state)
                    .selection()
                    .accept(this?.let { it.ordinal + 1 } ?: -1)
        }

        // The bound nationality rebuilds the ID type spinner (CountryChangeListener), so the
        // bindings run before its type is selected below.
        fragment.binding.executePendingBindings()
        fragment.kycForm.basicInformation?.nationalityCountry?.let { country ->
            fragment.requireView()
                    .findViewById<MaterialSpinner>(R.id.kyc_id_type)
                    .apply {
                        // A country absent from identityTypesByCountry is given a passport-only
                        // list as the default, so the adapter then has one entry.
                        adapter = StringListAdapter(fragment.requireActivity(), fragment.identityTypesByCountry.getValueOrDefault(country, arrayOf(IdentityType.PASSPORT)).map { fragment.requireActivity().getString(it.displayText) })
                    }

            // The index comes from the same list that filled the adapter, so positions line up; an
            // identity type missing from that list gives indexOf -1.
            fragment.requireView()
                    .findViewById<MaterialSpinner>(R.id.kyc_id_type)
                    .selection()
                    .accept(fragment.identityTypesByCountry.getValueOrDefault(country, arrayOf(IdentityType.PASSPORT))
                            .indexOf(fragment.kycForm.proofOfIdentity?.identityType))
        }

        // Which pictures load depends on the identity type: passports use the front file id, ID
        // cards and driver licenses use front and back, and any other or null type loads none.
        when (fragment.kycForm.proofOfIdentity?.identityType) {
            IdentityType.PASSPORT -> {
                fragment.kycForm.proofOfIdentityFrontFileId?.let {
                    fragment.loadKycPicture(
                            fragment.requireView()
                                    .findViewById(R.id.kyc_passport_cover_photo), it
                    )
                }
                fragment.kycForm.proofOfIdentityFrontFileId?.let {
                    fragment.loadKycPicture(
                            fragment.requireView()
                                    .findViewById(R.id.kyc_id_card_front_side_photo), it
                    )
                }

            }
            IdentityType.IDENTIFICATION,
            IdentityType.DRIVER_LICENSE -> {
                fragment.kycForm.proofOfIdentityFrontFileId?.let {
                    fragment.loadKycPicture(
                            fragment.requireView()
                                    .findViewById(R.id.kyc_id_card_front_side_photo), it
                    )
                }
                fragment.kycForm.proofOfIdentityBackFileId?.let {
                    fragment.loadKycPicture(
                            fragment.requireView()
                                    .findViewById(R.id.kyc_id_card_back_side_photo), it
                    )
                }
            }
            else -> {
            }
        }
        // Posted after every field is filled, whatever the status.
        EventBus.postEvent(MessageEvent(1))
    }
}
