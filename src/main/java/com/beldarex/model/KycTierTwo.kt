/*
 * Holds the KycTierTwo record: home address, identity document, employment and employer address,
 * finances, investing experience and FATCA tax data. Gson maps it to and from snake_case JSON
 * keys, and Android can pass it between components as a Parcelable. writeToParcel writes each
 * property in declaration order, and the Parcel constructor reads them back in exactly that order,
 * so the two sequences must always change together. Enums travel as their constant names, booleans
 * as single bytes and the two experience values as ints.
 */
package com.beldarex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Parameter order matters beyond JSON: the Parcel constructor passes its reads positionally, so
 * reordering or inserting a parameter here needs the same change there and in writeToParcel.
 */
class KycTierTwo(
    @SerializedName("address_country")
    val addressCountry: String,
    @SerializedName("address_postal_code")
    val addressPostalCode: String,
    @SerializedName("address_state_province")
    val addressStateProvince: String,
    @SerializedName("address_city")
    val addressCity: String,
    @SerializedName("address_line_one")
    val addressLineOne: String,
    @SerializedName("address_line_two")
    val addressLineTwo: String,
    @SerializedName("address_line_three")
    val addressLineThree: String,
    @SerializedName("id_picture")
    val idPicture: String,
    @SerializedName("id_number")
    val idNumber: String,
    @SerializedName("id_nationality")
    val idNationality: String,
    @SerializedName("id_issuing_country")
    val idIssuingCountry: String,
    @SerializedName("id_date_of_expire")
    val idDateOfExpire: String,
    @SerializedName("id_date_of_birth")
    val idDateOfBirth: String,
    @SerializedName("id_place_of_birth")
    val idPlaceOfBirth: String,
    @SerializedName("employment_status")
    val employmentStatus: EmploymentStatus,
    @SerializedName("industry")
    val industry: String,
    @SerializedName("job_title")
    val jobTitle: String,
    @SerializedName("employer_name")
    val employerName: String,
    @SerializedName("employer_address_country")
    val employerAddressCountry: String,
    @SerializedName("employer_address_postal_code")
    val employerAddressPostalCode: String,
    @SerializedName("employer_address_state_province")
    val employerAddressStateProvince: String,
    @SerializedName("employer_address_city")
    val employerAddressCity: String,
    @SerializedName("employer_address_line_one")
    val employerAddressLineOne: String,
    @SerializedName("employer_address_line_two")
    val employerAddressLineTwo: String,
    @SerializedName("employer_address_line_three")
    val employerAddressLineThree: String,
    @SerializedName("source_of_funds")
    val sourceOfFunds: SourceOfFunds,
    @SerializedName("net_worth_usd")
    val netWorthUsd: NetWorthUSD,
    @SerializedName("expected_level_of_investment")
    val expectedLevelOfInvestment: ExpectedLevelOfInvestment,
    @SerializedName("has_invested_in_stock")
    val hasInvestedInStock: Boolean,
    @SerializedName("exp_in_equity")
    val expInEquity: Int,
    @SerializedName("exp_in_derivatives")
    val expInDerivatives: Int,
    @SerializedName("understand_derivative")
    val understandDerivative: Boolean,
    @SerializedName("understand_risk")
    val understandRisk: Boolean,
    @SerializedName("fatca_tax_payer_kind")
    val fatcaTaxPayerKind: FatcaTaxPayerKind,
    @SerializedName("fatca_tax_payer_id_kind")
    val fatcaTaxPayerIdKind: FatcaTaxPayerIdKind,
    @SerializedName("fatca_tax_payer_id")
    val fatcaTaxPayerId: String
) : Parcelable {
  // Rebuilds an instance by reading values in the order writeToParcel wrote them; a Parcel carries
  // no field names, so one misplaced read shifts every later value. Enum fields are recovered with
  // valueOf, which throws IllegalArgumentException when the string read names no constant.
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      EmploymentStatus.valueOf(parcel.readString()),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      SourceOfFunds.valueOf(parcel.readString()),
      NetWorthUSD.valueOf(parcel.readString()),
      ExpectedLevelOfInvestment.valueOf(parcel.readString()),
      parcel.readByte() != 0.toByte(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readByte() != 0.toByte(),
      parcel.readByte() != 0.toByte(),
      FatcaTaxPayerKind.valueOf(parcel.readString()),
      FatcaTaxPayerIdKind.valueOf(parcel.readString()),
      parcel.readString()
  )

  // Returning 0 reports no special contents such as file descriptors; every property is written as
  // a string, int or byte.
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.let {
      // Address block first, then the identity document fields; the Parcel constructor expects
      // exactly this sequence.
      it.writeString(addressCountry)
      it.writeString(addressPostalCode)
      it.writeString(addressStateProvince)
      it.writeString(addressCity)
      it.writeString(addressLineOne)
      it.writeString(addressLineTwo)
      it.writeString(addressLineThree)
      it.writeString(idPicture)
      it.writeString(idNumber)
      it.writeString(idNationality)
      it.writeString(idIssuingCountry)
      it.writeString(idDateOfExpire)
      it.writeString(idDateOfBirth)
      it.writeString(idPlaceOfBirth)
      // Enums are stored by constant name, not by ordinal or JSON name, so valueOf in the Parcel
      // constructor can turn them back, and renaming a constant stops parcels written under the
      // old name from being read.
      it.writeString(employmentStatus.name)
      it.writeString(industry)
      it.writeString(jobTitle)
      it.writeString(employerName)
      it.writeString(employerAddressCountry)
      it.writeString(employerAddressPostalCode)
      it.writeString(employerAddressStateProvince)
      it.writeString(employerAddressCity)
      it.writeString(employerAddressLineOne)
      it.writeString(employerAddressLineTwo)
      it.writeString(employerAddressLineThree)
      it.writeString(sourceOfFunds.name)
      // For example, netWorthUsd = LEVEL_TWO is written here as "LEVEL_TWO", while Gson would emit
      // "net_worth_usd_level_two" for the same value.
      it.writeString(netWorthUsd.name)
      it.writeString(expectedLevelOfInvestment.name)
      // Booleans go out as one byte, 1 for true and 0 for false; the reader treats any nonzero
      // byte as true.
      it.writeByte(if (hasInvestedInStock) 1.toByte() else 0.toByte())
      // Experience values are written as raw ints with no range check, so any Int round-trips
      // unchanged.
      it.writeInt(expInEquity)
      it.writeInt(expInDerivatives)
      it.writeByte(if (understandDerivative) 1.toByte() else 0.toByte())
      it.writeByte(if (understandRisk) 1.toByte() else 0.toByte())
      // The FATCA enums follow the same name-based scheme, and the plain id string comes last.
      it.writeString(fatcaTaxPayerKind.name)
      it.writeString(fatcaTaxPayerIdKind.name)
      it.writeString(fatcaTaxPayerId)
    }
  }

  // Naming the companion CREATOR makes it compile to the static CREATOR field Android looks up to
  // unparcel this class; createFromParcel simply delegates to the Parcel constructor.
  companion object CREATOR : Parcelable.Creator<KycTierTwo> {
    override fun createFromParcel(parcel: Parcel): KycTierTwo = KycTierTwo(parcel)
    /**
     * Supplies a null-filled array of the requested size for Parcel to fill when it reads arrays
     * of this type.
     */
    override fun newArray(size: Int): Array<KycTierTwo?> = arrayOfNulls(size)
  }
}
