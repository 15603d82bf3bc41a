/*
 * Runs one of many small single-argument actions, chosen by the dispatchIndex fixed at
 * construction, so one class can serve in place of many separate lambdas. Each branch casts the
 * untyped input to the type it expects and returns either a new value or Unit, so a mismatched
 * input throws ClassCastException. Cases 16 to 28 and the else branch convert between wrapper
 * types, mostly by splitting or rebuilding a Long that holds two 32-bit halves. Any index outside
 * 0 to 28, including a negative one, reaches the else branch.
 */
package app.qualetec

import androidx.compose.animation.core.T_2
import androidx.compose.animation.core.h_2
import androidx.compose.animation.core.k_2
import androidx.compose.animation.core.l_2
import androidx.compose.animation.core.s0_2
import androidx.compose.runtime.M_2
import androidx.compose.runtime.snapshots.u_2
import builders.BuilderScope
import builtins.SerializerWrappers
import codec.AddAudioToNoteAction
import com.google.firebase.remoteconfig.f
import com.google.firebase.storage.j_2
import com.mapbox.maps.Style
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsStyleConfig
import compose.ClearNoteAction
import geometry.AddRouteLinesAction
import geometry.PackedFloatPair
import json.ClearAnnotationsForAction
import kotlin.reflect.KClass
import navigation.Route
import navigation.RouteOptions
import numbers.Rounding
import serial.SetRouteArrowVisibilityAction
import crashlytics.session.ExtrasHolder
import typeinfo.ResultUtils

/**
 * dispatchIndex is read on every call and cannot change, so an instance always runs the same
 * branch.
 */
class LambdaDispatcher(val dispatchIndex: Int): (Any?) -> Any? {
	override fun invoke(input: Any?): Any? {
		return when (dispatchIndex) {
			0 -> MapsStyleConfig.noOpStyleLoaded(input as Style)
			1 -> {
				val settings = input as f
				settings.a(0L)
				Unit
			}
			2 -> {
				val metadata = input as j_2
				metadata.a.a = ExtrasHolder.create("image/jpg")
				Unit
			}
			3 -> {
				val config = input as ClearAnnotationsForAction
				config.firstOption = true
				config.thirdOption = true
				config.secondOption = false
				Unit
			}
			4 -> ClearNoteAction(input as Map<*, *>)
			// Returns the input unchanged, null included.
			5 -> input
			6 -> {
				val settings = input as f
				// Differs from case 1 only in the Long passed, 3600 instead of 0.
				settings.a(3600L)
				Unit
			}
			7 -> {
				// Cases 7, 12 and 13 only check the input's type and return Unit.
				input as RouteOptions
				Unit
			}
			8 -> {
				val deepLink = input as Route
				deepLink.deepLinkUri = "wellsitenavigator://navigation_internal"
				Unit
			}
			9 -> {
				val kType = input as KClass<*>
				// ResultUtils.kotlinTypeOf is tried first; only when it gives null does
				// isSerializable decide between AddAudioToNoteAction and null.
				ResultUtils.kotlinTypeOf(kType) ?: if (SetRouteArrowVisibilityAction.isSerializable(kType)) {
					AddAudioToNoteAction(kType)
				} else {
					null
				}
			}
			10 -> {
				val kType = input as KClass<*>
				// Uses the same lookup as case 9, then wraps a found result with
				// SerializerWrappers.wrap; null passes through unwrapped.
				val serializer = ResultUtils.kotlinTypeOf(kType) ?: if (SetRouteArrowVisibilityAction.isSerializable(kType)) {
					AddAudioToNoteAction(kType)
				} else {
					null
				}
				if (serializer != null) {
					SerializerWrappers.wrap(serializer)
				} else {
					null
				}
			}
			11 -> MapScaleBarScope.a(input as M_2)
			12 -> {
				input as BuilderScope
				Unit
			}
			13 -> {
				input as h_2
				Unit
			}
			14 -> {
				// Re-reads the observed value and brings the running animation in line when it changed
				val state = input as T_2
				// f is read before the call below so that a change can be detected afterwards; if
				// it is unchanged, nothing further happens.
				val prevPosition = state.f
				((s0_2.b as Lazy<*>).value as u_2).d(state, s0_2.a, state.g)
				val newPosition = state.f
				if (prevPosition != newPosition) {
					val currentMovementState = state.n
					if (currentMovementState != null) {
						// When n.a is greater than the new f, l() is called and n is not updated.
						if (currentMovementState.a > newPosition) {
							state.l()
						} else {
							currentMovementState.g = newPosition
							if (currentMovementState.b == null) {
								// For example, if e.a(0) returns 0.25 and f is 1000, h becomes
								// round(0.75 × 1000) = 750. This is set only while b is null.
								currentMovementState.h = Rounding.roundToLong((1.0 - currentMovementState.e.a(0)) * state.f)
							}
						}
					} else if (newPosition != 0L) {
						// With no n present, o() runs only for a nonzero new f.
						state.o()
					}
				}
				Unit
			}
			15 -> {
				(input as Function0<*>).invoke()
				Unit
			}
			16 -> {
				val arg = input as Float
				k_2(arg)
			}
			17 -> {
				val arg = input as Int
				// The Int is widened to Float, so 3 becomes 3.0f.
				k_2(arg.toFloat())
			}
			// toInt truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
			18 -> (input as k_2).a.toInt()
			19 -> {
				val dp = input as units.AddViewAnnotationAction
				k_2(dp.value)
			}
			20 -> {
				val vector = input as k_2
				units.AddViewAnnotationAction(vector.a)
			}
			// Packed values keep the first component in the high 32 bits and the second in the low 32 bits
			21 -> {
				val offset = input as units.PackedFloatOffset
				val packedInt = offset.packedValue
				// The shift is arithmetic, but toInt keeps only the low 32 bits, so sign extension
				// cannot leak. For example, 0x3F800000_40000000 yields 1.0f and 2.0f.
				val highInt = (packedInt shr 32).toInt()
				val lowInt = (packedInt and 4294967295L).toInt()
				l_2(Float.fromBits(highInt), Float.fromBits(lowInt))
			}
			22 -> {
				val vector = input as l_2
				val highInt = vector.a.toRawBits()
				val lowInt = vector.b.toRawBits()
				// toLong sign-extends, so without the mask a negative second value such as -1.0f
				// would set every high bit and overwrite the first.
				val packedInt: Long = (highInt.toLong() shl 32) or (lowInt.toLong() and 4294967295L)
				units.PackedFloatOffset(packedInt)
			}
			23 -> {
				val packed = input as AddRouteLinesAction
				val packedInt = packed.packedValue
				// Uses the same layout as case 21, only for a different wrapper type.
				val highInt = (packedInt shr 32).toInt()
				val lowInt = (packedInt and 4294967295L).toInt()
				l_2(Float.fromBits(highInt), Float.fromBits(lowInt))
			}
			24 -> {
				val vector = input as l_2
				val highInt = vector.a.toRawBits()
				val lowInt = vector.b.toRawBits()
				AddRouteLinesAction((highInt.toLong() shl 32) or (lowInt.toLong() and 4294967295L))
			}
			25 -> {
				val packed = input as PackedFloatPair
				val packedInt = packed.packedValue
				val highInt = (packedInt shr 32).toInt()
				val lowInt = (packedInt and 4294967295L).toInt()
				l_2(Float.fromBits(highInt), Float.fromBits(lowInt))
			}
			26 -> {
				val vector = input as l_2
				val highInt = vector.a.toRawBits()
				val lowInt = vector.b.toRawBits()
				PackedFloatPair((highInt.toLong() shl 32) or (lowInt.toLong() and 4294967295L))
			}
			27 -> {
				val point = input as units.PackedIntPoint
				val packedInt = point.packedValue
				val highInt = (packedInt shr 32).toInt()
				val lowInt = (packedInt and 4294967295L).toInt()
				// Ints above 2^24 in magnitude may lose precision as Float.
				l_2(highInt.toFloat(), lowInt.toFloat())
			}
			28 -> {
				val vector = input as l_2
				// Math.round rounds half up, so 1.5 gives 2 and -1.5 gives -1. NaN gives 0, and
				// out-of-range values clamp to the Int limits.
				val highInt = Math.round(vector.a)
				val lowInt = Math.round(vector.b)
				units.PackedIntPoint((highInt.toLong() shl 32) or (lowInt.toLong() and 4294967295L))
			}
			else -> {
				// Every unmatched index lands here and reads both halves as integers, as in case
				// 27.
				val pair = input as units.PackedIntPair
				val packedInt = pair.packedValue
				val highInt = (packedInt shr 32).toInt()
				val lowInt = (packedInt and 4294967295L).toInt()
				l_2(highInt.toFloat(), lowInt.toFloat())
			}
		}
	}
}
