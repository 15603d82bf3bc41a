/*
 * Holds two untyped fields, payload and extra, whose meaning is set by the constructor used and
 * recorded in mode. The SQL form (mode 3) serves getSql and bindArgs, the type-and-executor form
 * (mode 1) serves a and b, the request form (mode 2) serves toString, and the share form (mode 0)
 * serves c. Each method casts the fields to the types its own mode stored, so calling a method
 * from another mode's group can throw ClassCastException.
 */
package branch.share

import com.google.firebase.crashlytics.internal.common.i_2
import database.SqlQuery
import database.SqlStatement
import headers.HeadersBuilder
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Defines
import io.branch.referral.G
import io.branch.referral.b_2
import io.branch.referral.d_2
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.LinkProperties
import java.lang.reflect.Type
import java.util.concurrent.Executor
import network.RequestUrl
import request.RequestBuilder
import retrofit2.B_2
import retrofit2.n_2

class ShareRequestHolder : d_2, retrofit2.f, SqlQuery {

    var mode: Int
    val payload: Any?
    val extra: Any?

    // 0: share listener around a universal object and callback
    // 1: declared return type, Executor
    // 2: request url and headers
    // 3: SQL query and its bind arguments

    constructor(query: String) : this(query, null)

    /**
     * Mode 3 keeps the SQL text in payload and the bind arguments in extra, which may be null; the
     * one-argument constructor delegates here with null arguments.
     */
    constructor(query: String, args: Array<out Any?>?) {
        mode = 3
        payload = query
        this.extra = args
    }

    /**
     * Mode 1 accepts null for both values; a null executor later makes b return the call
     * unchanged.
     */
    constructor(returnType: Type?, executor: Executor?) {
        mode = 1
        payload = returnType
        this.extra = executor
    }

    /**
     * Mode 2 keeps the builder's url in payload and stores the builder's headers in extra, wrapped
     * by i_2.
     */
    constructor(builder: RequestBuilder) {
        mode = 2
        payload = builder.url as RequestUrl?
        this.extra = i_2(builder.headers as HeadersBuilder)
    }

    /**
     * Mode 0 reverses the usual slot order: the universal object goes into extra and the callback
     * into payload, which is where c reads them back.
     */
    constructor(universalObject: BranchUniversalObject?, callback: d_2?, context: G?, linkProperties: LinkProperties?) {
        mode = 0
        extra = universalObject
        payload = callback
    }

    /**
     * Forwards extra, cast to a nullable array, together with the statement to
     * androidx.credentials.f.g.
     */
    override fun bindArgs(statement: SqlStatement) {
        androidx.credentials.f.g(statement, this.extra as Array<Any?>?)
    }

    override fun a() = this.payload as Type?

    override fun b(call: B_2) = if (this.extra as Executor? == null) call else {
        n_2(this.extra as Executor, call)
    }

    override fun getSql() = this.payload as String

    fun c(
        sharedTo: String?,
        shareableLink: String?,
        error: b_2?
    ) {

        val metaData = HashMap<String, String?>()
        // The metadata always holds exactly one entry: the shared-link key mapped to sharedTo on
        // success, or the share-error key mapped to error.b when an error is passed.
        if (error == null) {
            metaData[Defines.Jsonkey.SharedLink.getKey()] = sharedTo
        } else {
            metaData[Defines.Jsonkey.ShareError.getKey()] = error.b as String?
        }

        (this.extra as BranchUniversalObject).userCompletedAction(BRANCH_STANDARD_EVENT.SHARE.getName(), metaData)

        (this.payload as d_2?)?.let { (it as ShareRequestHolder).c(sharedTo, shareableLink, error) }

    }

    override fun toString(): String {
        // Only mode 2 prints its url; the other modes fall back to the default Object
        // representation.
        return when (this.mode) {
            2 -> "Request{url=${(payload as RequestUrl?)}}"
            else -> super.toString()
        }
    }

}
