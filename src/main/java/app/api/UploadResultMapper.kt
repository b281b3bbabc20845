/*
 * Returns an upload's result untyped, and the result may be null.
 */
package app.api

import com.beldarex.model.Upload
import io.reactivex.functions.Function

object UploadResultMapper : Function<Upload, Any?> {
    override fun apply(t: Upload): Any? {
        return t.result
    }
}
