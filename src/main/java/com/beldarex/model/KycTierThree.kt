/*
 * Tier-three KYC submission made of seventeen string fields covering documents, beneficiary bank
 * details, bank address and the signed form, named for JSON through Gson annotations. It also
 * implements Parcelable so it can cross Android component boundaries. writeToParcel writes the
 * fields in declaration order, the Parcel constructor reads them back in that same order, and
 * CREATOR calls that constructor. Fields are matched only by position, so adding, removing or
 * reordering a property needs matching edits in all three places.
 */
package com.beldarex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class KycTierThree(
	@SerializedName("proof_of_residence_picture") val proofOfResidencePicture: String,
	@SerializedName("bank_statement_picture") val bankStatementPicture: String,
	// Banker information
	@SerializedName("beneficiary_account") val beneficiaryAccount: String,
	@SerializedName("beneficiary_account_name") val beneficiaryAccountName: String,
	@SerializedName("bank_swift_code") val bankSwiftCode: String,
	@SerializedName("bank_name") val bankName: String,
	@SerializedName("bank_branch") val bankBranch: String,
	@SerializedName("bank_statement_issue_date") val bankStatementIssueDate: String,
	// Bank address
	@SerializedName("bank_address_country") val bankAddressCountry: String,
	@SerializedName("bank_address_postal_code") val bankAddressPostalCode: String,
	@SerializedName("bank_address_state_province") val bankAddressStateProvince: String,
	@SerializedName("bank_address_city") val bankAddressCity: String,
	@SerializedName("bank_address_line_one") val bankAddressLineOne: String,
	@SerializedName("bank_address_line_two") val bankAddressLineTwo: String,
	@SerializedName("bank_address_line_three") val bankAddressLineThree: String,

	@SerializedName("kyc_form_signed") val kycFormSigned: String,
	@SerializedName("selfie_with_id_and_kyc_form_signed") val selfieWithIdAndKycFormSigned: String
) : Parcelable {

	/**
	 * Reads the seventeen strings by position; each read must match the write at the same position
	 * in writeToParcel, or values land in the wrong properties.
	 */
	constructor(source: Parcel) : this(
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString()
	)

	/**
	 * Zero, because the parcel holds only strings and no file descriptors.
	 */
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(proofOfResidencePicture)
		writeString(bankStatementPicture)
		writeString(beneficiaryAccount)
		writeString(beneficiaryAccountName)
		writeString(bankSwiftCode)
		writeString(bankName)
		writeString(bankBranch)
		writeString(bankStatementIssueDate)
		writeString(bankAddressCountry)
		writeString(bankAddressPostalCode)
		writeString(bankAddressStateProvince)
		writeString(bankAddressCity)
		writeString(bankAddressLineOne)
		writeString(bankAddressLineTwo)
		writeString(bankAddressLineThree)
		writeString(kycFormSigned)
		writeString(selfieWithIdAndKycFormSigned)
	}

	/**
	 * Named CREATOR so Android finds the static field it needs to rebuild instances.
	 */
	companion object CREATOR : Parcelable.Creator<KycTierThree> {
		override fun createFromParcel(source: Parcel): KycTierThree = KycTierThree(source)
		/**
		 * Returns an all-null array of the requested size for the framework to fill.
		 */
		override fun newArray(size: Int): Array<KycTierThree?> = arrayOfNulls(size)
	}
}
