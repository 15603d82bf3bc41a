// Backend stand-in, account calls: sign-up, log-in, passwords, sessions, profile, settings, subscription status, popups, vehicles and other per-user data.
package backend

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.synerel.chatframework.model.user.ThreadRole
import java.net.URLEncoder
import java.util.UUID

/** Registers the account and user endpoints of ApiService and AuthApi. base() is the stand-in's base URL. */
fun accountRoutes(r: Router, s: BackendStore, base: () -> String) {

    fun loginData(u: User, token: String) = linkedMapOf(
        "id" to u.id, "sessionToken" to token, "business" to u.business, "allowSMSNotification" to u.allowSms,
    )

    fun signupData(u: User, token: String) = linkedMapOf("id" to u.id, "sessionToken" to token, "business" to u.business)

    fun createUser(b: Map<String, Any?>, social: Boolean): User {
        val email = need(b["email"].str()?.trim(), "email")
        if (!email.contains('@')) throw Fail(400, "INVALID_PARAMETERS", "email is not valid")
        if (s.userByEmail(email) != null) throw Fail(400, "EMAIL_EXISTS", "The email is already in use")
        val password = b["password"].str()
        if (!social && (password == null || password.length < 6)) throw Fail(400, "INVALID_PASSWORD", "The password must have at least 6 characters")
        val u = User(s.newId(), email)
        u.password = password?.takeIf { it.isNotEmpty() }
        u.firstName = b["firstName"].str() ?: ""
        u.lastName = b["lastName"].str() ?: ""
        u.phoneNumber = b["phoneNumber"].str()
        u.employer = b["employer"].str()
        u.stateIds = b["states"].arr().mapNotNull { it.str() }.toMutableList()
        u.roles = b["roles"].arr().mapNotNull { id -> s.roles.firstOrNull { it.id == id.str() } ?: id.str()?.let { Role(it, it) } }.toMutableList()
        u.otherRole = b["otherRole"].str()
        u.source = b["source"].str()
        u.platform = b["platform"].str()
        u.language = b["language"].str()
        u.country = b["country"].str()
        u.googleId = b["googleId"].str()
        u.facebookId = b["facebookId"].str()
        // The body's userType is not taken: new accounts are never given a legacy or paid type here.
        s.users += u
        return u
    }

    fun socialLogin(b: Map<String, Any?>, key: String, provider: String): Map<String, Any?> {
        val id = need(b[key].str(), key)
        val u = s.users.firstOrNull { (if (key == "googleId") it.googleId else it.facebookId) == id }
            ?: throw Fail(400, "USER_NOT_EXISTS_${provider}_ID", "No account is linked to this $provider account")
        return ok(loginData(u, s.newToken(u)))
    }

    // ---- auth (public) ----

    r.add("POST", "v1/auth/login", auth = false) { c ->
        val b = c.json()
        val u = s.userByEmail(need(b["email"].str(), "email")) ?: throw Fail(400, "EMAIL_NOT_EXISTS", "No account uses this email")
        if (u.password == null || u.password != b["password"].str()) throw Fail(400, "INVALID_LOGIN", "Wrong email or password")
        ok(loginData(u, s.newToken(u)))
    }
    r.add("POST", "v1/auth/login/google", auth = false) { c -> socialLogin(c.json(), "googleId", "GOOGLE") }
    r.add("POST", "v1/auth/login/facebook", auth = false) { c -> socialLogin(c.json(), "facebookId", "FACEBOOK") }

    r.add("POST", "v3/auth/signup", auth = false) { c ->
        val u = createUser(c.json(), social = false)
        ok(signupData(u, s.newToken(u)))
    }
    r.add("POST", "v1/auth/signup/google", auth = false) { c ->
        val b = c.json()
        val googleId = need(b["googleId"].str(), "googleId")
        if (s.users.any { it.googleId == googleId }) throw Fail(400, "GOOGLE_ID_EXISTS", "This Google account is already linked")
        val u = createUser(b, social = true)
        ok(signupData(u, s.newToken(u)))
    }

    // Where the identity provider sends the app's SSO sign-in back: the app's scheme, host sso (MainActivity's VIEW filter).
    val ssoRedirectUri = "com.alsatra.wellsitenavigatorusa://sso"

    r.add("POST", "v1/auth/check_email", auth = false) { c ->
        val b = c.json()
        val email = need(b["email"].str(), "email")
        val u = s.userByEmail(email)
        if (b.containsKey("flowStart")) {
            // AuthApi's form: tells how this address signs in.
            val domain = email.substringAfter('@').lowercase()
            val data = linkedMapOf<String, Any?>("isInUse" to (u != null))
            when {
                domain in s.ssoDomains -> {
                    data["method"] = "SSO"
                    // The identity provider's page, with the state the app checks on return and the app's redirect URI.
                    data["redirectUrl"] = base() + "sso/authorize?email=" + URLEncoder.encode(email, "UTF-8") +
                        "&state=" + UUID.randomUUID() + "&redirect_uri=" + URLEncoder.encode(ssoRedirectUri, "UTF-8")
                }
                u == null -> data["method"] = "REGISTRATION"
                u.password != null -> data["method"] = "CREDENTIALS"
                else -> {
                    data["method"] = "SOCIAL"
                    data["provider"] = if (u.googleId != null) "GOOGLE" else "FACEBOOK"
                }
            }
            linkedMapOf("success" to true, "data" to data)
        } else {
            // ApiService's CheckEmailResponse types success as a String.
            linkedMapOf("data" to linkedMapOf("isInUse" to (u != null)), "success" to "true")
        }
    }

    r.add("POST", "v1/auth/reset_password", auth = false) { c ->
        val email = need(c.json()["email"].str(), "email")
        val u = s.userByEmail(email) ?: throw Fail(400, "EMAIL_NOT_EXISTS", "No account uses this email")
        val token = UUID.randomUUID().toString()
        s.resetTokens[token] = u.id
        s.sentEmails += SentEmail(u.email, "reset_password", token)
        ok(linkedMapOf("token" to token))
    }

    r.add("POST", "v1/auth/new_password", auth = false) { c ->
        val b = c.json()
        val uid = s.resetTokens[need(b["token"].str(), "token")] ?: throw Fail(400, "TOKEN_EXPIRED", "The reset code is not valid")
        val password = need(b["password"].str(), "password")
        if (password != b["passwordConfirmation"].str()) throw Fail(400, "PASSWORDS_DONT_MATCH", "The passwords don't match")
        if (password.length < 6) throw Fail(400, "INVALID_PASSWORD", "The password must have at least 6 characters")
        val u = s.userById(uid)!!
        u.password = password
        s.resetTokens.remove(b["token"].str())
        s.tokens.values.removeAll { it == u.id }
        ok(linkedMapOf("token" to s.newToken(u)))
    }

    r.add("POST", "v1/auth/email", auth = false) { c ->
        val email = need(c.json()["email"].str(), "email")
        s.sentEmails += SentEmail(email, "email", null)
        linkedMapOf("message" to "Email received", "status" to 200, "success" to true)
    }

    r.add("POST", "v3/sso/mobile/login", auth = false) { c ->
        val code = need(c.json()["code"].str(), "code")
        val u = s.ssoCodes.remove(code)?.let { s.userById(it) } ?: throw Fail(400, "INVALID_CODE", "The sign-in code is not valid")
        linkedMapOf("success" to true, "data" to linkedMapOf(
            "sessionToken" to s.newToken(u), "id" to u.id, "business" to u.business,
            "hasStripeSubscription" to u.boughtThroughStripe, "allowSMSNotification" to u.allowSms, "email" to u.email,
        ))
    }

    // The identity provider's page, reduced to issuing a code for the address (the account is made if missing).
    r.add("GET", "sso/authorize", auth = false) { c ->
        val email = need(c.q("email"), "email")
        val u = s.userByEmail(email) ?: User(s.newId(), email).also { s.users += it }
        val code = UUID.randomUUID().toString()
        s.ssoCodes[code] = u.id
        val back = c.q("redirect_uri")
        val state = c.q("state")?.let { "&state=" + URLEncoder.encode(it, "UTF-8") } ?: ""
        if (back != null) Reply(302, ByteArray(0)).also { it.headers["Location"] = back + (if ('?' in back) "&" else "?") + "code=" + code + state }
        else linkedMapOf("code" to code)
    }

    // ---- auth (signed in) ----

    r.add("POST", "v1/auth/logout") { c ->
        val token = c.header("Authorization")!!.removePrefix("Bearer").trim()
        s.tokens.remove(token)
        linkedMapOf("success" to true, "message" to "Logged out")
    }

    r.add("POST", "v1/auth/change_password") { c ->
        val u = c.me(); val b = c.json()
        if (u.password != null && u.password != b["actualPassword"].str()) throw Fail(400, "INCORRECT_PASSWORD", "The current password is wrong")
        val password = need(b["password"].str(), "password")
        if (password != b["passwordConfirmation"].str()) throw Fail(400, "PASSWORDS_DONT_MATCH", "The passwords don't match")
        if (password.length < 6) throw Fail(400, "INVALID_PASSWORD", "The password must have at least 6 characters")
        u.password = password
        linkedMapOf("data" to linkedMapOf("message" to "Password changed"), "success" to "true")
    }

    // ---- reference data ----

    r.add("GET", "v1/roles", auth = false) { ok(s.roles.map { linkedMapOf("id" to it.id, "function" to it.function) }) }

    r.add("GET", "v2/state", auth = false) { c ->
        val mine = c.user?.stateIds ?: emptyList()
        ok(s.states.map { linkedMapOf("id" to it.id, "name" to it.name, "countryId" to it.countryId, "countryName" to it.countryName, "selected" to (it.id in mine)) })
    }

    r.add("GET", "v1/feature/user") { c -> ok(linkedMapOf("userFeatures" to c.me().features.map { linkedMapOf("id" to it) })) }

    // ---- profile and settings ----

    r.add("GET", "v1/user/profile") { c ->
        val u = c.me()
        ok(linkedMapOf(
            "email" to u.email, "firstName" to u.firstName, "lastName" to u.lastName, "phoneNumber" to u.phoneNumber,
            "states" to u.stateIds.map { id -> linkedMapOf("id" to id, "function" to (s.states.firstOrNull { it.id == id }?.name ?: id)) },
            "roles" to u.roles.map { linkedMapOf("id" to it.id, "function" to it.function) },
            "employer" to u.employer, "userType" to u.userType, "businessSubscriptions" to emptyList<Any>(),
        ))
    }

    r.add("PUT", "v1/user/settings") { c ->
        val u = c.me(); val b = c.json()
        b["email"].str()?.trim()?.takeIf { it.isNotEmpty() && !it.equals(u.email, true) }?.let { email ->
            if (s.userByEmail(email) != null) throw Fail(400, "EMAIL_EXISTS", "The email is already in use")
            u.email = email
        }
        b["firstName"].str()?.let { u.firstName = it }
        b["lastName"].str()?.let { u.lastName = it }
        if (b.containsKey("phoneNumber") && b["phoneNumber"] != null) u.phoneNumber = b["phoneNumber"].str()
        if (b.containsKey("employer") && b["employer"] != null) u.employer = b["employer"].str()
        b["states"]?.let { list -> u.stateIds = list.arr().mapNotNull { it.str() }.toMutableList() }
        b["roles"]?.let { list -> u.roles = list.arr().map { Role(it.obj()["id"].str() ?: "", it.obj()["function"].str() ?: "") }.toMutableList() }
        val token = c.header("Authorization")!!.removePrefix("Bearer").trim()
        linkedMapOf("data" to signupData(u, token), "success" to true, "message" to "Settings updated")
    }

    r.add("POST", "v1/user/version") { c ->
        val u = c.me(); val b = c.json()
        u.appVersion = b["version"].str(); u.platform = b["platform"].str() ?: u.platform
        ok(u.roles.map { linkedMapOf("id" to it.id, "function" to it.function) })
    }

    r.add("POST", "v3/user/accessPermissions") { c ->
        val u = c.me()
        c.json()["permissions"].arr().forEach { p -> p.obj()["permissionId"].str()?.let { u.permissions[it] = p.obj()["allowed"].bool() ?: false } }
        linkedMapOf("success" to true, "message" to "Permissions saved")
    }

    // ---- subscription (unpaid unless a test sets a plan) ----

    r.add("GET", "v2/user/subscriptionStatus") { c ->
        val u = c.me()
        ok(linkedMapOf("hasActivePlan" to u.activePlan.toString(), "introductoryOfferElegible" to u.introductoryOfferEligible.toString(), "displayReferralPopup" to false))
    }
    r.add("GET", "v2/user/boughtStripeSubscription") { c -> ok(linkedMapOf("boughtSubscriptionTroughStripe" to c.me().boughtThroughStripe)) }
    r.add("GET", "v1/plans/business") { ok(s.businessPlans.map { linkedMapOf("name" to it.name, "description" to it.description, "isStripe" to it.isStripe) }) }

    r.add("POST", "v1/coupons/redeem") { c ->
        val u = c.me()
        val coupon = s.coupons[need(c.json()["code"].str(), "code").trim().uppercase()] ?: throw Fail(404, "NOT_FOUND", "The code is not valid")
        coupon.userType?.let { u.userType = it }
        coupon.credits?.let { u.credits += it }
        ok(linkedMapOf("coupon" to linkedMapOf("userType" to coupon.userType, "credits" to coupon.credits)))
    }

    // ---- popups, referral, chat ----

    fun popupState(u: User, p: Popup) = s.popupStates.getOrPut(u.id to p.id) { PopupState(p.initialStatus) }

    r.add("GET", "v2/popup-modal") { c ->
        val u = c.me(); val now = s.now()
        ok(s.popups.filter { p -> popupState(u, p).let { it.status == p.initialStatus && it.hiddenUntil <= now } }.map { p ->
            linkedMapOf("id" to p.id, "status" to popupState(u, p).status, "popupModalInfo" to linkedMapOf(
                "id" to p.id, "meta" to linkedMapOf("title" to p.title, "content" to p.content, "cta1" to p.cta1, "cta2" to p.cta2)))
        })
    }
    r.add("PUT", "v2/popup-modal/status") { c ->
        val u = c.me()
        val p = s.popups.firstOrNull { it.id == c.q("popupModalId") } ?: throw Fail(404, "NOT_FOUND", "No such popup")
        popupState(u, p).status = need(c.q("status"), "status")
        done("Popup updated")
    }
    r.add("PUT", "v2/popup-modal/date") { c ->
        val u = c.me()
        val p = s.popups.firstOrNull { it.id == c.q("popupModalId") } ?: throw Fail(404, "NOT_FOUND", "No such popup")
        popupState(u, p).hiddenUntil = s.now() + c.intQuery("days") * 86_400_000L
        done("Popup postponed")
    }

    r.add("GET", "v3/referral/link") { c ->
        ok(linkedMapOf("referralLink" to base() + "r/" + c.me().referralCode, "message" to "Share this link with other drivers"))
    }

    r.add("GET", "v2/chat/thread-mobile") { c ->
        val u = c.me()
        ok(linkedMapOf("threadId" to (u.chatThreadId ?: openChatThread(u).also { u.chatThreadId = it })))
    }
    // The Firebase Auth stand-in has no server to check a custom token: it signs in the user whose id is the token, so the token is the user's chat id.
    r.add("GET", "v2/chat/get-token-mobile") { c -> ok(linkedMapOf("token" to chatUserId(c.me()))) }

    // ---- vehicle profiles ----

    val vehicleKeys = listOf("profileName", "transportMode", "shippedHazardousGoods", "height", "grossWeight", "weightPerAxle",
        "weightPerAxleGroup", "width", "length", "tunnelCategory", "axleCount", "trailerAxleCount", "tiresCount", "category",
        "trailerCount", "hovOccupancy", "licensePlate", "speedCap", "type", "units")

    fun vehicleView(v: Vehicle): Map<String, Any?> {
        val m = linkedMapOf<String, Any?>("id" to v.id, "default" to v.isDefault)
        vehicleKeys.forEach { m[it] = v.fields[it] }
        return m
    }

    fun ownVehicle(c: Call) = s.vehicles.firstOrNull { it.id == c.intParam("id") && it.userId == c.me().id }
        ?: throw Fail(404, "NOT_FOUND", "No such vehicle profile")

    fun makeDefault(v: Vehicle) {
        s.vehicles.filter { it.userId == v.userId }.forEach { it.isDefault = false }
        v.isDefault = true
    }

    r.add("GET", "v2/vehicle-profile") { c -> ok(s.vehicles.filter { it.userId == c.me().id }.map(::vehicleView)) }
    r.add("POST", "v2/vehicle-profile") { c ->
        val b = c.json()
        need(b["profileName"].str(), "profileName")
        val v = Vehicle(s.newId(), c.me().id, b.filterKeys { it in vehicleKeys }, false)
        s.vehicles += v
        if (b["default"].bool() == true || s.vehicles.none { it.userId == v.userId && it.isDefault }) makeDefault(v)
        ok(vehicleView(v))
    }
    r.add("PATCH", "v2/vehicle-profile/{id}") { c ->
        val v = ownVehicle(c); val b = c.json()
        v.fields = v.fields + b.filterKeys { it in vehicleKeys }
        if (b["default"].bool() == true) makeDefault(v)
        ok(vehicleView(v))
    }
    r.add("DELETE", "v2/vehicle-profile/{id}") { c ->
        val v = ownVehicle(c)
        s.vehicles.remove(v)
        if (v.isDefault) s.vehicles.firstOrNull { it.userId == v.userId }?.let { makeDefault(it) }
        done("Vehicle profile deleted")
    }
    r.add("PATCH", "v2/vehicle-profile/default/{id}") { c ->
        val v = ownVehicle(c)
        makeDefault(v)
        linkedMapOf("data" to vehicleView(v), "status" to 200, "message" to "Default vehicle profile set", "success" to true)
    }

    // ---- reports the app sends (kept in store.events) ----

    r.add("POST", "v2/tracked_event/general") { c ->
        val b = c.json()
        s.record("tracked_event", need(b["eventCode"].str(), "eventCode"), b, c.me())
        linkedMapOf("success" to true)
    }
    r.add("POST", "v2/tracked_event/turn_by_turn_provider") { c ->
        val b = c.json()
        s.record("turn_by_turn_provider", need(b["turnByTurnProvider"].str(), "turnByTurnProvider"), b, c.me())
        linkedMapOf("success" to true)
    }
    r.add("POST", "v2/rating") { c ->
        s.record("rating", "route_rating", parseJson(c.text), c.me())
        linkedMapOf("data" to parseJson(c.text), "success" to true)
    }
    // Sent without Authorization by the app.
    r.add("POST", "v1/route", auth = false) { c ->
        s.record("route_track", "route", parseJson(c.text), c.user)
        linkedMapOf("data" to parseJson(c.text), "success" to true)
    }
    // Authenticated by the api_key_locations header instead of a session.
    r.add("POST", "v2/locations", auth = false) { c ->
        if (c.header("api_key_locations") != s.locationsKey) throw Fail(401, "NOT_AUTHORIZED", "api_key_locations header is missing or wrong")
        val b = c.json()
        s.record("locations", "locations", b, c.user)
        ok("${b["locations"].arr().size} locations stored")
    }
    r.add("POST", "insights-events/api/insights/events/{event}", auth = false) { c ->
        s.record("insight", c.params["event"]!!, LinkedHashMap<String, Any?>(c.query), c.user)
        linkedMapOf("success" to true)
    }
}

/** The user's id in the chat (Firebase Auth's user id). */
fun chatUserId(u: User) = "chat-${u.id}"

/**
 * The server owns the chat threads: the user's thread is opened in Firestore (its stand-in, in this
 * process) with the user as a member who reads and writes, beside the user's chat document with the
 * thread's times. Returns the thread's id.
 */
fun openChatThread(u: User): String {
    val threadId = "thread-${u.id}"
    val userId = chatUserId(u)
    val chat = FirebaseFirestore.getInstance().collection("root").document("chat")
    chat.collection("threads").document(threadId).set(mapOf(
        "creator_id" to "dispatch", "name" to (u.employer ?: "Dispatch"), "member_ids" to listOf(userId),
        "default_user_role" to ThreadRole.User.value.toLong(), "user_roles" to mapOf(userId to ThreadRole.User.value.toLong()),
    ))
    val now = Timestamp.now()
    chat.collection("users").document(userId).set(mapOf(
        "name" to "${u.firstName} ${u.lastName}".trim(), "timestamps" to mapOf(threadId to mapOf("timestamp" to now, "read_receipt" to now)),
    ))
    return threadId
}
