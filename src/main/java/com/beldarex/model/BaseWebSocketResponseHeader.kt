/*
 * Open base with nullable channel id, version and data type fields.
 */
package com.beldarex.model

open class BaseWebSocketResponseHeader(var channelId: String? = null, var version: String? = null, var type: DataType? = null)
