/*
 * On any emission, turns the submit button into a loading state: it clears the progress flag,
 * shows a spinning circle on top, grows to 50 dp and hides its text.
 */
package app.kyc

import android.widget.Button
import androidx.core.content.ContextCompat
import com.beldarex.exchange.R
import com.github.ybq.android.spinkit.style.Circle
import io.reactivex.functions.Consumer
import org.jetbrains.anko.dip

/** Shows a loading animation on the submit button */
class SubmitButtonLoader(private val viewModel: KycLevelThreeFragment) : Consumer<Any> {
  override fun accept(t: Any) {
    viewModel.binding.progress.set(false)

    val spinKitDrawable = Circle().apply {
      // setCompoundDrawables draws a drawable only within bounds it already has, so the size is
      // set here first.
      setBounds(0, 0, 100, 90)
      setColor(ContextCompat.getColor(viewModel.requireView()
          .findViewById<Button>(R.id.kyc_submit).context,
          com.zendesk.sdk.R.color.material_blue_grey_800))
    }

    // display progress bar on button
    viewModel.requireView().findViewById<Button>(R.id.kyc_submit).setCompoundDrawables(null,
        spinKitDrawable, null, null)
    // Starts the animation; without this the circle stays still.
    spinKitDrawable.start()
    // make button larger
    viewModel.requireView().findViewById<Button>(R.id.kyc_submit).height =
        viewModel.requireActivity().dip(50)
    // hide text
    viewModel.requireView().findViewById<Button>(R.id.kyc_submit).text = ""
  }
}
