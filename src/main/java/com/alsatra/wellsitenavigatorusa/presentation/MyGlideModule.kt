package com.alsatra.wellsitenavigatorusa.presentation

import android.content.Context
import androidx.paging.B0_2
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.google.firebase.b_2
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

@GlideModule
class MyGlideModule : b_2(0) {

	override fun f(context: Context, builder: GlideBuilder) {
		val calculatorBuilder = Q1.c_2(context)
		calculatorBuilder.a = 2f
		val calculator = B0_2(calculatorBuilder).b
		builder.f = r2.c_2(calculator)
		// Disk cache capped at 100L * 1024 * 1024 = 104,857,600 bytes; the L keeps the product in
		// Long.
		builder.i = Ia.g0_2(context, 100L * 1024 * 1024)
	}

	override fun T(
		context: Context,
		glide: Glide,
		registry: Registry
	) {
		// All three timeouts are 30 seconds so slow image loads fail instead of hanging.
		val client = OkHttpClient.Builder()
			.b(30, TimeUnit.SECONDS)
			.d(30, TimeUnit.SECONDS)
			.writeTimeout(30, TimeUnit.SECONDS)
			.build()

		registry.j(
			o2.b_2(client)
		)
	}
}
