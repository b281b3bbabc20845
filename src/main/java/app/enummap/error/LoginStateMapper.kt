/*
 * On each call, refreshes the margin and login flags from the stored user info and session, then
 * posts an error layout and state 1 when the user cannot trade. The Long input is ignored.
 */
package app.enummap.error

import com.beldarex.exchange.R
import com.beldarex.model.UserTag
import app.main.PreferenceStore
import app.main.SessionManager
import io.reactivex.functions.Function

class LoginStateMapper(private val viewModel: PositionViewModel) : Function<Long, Unit> {

  override fun apply(it: Long) {
    viewModel.marginAllowed.run {
      // Margin needs both the AllowMargin and AllowFunding tags; missing user info or tags count
      // as false.
      val newValue = PreferenceStore.getInstance().userInfo
              ?.tags?.containsAll(listOf(UserTag.AllowMargin, UserTag.AllowFunding)) == true
      if (newValue != get()) {
        set(newValue)
      }
    }

    viewModel.loggedIn.run {
      val newValue = SessionManager.getInstance().jwt != null
      if (newValue != get()) {
        set(newValue)
      }

      // A logged-in user with margin allowed gets nothing posted, so the current state stays.
      if (!get()) {
        viewModel.errorLayoutLiveData.postValue(R.layout.view_login_require)
        viewModel.viewStateLiveData.postValue(1)
      } else if (!viewModel.marginAllowed.get()) {
        viewModel.errorLayoutLiveData.postValue(R.layout.view_unauthorized_scope)
        viewModel.viewStateLiveData.postValue(1)
      }
    }
  }
}
