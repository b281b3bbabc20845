package com.beldarex.model

import d.p.c.a.c_2

/**
 * Every property is nullable and defaulted, so a form can be built empty and filled step by step.
 * phoneNumberVerified starts false, not null.
 */
class KycForm(

  /* Serializable class */

  @field:c_2("basic_information")
  var basicInformation: BasicInformation? = null,

  @field:c_2("proof_of_identity")
  var proofOfIdentity: ProofOfIdentity? = null,

  @field:c_2("proof_of_identity_front_file_id")
  var proofOfIdentityFrontFileId: String? = null,

  @field:c_2("proof_of_identity_back_file_id")
  var proofOfIdentityBackFileId: String? = null,

  @field:c_2("selfie_with_photo_identification_file_id")
  var selfieWithPhotoIdentificationFileId: String? = null,

  @field:c_2("phone_number")
  var phoneNumber: PhoneNumber? = null,

  @field:c_2("phone_number_verified")
  var phoneNumberVerified: Boolean? = false,

  @field:c_2("fatca")
  var fatca: Fatca? = null,

  @field:c_2("source_and_use_of_funds")
  var sourceAndUseOfFunds: SourceAndUseOfFunds? = null,

  @field:c_2("proof_of_residence_file_id")
  var proofOfResidenceFileId: String? = null,

  @field:c_2("residence_information")
  var residenceInformation: ResidenceInformation? = null) {

  /* Serializable sub-class */

  class PhoneNumber(

      @field:c_2("country_code")
      var countryCode: String? = null,

      @field:c_2("phone_number")
      var phoneNumber: String? = null)

  /**
   * Nationality and residence each pair a country string with a StateCitizenship. Birthday is a
   * plain String, and no format is enforced here.
   */
  class BasicInformation(

      @field:c_2("first_name")
      var firstName: String? = null,

      @field:c_2("last_name")
      var lastName: String? = null,

      @field:c_2("nationality_country")
      var nationalityCountry: String? = null,

      @field:c_2("nationality_state_province")
      var nationalityStateProvince: StateCitizenship? = null,

      @field:c_2("residence_country")
      var residenceCountry: String? = null,

      @field:c_2("residence_state_province")
      var residenceStateProvince: StateCitizenship? = null,

      @field:c_2("birthday")
      var birthday: String? = null)

  class ProofOfIdentity(

      @field:c_2("identity_type")
      var identityType: IdentityType? = null,

      @field:c_2("identity_number")
      var identityNumber: String? = null)

  /**
   * The three values are set independently, and nothing here ties the id to its kind.
   */
  class Fatca(

      @field:c_2("fatca_tax_payer_kind")
      var fatcaTaxPayerKind: FatcaTaxPayerKind? = null,

      @field:c_2("fatca_tax_payer_id_kind")
      var fatcaTaxPayerIdKind: FatcaTaxPayerIdKind? = null,

      @field:c_2("fatca_tax_payer_id")
      var fatcaTaxPayerId: String? = null)

  /**
   * The property name differs from its annotation string, which repeats the parent's. Being a Set,
   * repeated types collapse.
   */
  class SourceAndUseOfFunds(

      @field:c_2("source_and_use_of_funds")
      var fundsType: Set<SourceAndUseOfFundsType>? = null,

      @field:c_2("others")
      var others: String? = null)

  class ResidenceInformation(

      @field:c_2("address")
      var address: String? = null)
}
