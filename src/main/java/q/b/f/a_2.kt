package q.b.f

/**
 * Marker interface.
 */
interface a_2
