/*
 * Retrofit asks this factory for a converter for each body type. Each converter it returns pairs a
 * serializer, looked up for that Type in the format's serializersModule through
 * ResultUtils.serializerFor, with the same JsonSerializer instance. So every converter made by one
 * factory shares one format. Only the request converter receives contentType.
 */
package app.network.converter

import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login.JsonRequestBodyConverter

import converters.JsonResponseBodyConverter

import java.lang.reflect.Type

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

import serialization.ResultUtils

/**
 * Retrofit converter factory that reads and writes bodies with the serialization format of [serializer].
 */
class SerializationConverterFactory(
    val contentType: MediaType,
    val serializer: JsonSerializer
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val jsonSerializer = serializer
        return JsonRequestBodyConverter(
            contentType,
            ResultUtils.serializerFor(jsonSerializer.format.serializersModule, type),
            jsonSerializer
        )
    }

    /**
     * Unlike the request side, no contentType is passed here. The annotations argument is not
     * consulted.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val jsonSerializer = serializer
        return JsonResponseBodyConverter(
            ResultUtils.serializerFor(jsonSerializer.format.serializersModule, type),
            jsonSerializer
        )
    }
}
