package app.graphql.adapter

import app.graphql.PageInfo
import e2.a_2
import e2.c_2
import e2.h_2
import i2.e_2
import i2.f

object PageInfoAdapter : a_2<PageInfo> {

	val RESPONSE_NAMES = listOf("hasNextPage")

	/**
	 * The loop stops at the first name Q0 does not match. A missing "hasNextPage" then goes to the
	 * D(...) fallback and never becomes false.
	 */
	override fun o(reader: e_2, customScalarAdapters: h_2): PageInfo {
		var hasNextPage: Boolean? = null

		while (true) {
			when (reader.Q0(RESPONSE_NAMES)) {
				0 -> hasNextPage = c_2.d.o(reader, customScalarAdapters)
				else -> break
			}
		}

		return PageInfo(
			hasNextPage = hasNextPage ?: androidx.credentials.f.D(reader, "hasNextPage")
		)
	}

	/**
	 * Writes the one field in the same shape that o reads, so written output can be read back.
	 */
	override fun m(writer: f, customScalarAdapters: h_2, value: PageInfo) {
		writer.d0("hasNextPage")
		c_2.d.m(writer, customScalarAdapters, value.hasNextPage)
	}
}
