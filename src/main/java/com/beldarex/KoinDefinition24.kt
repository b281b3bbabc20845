package com.beldarex

import app.exchange.api.UserRepository
import app.exchange.ui.account.FeeTokenViewModel
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new FeeTokenViewModel. A null result, or one that is not a UserRepository,
 * makes the cast throw.
 */
class KoinDefinition24(private val scope: a_2) : Lambda<FeeTokenViewModel>(1), (q.b.c.c.a_2) -> FeeTokenViewModel {
    override fun invoke(holder: q.b.c.c.a_2): FeeTokenViewModel {
        return FeeTokenViewModel(
            scope.f.a.a(g_2("", UserRepository::class, null, DefaultParams)) as UserRepository
        )
    }
}
