package com.nornetor.alcon.data.remote

import java.io.InputStream
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Hands a response body over as its raw InputStream, and sends a String body as it is (the
 * caller's Content-Type header names its type). Used by the xAPI pass-through service.
 */
class InputStreamBodyResponseConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == InputStream::class.java) Converter<ResponseBody, InputStream> { it.byteStream() } else null

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        if (type == String::class.java) Converter<String, RequestBody> { it.toRequestBody() } else null

    companion object {
        fun create() = InputStreamBodyResponseConverterFactory()
    }
}
