/*
 * Builds a caller for the reflected function held in owner. State 0 builds it for positional calls
 * and state 1 for calls by name. Both match the signature found for function.c() against its kind.
 * Annotation constructors return an AnnotationConstructorCaller at once. Every other case finds a
 * java.lang.reflect Member, and whether it is a Constructor or a static or instance Method decides
 * which n_2 factory wraps it before h_2.a wraps the result again. State 0 throws when no caller
 * can be made, state 1 returns null, and any other state throws NullPointerException.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.calls.AnnotationConstructorCaller

/**
 * state selects the branch, and owner must be an n_2 in both states.
 */
class CallerFactory(private val state: Int, private val owner: Any?) : Lambda<Any?>(0), () -> Any? {

    override operator fun invoke(): Any? {
        return when (state) {
            0 -> {
                val function = owner as j.j.a.a.n_2
                val signature = j.j.a.a.H.b.a(function.c())
                val member: Member = when (signature) {
                    is j.j.a.a.d_2.KotlinConstructor -> {
                        // When h() is true this returns an AnnotationConstructorCaller built from
                        // e.a() and the names from g(), skipping the final h_2 wrapping; a null
                        // name makes the !! throw.
                        if (function.h()) {
                            return AnnotationConstructorCaller(
                                    function.e.a(),
                                    function.g().map { it.a()!! },
                                    AnnotationConstructorCaller.CallMode.POSITIONAL_CALL,
                                    AnnotationConstructorCaller.Origin.KOTLIN)
                        }
                        function.e.a(signature.b(), j.j.a.a.K.a(function.c()))
                    }
                    is j.j.a.a.d_2.KotlinFunction ->
                        function.e.a(signature.b.a, signature.b.b, j.j.a.a.K.a(function.c()))
                    is j.j.a.a.d_2.JavaMethod -> signature.a
                    is j.j.a.a.d_2.JavaConstructor -> signature.a
                    is j.j.a.a.d_2.FakeJavaAnnotationConstructor -> {
                        // The methods from signature.b() supply both the parameter names and the
                        // method list handed to the caller.
                        val methods = signature.b()
                        return AnnotationConstructorCaller(
                                function.e.a(),
                                methods.map { it.name },
                                AnnotationConstructorCaller.CallMode.POSITIONAL_CALL,
                                AnnotationConstructorCaller.Origin.JAVA,
                                methods)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val caller: j.j.a.a.a.e_2 = if (member is Constructor<*>) {
                    j.j.a.a.n_2.a(function, member)
                } else if (member is Method) {
                    // Instance methods share factory n_2.a with constructors. A static method goes
                    // to n_2.b when the lookup on function.c() finds K.a, and to n_2.c otherwise.
                    if (!Modifier.isStatic(member.modifiers)) {
                        j.j.a.a.n_2.a(function, member)
                    } else if ((function.c() as j.j.a.a.c.b.a.b_2).a.b(j.j.a.a.K.a) != null) {
                        // static method carrying the JvmStatic marker
                        j.j.a.a.n_2.b(function, member)
                    } else {
                        j.j.a.a.n_2.c(function, member)
                    }
                } else {
                    // Any other Member kind, such as a Field, cannot be called this way and stops
                    // the whole computation.
                    throw KotlinReflectionInternalError(
                            "Could not compute caller for function: ${function.c()} (member = $member)")
                }
                // Wraps the chosen caller with function.c(), passing false where state 1 passes
                // true.
                j.j.a.a.a.h_2.a(caller, function.c(), false, 2, null)
            }

            1 -> {
                val function = owner as j.j.a.a.n_2
                val signature = j.j.a.a.H.b.a(function.c())
                // Unlike state 0, a signature matching no case, including Java methods and
                // constructors, gives a null member and finally a null result instead of an
                // exception.
                val member: Member? = when (signature) {
                    is j.j.a.a.d_2.KotlinFunction ->
                        function.e.a(signature.b.a, signature.b.b,
                                !Modifier.isStatic(function.d().b()!!.modifiers),
                                j.j.a.a.K.a(function.c()))
                    is j.j.a.a.d_2.KotlinConstructor -> {
                        if (function.h()) {
                            return AnnotationConstructorCaller(
                                    function.e.a(),
                                    function.g().map { it.a()!! },
                                    AnnotationConstructorCaller.CallMode.CALL_BY_NAME,
                                    AnnotationConstructorCaller.Origin.KOTLIN)
                        }
                        function.e.b(signature.b(), j.j.a.a.K.a(function.c()))
                    }
                    is j.j.a.a.d_2.FakeJavaAnnotationConstructor -> {
                        val methods = signature.b()
                        return AnnotationConstructorCaller(
                                function.e.a(),
                                methods.map { it.name },
                                AnnotationConstructorCaller.CallMode.CALL_BY_NAME,
                                AnnotationConstructorCaller.Origin.JAVA,
                                methods)
                    }
                    else -> null
                }
                val caller: j.j.a.a.a.e_2? = if (member is Constructor<*>) {
                    j.j.a.a.n_2.a(function, member)
                } else if (member is Method) {
                    // A method never reaches n_2.a here. With K.a present, D() on function.c().b()
                    // picks n_2.c when true and n_2.b when false; without K.a it always goes to
                    // n_2.c.
                    if ((function.c() as j.j.a.a.c.b.a.b_2).a.b(j.j.a.a.K.a) != null) {
                        if (!(function.c().b() as j.j.a.a.c.b.d_2).D()) {
                            j.j.a.a.n_2.b(function, member)
                        } else {
                            j.j.a.a.n_2.c(function, member)
                        }
                    } else {
                        j.j.a.a.n_2.c(function, member)
                    }
                } else {
                    null
                }
                if (caller != null) j.j.a.a.a.h_2.a(caller, function.c(), true) else null
            }

            else -> throw NullPointerException()
        }
    }
}
