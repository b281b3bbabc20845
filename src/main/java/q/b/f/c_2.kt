package q.b.f

/**
 * Empty type; b_2 stores its context as this and casts back to KoinContext.
 */
interface c_2
