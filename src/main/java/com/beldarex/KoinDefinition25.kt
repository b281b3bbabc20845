package com.beldarex

import app.exchange.api.UserRepository
import app.exchange.ui.account.RewardPointViewModel
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new RewardPointViewModel. A null result, or one that is not a UserRepository,
 * makes the cast throw.
 */
class KoinDefinition25(private val scope: a_2) : Lambda<RewardPointViewModel>(1), (q.b.c.c.a_2) -> RewardPointViewModel {
    override fun invoke(holder: q.b.c.c.a_2): RewardPointViewModel {
        return RewardPointViewModel(
            scope.f.a.a(g_2("", UserRepository::class, null, DefaultParams)) as UserRepository
        )
    }
}
