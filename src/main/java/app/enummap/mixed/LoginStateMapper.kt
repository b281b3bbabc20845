/*
 * Runs on each tick of the view model's polling loop, ignoring the tick count, to sync the
 * canTrade and loggedIn flags with the stored user tags and the session token. When either check
 * fails it posts the matching error layout and loadingState 1, which moves loadingState off 3 for
 * RefreshPredicate once the post is applied.
 */
package app.enummap.mixed

import app.main.PreferenceStore
import app.main.SessionManager
import com.beldarex.exchange.R
import com.beldarex.model.UserTag
import io.reactivex.functions.Function

class LoginStateMapper(private val viewModel: OpenOrdersViewModel):Function<Long, Unit> {
    override fun apply(it: Long) {
        val canTrade = viewModel.canTrade

        // Trading needs both the AllowMargin and the AllowFunding tag; missing user info or tags
        // count as false.
        val newCanTrade = PreferenceStore.getInstance().userInfo?.tags?.containsAll(listOf(UserTag.AllowMargin, UserTag.AllowFunding))
                ?: false

        if (newCanTrade != canTrade.get()) {

            canTrade.set(newCanTrade)
        }

        val loggedIn = viewModel.loggedIn
        val isLogin = SessionManager.getInstance().jwt != null
        if (isLogin != loggedIn.get()) {
            loggedIn.set(isLogin)
        }
        // Login is checked first, so a logged-out user gets the login layout even when canTrade is
        // also false.
        if (!viewModel.loggedIn.get()) {
            viewModel.errorLayoutId.postValue(R.layout.view_login_require)
            viewModel.loadingState.postValue(1)
        } else if (!viewModel.canTrade.get()) {

            viewModel.errorLayoutId.postValue(R.layout.view_unauthorized_scope)
            viewModel.loadingState.postValue(1)
        }
    }
}
