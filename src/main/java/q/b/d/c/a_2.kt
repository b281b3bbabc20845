/*
 * Represents a dotted name as a chain of nodes linked to their parents, with equality and hash
 * over the whole chain and a check for ancestry.
 */
package q.b.d.c

class a_2(name: String, parent: a_2?) {
   @JvmField
   val b: String = name

   @JvmField
   val c: a_2? = parent

   fun a(name: String = this.b, parent: a_2? = this.c): a_2 =
       a_2(name, parent)

   fun a(p: a_2): Boolean {
       // Recurses up p's parents, so it is true when this equals p or any ancestor of p, and false
       // once a node with no parent is passed.
       return this == p || p.c?.let { this.a(it) } ?: false
   }
   override fun toString(): String {
      val s:String = c?.toString() ?: ""
      // An empty parent string, as from the nameless root made by the companion, is skipped: child
      // "x" of that root prints "x", and its child "y" prints "x.y".
      return if (s.isNotEmpty()) "${s}.${b}" else b
   }

   override fun equals(other: Any?): Boolean =
       this === other || (other is a_2 && b == other.b && c == other.c)
   override fun hashCode(): Int {
      var result = b.hashCode()
      result = 31 * result + (c?.hashCode() ?: 0)
      return result
   }
   companion object {
      fun a(): a_2 {
         return a_2("", null)
      }
   }
}
