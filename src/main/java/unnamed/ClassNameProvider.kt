package unnamed

import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.jvm.internal.Lambda

class ClassNameProvider(val `$id`: Int, val `$data`: KClassImpl.Data) : Lambda<String?>(0), () -> String? {
    override fun invoke(): String? {
        when (this.`$id`) {
            0 -> {
                var parent: String? = null
                if(`$data`.`this$0$`.e.isAnonymousClass) {
                    parent = null
                }
                else {
                    val classInfo = KClassImpl.a(`$data`.`this$0$`)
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
                val classInfo2 = KClassImpl.a(`$data`.`this$0$`)
                if(classInfo2.c) {
                    return KClassImpl.Data.a(`$data`, `$data`.`this$0$`.e)
                }
                else {
                    return classInfo2.b.b.d().a
                }
            }
            else -> throw NullPointerException()
        }
    }
}
