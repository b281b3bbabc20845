// Stand-in for Koin 1.0 org.koin.error.* exceptions (Koin 1.0 is not served here).
package org.koin.error

class NoBeanDefFoundException(msg: String) : Exception(msg)
class DependencyResolutionException(msg: String) : Exception(msg)
class BeanOverrideException(msg: String) : Exception(msg)
class BeanInstanceCreationException(msg: String, cause: Throwable) : Exception(msg, cause)
