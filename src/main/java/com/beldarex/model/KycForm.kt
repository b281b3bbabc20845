/*
 * Models a KYC submission as nested Gson-mapped classes, each property bound to a snake_case JSON
 * key. Uploaded documents, such as both identity sides, the selfie and the residence proof, appear
 * only as file id strings. Personal, identity, tax, funds and address details each sit in their
 * own nested object. Every property is a nullable var with a default, so a form can start empty
 * and be filled section by section.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

/**
 * The field: target puts each SerializedName on the backing field, where Gson reads it; on a
 * constructor property it would otherwise land on the parameter. Because every parameter has a
 * default, Kotlin also emits a no-arg constructor.
 */
class KycForm(

  /* Serializable class */

  @field:SerializedName("basic_information")
  var basicInformation: BasicInformation? = null,

  @field:SerializedName("proof_of_identity")
  var proofOfIdentity: ProofOfIdentity? = null,

  @field:SerializedName("proof_of_identity_front_file_id")
  var proofOfIdentityFrontFileId: String? = null,

  @field:SerializedName("proof_of_identity_back_file_id")
  var proofOfIdentityBackFileId: String? = null,

  @field:SerializedName("selfie_with_photo_identification_file_id")
  var selfieWithPhotoIdentificationFileId: String? = null,

  @field:SerializedName("phone_number")
  var phoneNumber: PhoneNumber? = null,

  @field:SerializedName("phone_number_verified")
  var phoneNumberVerified: Boolean? = false,

  @field:SerializedName("fatca")
  var fatca: Fatca? = null,

  @field:SerializedName("source_and_use_of_funds")
  var sourceAndUseOfFunds: SourceAndUseOfFunds? = null,

  @field:SerializedName("proof_of_residence_file_id")
  var proofOfResidenceFileId: String? = null,

  @field:SerializedName("residence_information")
  var residenceInformation: ResidenceInformation? = null) {

  /* Serializable sub-class */

  class PhoneNumber(

      @field:SerializedName("country_code")
      var countryCode: String? = null,

      @field:SerializedName("phone_number")
      var phoneNumber: String? = null)

  /**
   * Nationality and residence are each split into a country string and a separate state or
   * province object.
   */
  class BasicInformation(

      @field:SerializedName("first_name")
      var firstName: String? = null,

      @field:SerializedName("last_name")
      var lastName: String? = null,

      @field:SerializedName("nationality_country")
      var nationalityCountry: String? = null,

      @field:SerializedName("nationality_state_province")
      var nationalityStateProvince: StateCitizenship? = null,

      @field:SerializedName("residence_country")
      var residenceCountry: String? = null,

      @field:SerializedName("residence_state_province")
      var residenceStateProvince: StateCitizenship? = null,

      @field:SerializedName("birthday")
      var birthday: String? = null)

  class ProofOfIdentity(

      @field:SerializedName("identity_type")
      var identityType: IdentityType? = null,

      @field:SerializedName("identity_number")
      var identityNumber: String? = null)

  class Fatca(

      @field:SerializedName("fatca_tax_payer_kind")
      var fatcaTaxPayerKind: FatcaTaxPayerKind? = null,

      @field:SerializedName("fatca_tax_payer_id_kind")
      var fatcaTaxPayerIdKind: FatcaTaxPayerIdKind? = null,

      @field:SerializedName("fatca_tax_payer_id")
      var fatcaTaxPayerId: String? = null)

  /**
   * The Set keeps each funds type at most once. Its JSON key repeats the outer key, so the data
   * nests as source_and_use_of_funds inside source_and_use_of_funds.
   */
  class SourceAndUseOfFunds(

      @field:SerializedName("source_and_use_of_funds")
      var fundsType: Set<SourceAndUseOfFundsType>? = null,

      @field:SerializedName("others")
      var others: String? = null)

  class ResidenceInformation(

      @field:SerializedName("address")
      var address: String? = null)
}
