/*
 * Configures Glide for the app through the @GlideModule AppGlideModule. applyOptions sizes the
 * memory and disk caches, and registerComponents routes URL loads through an OkHttp client with
 * fixed timeouts.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

@GlideModule
class MyGlideModule : AppGlideModule() {

	override fun applyOptions(context: Context, builder: GlideBuilder) {
		val calculatorBuilder = MemorySizeCalculator.Builder(context)
		// Sizes the memory cache to hold two screens' worth of pixels.
		calculatorBuilder.setMemoryCacheScreens(2f)
		// Despite its name, this value is the computed memory cache size in bytes.
		val calculator = calculatorBuilder.build().memoryCacheSize
		builder.setMemoryCache(LruResourceCache(calculator.toLong()))
		// Disk cache capped at 100 × 1024 × 1024 = 104,857,600 bytes in the app's internal cache
		// directory.
		builder.setDiskCache(InternalCacheDiskCacheFactory(context, 100L * 1024 * 1024))
	}

	override fun registerComponents(
		context: Context,
		glide: Glide,
		registry: Registry
	) {
		val client = OkHttpClient.Builder()
			.connectTimeout(30, TimeUnit.SECONDS)
			.readTimeout(30, TimeUnit.SECONDS)
			.writeTimeout(30, TimeUnit.SECONDS)
			.build()

		// replace, rather than append, makes OkHttp handle every GlideUrl to InputStream load,
		// with 30-second connect, read and write timeouts.
		registry.replace(
			GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client)
		)
	}
}
