/*
 * View helpers for the KYC screens: Glide picture loading and country-picker preselection.
 */
package app.kyc

import android.widget.ImageView
import app.api.ApiService
import com.bumptech.glide.Glide
import com.hbb20.CountryCodePicker

fun ImageView.loadKycPicture(url: String?) {
  // A null url leaves the image unchanged.
  url?.let {
    val request = Glide.with(this).load("${ApiService.apiUrl}kyc/pictures/$url")
    request.into(this)
  }
}

fun CountryCodePicker.setCountryCode(countryCode: String?) {
  setDefaultCountryUsingNameCode(countryCode)
  // The default is set even for null or empty codes.
  if (!countryCode.isNullOrEmpty()) {
    setCountryForNameCode(countryCode)
  }
}
