/*
 * Keeps one process-wide context in this object, built lazily by b() from property, scope and
 * instance registries, and hands out a q.b.c.a_2 wrapper over it. Both entry points lock the
 * object, call b() so the context exists, then wrap it. One entry loads properties from a file,
 * then an extras map, then system properties and the environment. The other loads module
 * factories. The getter and the default-parameter setter expect one of these entry points to have
 * run first.
 */
package q.b.f

import org.koin.core.KoinContext
import java.util.Properties

object b_2 {
    /**
     * Set once the context is built. It is read and written only under the object's lock, so b()
     * builds the context at most once.
     */
    private var a: Boolean = false
    private lateinit var koinContext: c_2

    private fun b() {
        synchronized(this) {
            if(!a) {
                q.b.c.a_2.b.a().c("[context] create")
                val propertyRegistry = q.b.c.e.a_2()
                val scopeRegistry = q.b.c.f.c_2()
                // The same scope registry goes to both the instance registry and the context, so
                // both work on one set of scopes.
                val instanceRegistry = q.b.c.b.f_2(q.b.c.a.a_2(), q.b.c.b.d_2(), q.b.c.d.a_2(), scopeRegistry)
                koinContext = KoinContext(instanceRegistry , scopeRegistry, propertyRegistry)
                a = true
            }
        }
    }
    private fun c() : q.b.c.a_2 {
        // Each call makes a new wrapper over the shared context; the cast relies on the stored
        // value being the KoinContext built in b().
        return q.b.c.a_2((koinContext as KoinContext))
    }

    fun a( useEnvironmentProperties: Boolean,
           loadPropertiesFile: Boolean,
           extraProperties: Map<String,Any>) : q.b.c.a_2 {
        synchronized(this) {
            b()
            val koin = c()
            if (loadPropertiesFile) {
                q.b.c.a_2.b.a().c("[properties] load koin.properties")
                koin.a()
            }
            // An empty map is skipped entirely, including its log line.
            if (!extraProperties.isEmpty()) {
                q.b.c.a_2.b.a().c("[properties] load extras properties : ${extraProperties.size}")
                koin.a(extraProperties)
            }
            if(useEnvironmentProperties) {
                q.b.c.a_2.b.a().c("[properties] load environment properties")
                System.getProperties().apply {
                    val count = koin.c.a(this)
                    q.b.c.a_2.a.c("[properties] loaded $count properties from properties")
                }
                // The environment map is copied into a Properties so it goes through the same
                // loader as the system properties.
                System.getenv().apply env@{
                    val properties = Properties().apply { this.putAll(this@env) }
                    val count = koin.c.a(properties)
                    q.b.c.a_2.a.c("[properties] loaded $count properties from env properties")
                }
            }
            return koin
        }
    }


    fun a(vararg modules: () -> q.b.d.a.a_2) : q.b.c.a_2 {
        synchronized(this){
            b()
            val koin = c()
            koin.a(modules.toList())
            return koin
        }
    }

    /**
     * Throws if read before either entry point has run b(), because the lateinit field is still
     * unset.
     */
    fun a() : c_2 = koinContext
    fun a(defaultParameters: () -> q.b.c.c.a_2) {
        (koinContext as KoinContext).a.a(defaultParameters)
    }
    fun a(modules: List<() -> q.b.d.a.a_2>) : q.b.c.a_2 = a(*modules.toTypedArray())
}
