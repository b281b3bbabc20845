package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl

class MemberListProvider(private val state: Int, private val value: Any?) : Lambda<Any?>(0), () -> Any? {

    override operator fun invoke(): Any? {
        return when (state) {
            0 -> (value as j.j.a.a.i_2.Data).`this$0$`
                    .a(value.`this$0$`.f(), KDeclarationContainerImpl.MemberBelonginess.DECLARED)
            1 -> (value as j.j.a.a.i_2.Data).`this$0$`
                    .a(value.`this$0$`.g(), KDeclarationContainerImpl.MemberBelonginess.DECLARED)
            2 -> (value as j.j.a.a.i_2.Data).`this$0$`
                    .a(value.`this$0$`.f(), KDeclarationContainerImpl.MemberBelonginess.INHERITED)
            3 -> (value as j.j.a.a.i_2.Data).`this$0$`
                    .a(value.`this$0$`.g(), KDeclarationContainerImpl.MemberBelonginess.INHERITED)
            else -> throw NullPointerException()
        }
    }
}
