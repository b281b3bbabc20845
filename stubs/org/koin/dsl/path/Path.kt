// Stand-in for Koin 1.0 org.koin.dsl.path.Path (module path: a dotted name with a parent chain).
// Koin 1.0 is not served here; same names as the library (the app's q/b/d/c/a_2.kt is a copy of it).
package org.koin.dsl.path

data class Path(val name: String, val parent: Path? = null) {

    /** True when [p] is this path or lies below it, i.e. definitions of this path are visible from p. */
    fun isVisible(p: Path): Boolean = this == p || (p.parent?.let { isVisible(it) } ?: false)

    override fun toString(): String {
        val s = parent?.toString() ?: ""
        return if (s.isNotEmpty()) "$s.$name" else name
    }

    companion object {
        const val ROOT = ""
        fun root(): Path = Path(ROOT, null)
    }
}
