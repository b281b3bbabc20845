// Stand-in for Koin 1.0 org.koin.core.property.PropertyRegistry: the key/value properties Koin holds.
package org.koin.core.property

import java.util.Properties

class PropertyRegistry {

    val properties: MutableMap<String, Any> = HashMap()

    fun add(values: Map<String, Any>) = properties.putAll(values)

    /** Copies java Properties in (system properties, environment, koin.properties); returns how many. */
    fun import(props: Properties): Int {
        val names = props.stringPropertyNames()
        names.forEach { properties[it] = props.getProperty(it) }
        return names.size
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getProperty(key: String): T? = properties[key] as T?

    fun <T : Any> setProperty(key: String, value: T) { properties[key] = value }

    fun clear() = properties.clear()
}
