package unnamed

import j.j.a.a.i_2
import kotlin.jvm.internal.Lambda

class ClassNameProvider(val `$id`: Int, val `$data`: i_2.Data) : Lambda<String?>(0), () -> String? {
    override fun invoke(): String? {
        when (this.`$id`) {
            0 -> {
                var parent: String? = null
                if(`$data`.`this$0$`.e.isAnonymousClass) {
                    parent = null
                }
                else {
                    val classInfo = i_2.a(`$data`.`this$0$`)
                    if(classInfo.c) {
                        parent = null
                    }
                    else {
                        parent = classInfo.c().b.d
                    }
                }

                return parent
            }
            1 -> {
                if(`$data`.`this$0$`.e.isAnonymousClass) {
                    return null
                }
                val classInfo2 = i_2.a(`$data`.`this$0$`)
                if(classInfo2.c) {
                    return i_2.Data.a(`$data`, `$data`.`this$0$`.e)
                }
                else {
                    return classInfo2.b.b.d().a
                }
            }
            else -> throw NullPointerException()
        }
    }
}
