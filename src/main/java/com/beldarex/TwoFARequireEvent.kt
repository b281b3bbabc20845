package com.beldarex

import com.beldarex.model.Response

/**
 * Posted on the event bus when a reply asks for a 2FA code. It carries the reply's 2FA block
 * (token and type); the answer comes back on the bus as a Request.Confirm2FA.
 */
data class TwoFARequireEvent(val twoFaRequire: Response.TwoFARequire)
