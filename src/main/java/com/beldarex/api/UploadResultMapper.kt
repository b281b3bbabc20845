/*
 * Unwraps an upload reply to its result, for use as an RxJava map step.
 */
package com.beldarex.api

import com.beldarex.model.Upload
import io.reactivex.functions.Function

internal object UploadResultMapper : Function<Upload, Upload.Result> {

    override fun apply(it: Upload): Upload.Result {
        return extractUploadResult(it)
    }

    private fun extractUploadResult(it: Upload): Upload.Result {
        return it.result
    }
}
