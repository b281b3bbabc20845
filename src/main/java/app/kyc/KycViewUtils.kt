package app.kyc

import android.widget.ImageView
import com.hbb20.CountryCodePicker
import app.glide.e_2
import app.main.P

/**
 * A null url loads nothing and leaves the current image untouched.
 */
fun ImageView.loadKycPicture(url: String?) {
  url?.let {
    val request = (e_2.a(this) as P).a("https://api.exchange.example/v1/kyc/pictures/$url")
    request.a(this)
  }
}

fun CountryCodePicker.setCountryCode(countryCode: String?) {
  setDefaultCountryUsingNameCode(countryCode)
  // Only a non-empty code also selects the country.
  if (!countryCode.isNullOrEmpty()) {
    setCountryForNameCode(countryCode)
  }
}
