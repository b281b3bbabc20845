/*
 * Recomputes the form's login and position-scope flags each time a Long arrives, ignoring its
 * value, and shows a blocking error when either is missing. Login comes from the session token and
 * scope from the stored user tags. Login is checked first, so a logged-out user sees the login
 * prompt even without the tags.
 */
package app.errors.codes

import app.main.PreferenceStore
import app.main.SessionManager
import com.beldarex.exchange.R
import com.beldarex.model.UserTag
import com.kennyc.view.MultiStateView
import io.reactivex.functions.Function

class LoginStateMapper(private val viewModel: TradeFormViewModel): Function<Long, Unit> {

    override fun apply(it: Long) {

        // Positions need both the margin and the funding scope.
        val tags = PreferenceStore.getInstance().userInfo?.tags
        // No user info or no tag list counts as not set.
        val isFlagSet = tags?.containsAll(listOf(UserTag.AllowMargin, UserTag.AllowFunding)) ?: false

        if (isFlagSet != viewModel.isPositionVisible.get())
            viewModel.isPositionVisible.set(isFlagSet)

        val isLogin = SessionManager.getInstance().jwt != null
        if (isLogin != viewModel.isBalanceVisible.get()) {
            viewModel.isBalanceVisible.set(isLogin)
        }

        // When both flags hold, nothing is posted, so the view keeps its current state.
        if (!viewModel.isBalanceVisible.get()) {
            viewModel.errorLayout.postValue(R.layout.view_login_require)
            viewModel.sizeOption.postValue(MultiStateView.VIEW_STATE_ERROR)
        } else if (!viewModel.isPositionVisible.get()) {
            viewModel.errorLayout.postValue(R.layout.view_unauthorized_scope)
            viewModel.sizeOption.postValue(MultiStateView.VIEW_STATE_ERROR)
        }
    }
}
