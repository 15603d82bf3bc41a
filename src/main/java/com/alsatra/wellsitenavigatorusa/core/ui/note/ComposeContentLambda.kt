/*
 * Runs one of 29 numbered branches, or a fallback, each time it is called; the constructor fixes
 * which one through caseIndex. Most branches cast p1 to a Composer and p2 to an Int and take two
 * values from the Int's low bits. On one result of ComposerImpl.O they draw icons, text or layouts
 * built from app resources, theme colours and cached callbacks; on the other they call R. Cases
 * 11, 16 and 19 open a node with c0, write its measure policy, locals, key hash and modifier, emit
 * children, then close with p(true). Case 1 returns a computed value and case 13 forwards a
 * purchase result to MapFragment.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note

import util.HashCombiner

import R5.H_2

import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.E
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.L_2
import androidx.compose.foundation.layout.O0
import androidx.compose.foundation.lazy.D
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.z_2
import androidx.compose.ui.text.font.v_2

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.archbridge.ArchBridgeLambda
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.RouteOverviewComposables
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.RouteOverviewLambda
import com.alsatra.wellsitenavigatorusa.presentation.map.MapFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.SignUpLambda
import com.alsatra.wellsitenavigatorusa.presentation.ui.folder.FolderComposables
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.RouteComposables

import theme.ThemeColors

/**
 * Several small lambda bodies selected by [caseIndex]. Most of them draw a piece of Compose UI
 * and skip their work when the changed flags say nothing has changed.
 */
class ComposeContentLambda(val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    // The first argument is not used.
    constructor(ignored: Int, caseIndex: Int) : this(caseIndex)

    /**
     * p1 and p2 are cast separately in each branch, so arguments of the wrong type throw
     * ClassCastException at the first cast. The three values read first are shared:
     * horizontalAlignment by cases 11 and 16, empty by 11, 16 and 18, and modifier by 11, 16 and
     * 19.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val horizontalAlignment = androidx.compose.ui.d_2.m
        
        // empty is the value that each L() read in cases 11, 16 and 18 is compared with (by
        // equals). A callback lambda is built only when a read matches it.
        val empty = androidx.compose.runtime.m_2.a
        val modifier = androidx.compose.ui.m_2.a
        
        // Any caseIndex outside 0 to 28, negative values included, goes to the else branch. For
        // example, caseIndex 29 or -1 draws the RECORD text.
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // Only the two low bits decide changed: binary 10 gives false, and 00, 01 or 11
                // give true. For example, intValue 6 has low bits 10, so changed is false, while 7
                // has 11, so changed is true. flags keeps just bit 0, giving 0 for 6 and 1 for 7.
                // Every branch below that tests bits uses this same rule.
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                // p1 must be a ComposerImpl and not only some other Composer, or this second cast
                // throws.
                val composerImpl = composer as ComposerImpl
                // The result of O on flags and changed chooses between the drawing code and a
                // single call to R. Nothing else in the branch runs on the R path.
                if (composerImpl.O(flags, changed)) {
                    val icon=p8.c_2.g
                    // Icon p8.c_2.g is drawn with colour field d of the q0_2 provided under
                    // s0_2.a. Cases 4, 6 and 25 to 28 read field b instead.
                    com.google.android.material.sidesheet.a_2.f(0, 6, (composerImpl.j(s0_2.a) as q0_2).d, composerImpl, null, icon, null)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                p2 as Int
                val composerImpl = composer as ComposerImpl
                // Y with this constant is matched by p(false) just before the return, so the
                // insets calculation sits between the two. This branch tests no bits and has no R
                // path.
                composerImpl.Y(-951241290)
                
                val holders = O0.v
                
                // The insets are read through f.e with the composer; only their e field is used
                // below.
                val insets = androidx.compose.foundation.layout.f.e(composerImpl)
                
                
                // The four values 16, 0, 16 and 8 go to L_2 in that order, and the result is
                // merged with the insets by a_2.
                val padding = L_2(16f, 0f, 16f, 8f)
                
                
                val insetsValues=insets.e
                val combined = androidx.compose.foundation.layout.a_2(insetsValues, padding)
                composerImpl.p(false)
                // Case 1 and case 13 are the only branches that may return something other than
                // Unit; here the caller gets the result of a_2.
                return combined
            }

            2 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    // The string is looked up by a_2.U with the composer and drawn with weight
                    // v_2.d. The same call, with the same trailing integers, repeats in cases 5, 7
                    // and 9 with other string ids.
                    com.google.android.material.sidesheet.a_2.i(com.google.android.material.sidesheet.a_2.U(composerImpl, R.string.labelTotalDistance), null, 1, 0, v_2.d, 0L, null, 0L, 0, 0L, null, composerImpl, 24960, 0, 2026)
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }

            3 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    // Unlike the other icon cases, this passes 14 instead of 6 and a colour of 0L
                    // rather than one read from the q0_2 provider.
                    com.google.android.material.sidesheet.a_2.f(0, 14, 0L, composerImpl, null, p8.c_2.a_4, null)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            4 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    // Same call as case 0, except that the icon is p8.c_2.s and colour field b is
                    // used.
                    val icon=p8.c_2.s
                    com.google.android.material.sidesheet.a_2.f(0, 6, (composerImpl.j(s0_2.a) as q0_2).b, composerImpl, null, icon, null)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    com.google.android.material.sidesheet.a_2.i(com.google.android.material.sidesheet.a_2.U(composerImpl, R.string.timeCreated), null, 1, 0, v_2.d, 0L, null, 0L, 0, 0L, null, composerImpl, 24960, 0, 2026)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            6 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    val icon= p8.c_2.c
                    com.google.android.material.sidesheet.a_2.f(0, 6, (composerImpl.j(s0_2.a) as q0_2).b, composerImpl, null, icon, null)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            7 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    com.google.android.material.sidesheet.a_2.i(com.google.android.material.sidesheet.a_2.U(composerImpl, R.string.timeFinished), null, 1, 0, v_2.d, 0L, null, 0L, 0, 0L, null, composerImpl, 24960, 0, 2026)
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }

            8 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    // The icon cases pass a p8.c_2 field to a_2.f. This branch instead loads a
                    // drawable through H_2.U and calls a_2.e, with the recording string as the
                    // last argument.
                    val painter = H_2.U(R.drawable.ic_record_theme, composerImpl, 0)
                    val label = com.google.android.material.sidesheet.a_2.U(composerImpl, R.string.recording)
                    com.google.android.material.sidesheet.a_2.e(0, 6, 0L, composerImpl, null, painter, label)
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }

            9 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    com.google.android.material.sidesheet.a_2.i(com.google.android.material.sidesheet.a_2.U(composerImpl, R.string.recording), null, 1, 0, v_2.d, 0L, null, 0L, 0, 0L, null, composerImpl, 24960, 0, 2026)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
            
            10 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    // This builds the same painter, label and call as case 8, so indices 8 and 10
                    // draw the same thing and an edit to one does not reach the other.
                    val painter = H_2.U(R.drawable.ic_record_theme, composerImpl, 0)
                    val label = com.google.android.material.sidesheet.a_2.U(composerImpl, R.string.recording)
                    com.google.android.material.sidesheet.a_2.e(0, 6, 0L, composerImpl, null, painter, label)
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }
            
            11 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    // The padded modifier is the shared modifier with 16f applied. It is used only
                    // to build the materialized modifier for the node, not passed to the two
                    // items.
                    val paddedModifier = androidx.compose.foundation.layout.g.t(modifier, 16f)
                    val arrangement = androidx.compose.foundation.layout.m_2.c
                    // The measure policy comes from B_2.a with arrangement m_2.c and the shared
                    // horizontalAlignment. Case 16 uses the same pair, and case 19 uses x0_2.a
                    // instead.
                    val measurePolicy = B_2.a(arrangement, horizontalAlignment, composerImpl, 0)
                    // Long.hashCode folds the 64-bit T into an Int by XOR of its high and low
                    // halves. For example, T = 0x0000000300000005 gives 3 xor 5 = 6.
                    val compoundKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.l()
                    val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, paddedModifier)
                    androidx.compose.ui.node.h_2.F_2.javaClass
                    val nodeFactory = androidx.compose.ui.node.g.b
                    // After c0, S decides whether k receives nodeFactory or m0 runs instead. Both
                    // paths continue with the same writes below.
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    // The writes go in this order through z_2.B: measure policy under g.f, local
                    // map under g.e, then the key hash step, then the materialized modifier under
                    // g.d.
                    z_2.B(composerImpl, measurePolicy, androidx.compose.ui.node.g.f)
                    z_2.B(composerImpl, localMap, androidx.compose.ui.node.g.e)
                    val setKeyHash = androidx.compose.ui.node.g.g
                    // The hash step runs when S is set or when L returns something not equal to
                    // compoundKeyHash. The comparison boxes the Int and uses equals, so a value of
                    // another type, such as a Long, always counts as different.
                    if (composerImpl.S || composerImpl.L() != compoundKeyHash) {
                        HashCombiner.combine(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                    }
                    z_2.B(composerImpl, materializedModifier, androidx.compose.ui.node.g.d)
                    // Each of the eight callbacks follows one rule. L is read, and only if the
                    // read equals empty is the listed lambda built and handed to j0. Otherwise the
                    // value read is cast and used, and a value of the wrong function type makes
                    // the cast throw.
                    var cachedFirst = composerImpl.L()
                    if (cachedFirst == empty) {
                        cachedFirst = ArchBridgeLambda(28)
                        composerImpl.j0(cachedFirst)
                    }
                    val firstCallback = cachedFirst as Function0<Unit>
                    var cachedSecond = composerImpl.L()
                    if (cachedSecond == empty) {
                        cachedSecond = ArchBridgeLambda(29)
                        composerImpl.j0(cachedSecond)
                    }
                    val secondCallback = cachedSecond as Function0<Unit>
                    var cachedThird = composerImpl.L()
                    if (cachedThird == empty) {
                        cachedThird = RouteOverviewLambda(0)
                        composerImpl.j0(cachedThird)
                    }
                    val thirdCallback = cachedThird as Function0<Unit>
                    var cachedFourth = composerImpl.L()
                    if (cachedFourth == empty) {
                        cachedFourth = RouteOverviewLambda(1)
                        composerImpl.j0(cachedFourth)
                    }
                    // The first item gets false, false and callbacks built from ArchBridgeLambda
                    // 28 and 29 and RouteOverviewLambda 0 and 1. The second item gets true, true
                    // and RouteOverviewLambda 2 to 5.
                    RouteOverviewComposables.RouteOverviewItem(
                        false,
                        false,
                        firstCallback,
                        secondCallback,
                        thirdCallback,
                        cachedFourth as Function0<Unit>,
                        null, composerImpl, 224694, 64
                        
                    )
                    // These four reads happen after the first RouteOverviewItem call, not before
                    // it, so the first item is emitted between the two groups of reads.
                    var cachedFifth = composerImpl.L()
                    if (cachedFifth == empty) {
                        cachedFifth = RouteOverviewLambda(2)
                        composerImpl.j0(cachedFifth)
                    }
                    val fifthCallback = cachedFifth as Function0<Unit>
                    var cachedSixth = composerImpl.L()
                    if (cachedSixth == empty) {
                        cachedSixth = RouteOverviewLambda(3)
                        composerImpl.j0(cachedSixth)
                    }
                    val sixthCallback = cachedSixth as Function0<Unit>
                    var cachedSeventh = composerImpl.L()
                    if (cachedSeventh == empty) {
                        cachedSeventh = RouteOverviewLambda(4)
                        composerImpl.j0(cachedSeventh)
                    }
                    val seventhCallback = cachedSeventh as Function0<Unit>
                    var cachedEighth = composerImpl.L()
                    if (cachedEighth == empty) {
                        cachedEighth = RouteOverviewLambda(5)
                        composerImpl.j0(cachedEighth)
                    }
                    RouteOverviewComposables.RouteOverviewItem(true, true, fifthCallback, sixthCallback, seventhCallback, cachedEighth as Function0<Unit>, null, composerImpl, 224694, 64
                    )
                    // p(true) is reached only on the drawing path, after both items, and pairs
                    // with the c0 call above. The R path calls neither c0 nor p.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
            
            12 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int

                // This branch does no bit test of its own. It hands the composer and z_2.G(1)
                // straight to RouteOverviewContent and returns Unit.
                RouteOverviewComposables.RouteOverviewContent(composer, z_2.G(1))
                return Unit
            }

            // p1 must be a StoreTransaction and p2 a CustomerInfo, both RevenueCat types, or a
            // cast throws. Whatever onPurchaseSuccess returns is returned as it is.
            13 -> return MapFragment.onPurchaseSuccess(p1 as StoreTransaction, p2 as CustomerInfo)
            
            14 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    val searchIcon= p8.c_2.u
                    // This icon call differs from the others: its first two arguments are 384 and
                    // 2, it uses colour field B, and it passes the content description Search Icon
                    // instead of null.
                    com.google.android.material.sidesheet.a_2.f(384, 2, (composerImpl.j(s0_2.a) as q0_2).B, composerImpl, null, searchIcon, "Search Icon")
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }
            
            15 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    // The text is a TextResource built from R.string.addLocation through the
                    // mapbox a_2.e helper and drawn with a_2.h rather than a_2.i. Case 20 repeats
                    // this call exactly.
                    val text = com.mapbox.maps.extension.style.sources.a_2.e(TextResource.Companion, R.string.addLocation)
                    com.google.android.material.sidesheet.a_2.h(text, null ,0, 0, null, 0L, null, 0L, 0, 0L, null, composerImpl, 0, 2046)
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }
            
            16 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    val arrangement = androidx.compose.foundation.layout.m_2.c
                    val measurePolicy = B_2.a(arrangement, horizontalAlignment, composerImpl, 0)
                    val compoundKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.l()
                    // Case 16 materializes the shared modifier directly, without padding, then
                    // writes the same node data in the same order as case 11.
                    val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)
                    androidx.compose.ui.node.h_2.F_2.javaClass
                    val nodeFactory = androidx.compose.ui.node.g.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    z_2.B(composerImpl, measurePolicy, androidx.compose.ui.node.g.f)
                    z_2.B(composerImpl, localMap, androidx.compose.ui.node.g.e)
                    val setKeyHash = androidx.compose.ui.node.g.g
                    if (composerImpl.S || composerImpl.L() != compoundKeyHash) {
                        HashCombiner.combine(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                    }
                    z_2.B(composerImpl, materializedModifier, androidx.compose.ui.node.g.d)
                    val scope = E.a
                    // Callbacks are read and built in this order: RouteOverviewLambda 11,
                    // SignUpLambda 9 and RouteOverviewLambda 12, then, after the folder data,
                    // SignUpLambda 10, RouteOverviewLambda 13 and SignUpLambda 11.
                    var cachedFirst = composerImpl.L()
                    if (cachedFirst == empty) {
                        cachedFirst= RouteOverviewLambda(11)
                        composerImpl.j0(cachedFirst)
                    }
                    val firstCallback = cachedFirst as Function0<Unit>
                    var cachedSecond = composerImpl.L()
                    if (cachedSecond == empty) {
                        cachedSecond = SignUpLambda(9)
                        composerImpl.j0(cachedSecond)
                    }
                    val secondCallback = cachedSecond as Function1<String, Unit>
                    var cachedThird = composerImpl.L()
                    if (cachedThird == empty) {
                        cachedThird = RouteOverviewLambda(12)
                        composerImpl.j0(cachedThird)
                    }
                    val thirdCallback = cachedThird as Function0<Unit>
                    
                    val textResources = TextResource.Companion
                    // The four sample folders have ids 1 to 4, and each route count is matched by
                    // a TextResource string. For example, id 3 has count 4 and the text 4 Routes.
                    val folders = arrayOf(
                        RouteFolder(1L,"Urban Coverage: Downtown Midland & Industrial Park", 12, textResources.fromString("12 Routes")),
                        RouteFolder(2L,"Approved Routes for Q3", 8, textResources.fromString("8 Routes")),
                        RouteFolder(3L,"Emergency Response Routes", 4, textResources.fromString("4 Routes")),
                        RouteFolder(4L,"Industrial Zone Routes", 15, textResources.fromString("15 Routes"))
                        )
                        
                    // The list is wrapped first by paging m_2.c and then by carousel.g with 7.
                    // FolderList receives only that last result.
                    val pagingData = androidx.paging.m_2.c(folders.toList())
                    
                    val folderItems= androidx.constraintlayout.compose.carousel.g(pagingData,7)
                    // 2L is the id of the second sample folder in the array above.
                    val selectedFolderId= 2L
                    
                    // This callback is cast to Function1<RouteFolder, Unit>, while the second and
                    // sixth are cast to Function1<String, Unit>. A cached value of another shape
                    // fails its cast.
                    var cachedFourth= composerImpl.L()
                    if (cachedFourth == empty) {
                        cachedFourth = SignUpLambda(10)
                        composerImpl.j0(cachedFourth)
                    }
                    val fourthCallback= cachedFourth as Function1<RouteFolder, Unit>
                    
                    var cachedFifth= composerImpl.L()
                    if (cachedFifth == empty) {
                        cachedFifth = RouteOverviewLambda(13)
                        composerImpl.j0(cachedFifth)
                    }
                    val fifthCallback= cachedFifth as Function0<Unit>
                    var cachedSixth= composerImpl.L()
                    if (cachedSixth == empty) {
                        cachedSixth= SignUpLambda(11)
                        composerImpl.j0(cachedSixth)
                    }
                    val sixthCallback= cachedSixth as Function1<String, Unit>
                    // FolderList receives E.a, the first callback, the word Industrial, the second
                    // and third callbacks, the folder items, the selected id, the fourth to sixth
                    // callbacks, D.a(composerImpl) and false, in that order.
                    FolderComposables.FolderList(
                        scope, firstCallback, "Industrial", secondCallback, thirdCallback, folderItems, selectedFolderId,
                        fourthCallback, fifthCallback, sixthCallback,
                        D.a(composerImpl), false,
                        composerImpl, 920153526, 48
                    )
                    // Closes the node opened by c0 in this branch, as in case 11.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                
                
                return Unit
            }
            
            17 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    val label = com.google.android.material.sidesheet.a_2.U(composerImpl, R.string.pickStartPoint)
                    // Font size comes from b_2.x(16) and colour from q0_2 field b. Both go to
                    // a_2.i with weight v_2.i, unlike the v_2.d labels of cases 2, 5, 7 and 9.
                    val fontSize = com.google.firebase.b_2.x(16)
                    
                    
                    val color = (composerImpl.j(s0_2.a) as q0_2).b
                    com.google.android.material.sidesheet.a_2.i(label, null, 0, 0, v_2.i, fontSize, null, color, 0, 0L, null, composerImpl, 221184, 0, 1870)
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }
            
            18 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    // Three String callbacks, from SignUpLambda 14, 15 and 16, and one Function0,
                    // from RouteOverviewLambda 14, are read or built in this order before
                    // RouteForm runs.
                    var cachedFirst = composerImpl.L()
                    if (cachedFirst == empty) {
                        cachedFirst = SignUpLambda(14)
                        composerImpl.j0(cachedFirst)
                    }
                    val firstCallback = cachedFirst as Function1<String, Unit>
                    var cachedSecond= composerImpl.L()
                    if (cachedSecond == empty) {
                        cachedSecond= SignUpLambda(15)
                        composerImpl.j0(cachedSecond)
                    }
                    val secondCallback= cachedSecond as Function1<String, Unit>
                    var cachedThird= composerImpl.L()
                    if (cachedThird == empty) {
                        cachedThird= SignUpLambda(16)
                        composerImpl.j0(cachedThird)
                    }
                    val thirdCallback= cachedThird as Function1<String, Unit>
                    var cachedFourth= composerImpl.L()
                    if (cachedFourth == empty) {
                        cachedFourth= RouteOverviewLambda(14)
                        composerImpl.j0(cachedFourth)
                    }
                    val fourthCallback= cachedFourth as Function0<Unit>
                    // RouteForm receives the two strings, false, true, 11 and 150, then the four
                    // callbacks. This branch opens no node, so no p(true) follows.
                    RouteComposables.RouteForm(
                        "Route Title",
                        "Route Description",
                        false,
                        true,
                        11,
                        150,
                        firstCallback,
                        secondCallback,
                        thirdCallback,
                        fourthCallback,
                        composerImpl, 920350134
                    )
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }
            
            19 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    val alignment = androidx.compose.ui.d_2.k
                    val paddedModifier = androidx.compose.foundation.layout.g.t(modifier, 16f)
                    // x0_2.a with arrangement m_2.a, alignment d_2.k and 48 replaces the B_2.a
                    // policy of cases 11 and 16. The node steps that follow are the same as
                    // theirs.
                    val measurePolicy = androidx.compose.foundation.layout.x0_2.a(androidx.compose.foundation.layout.m_2.a, alignment, composerImpl, 48)
                    val compoundKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.l()
                    val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, paddedModifier)
                    androidx.compose.ui.node.h_2.F_2.javaClass
                    val nodeFactory = androidx.compose.ui.node.g.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    z_2.B(composerImpl, measurePolicy, androidx.compose.ui.node.g.f)
                    z_2.B(composerImpl, localMap, androidx.compose.ui.node.g.e)
                    val setKeyHash = androidx.compose.ui.node.g.g
                    if (composerImpl.S || composerImpl.L() != compoundKeyHash) {
                        HashCombiner.combine(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
                    }
                    z_2.B(composerImpl, materializedModifier, androidx.compose.ui.node.g.d)
                    // Children are emitted in this order: the add-point drawable tinted with field
                    // b and labelled Add, then g.e with F0_2.p(modifier, 8f), then the
                    // addCheckpoint text coloured with field b.
                    val painter = H_2.U(R.drawable.ic_add_point, composerImpl, 0)
                    val tint = (composerImpl.j(s0_2.a) as q0_2).b
                    com.google.android.material.sidesheet.a_2.e(3072, 2, tint, composerImpl, null, painter, "Add")
                    androidx.compose.foundation.layout.g.e(composerImpl, F0_2.p(modifier, 8f))
                    val label = com.google.android.material.sidesheet.a_2.U(composerImpl, R.string.addCheckpoint)
                    val labelColor = (composerImpl.j(s0_2.a) as q0_2).b
                    com.google.android.material.sidesheet.a_2.i(label, null, 0, 0, v_2.i, 0L, null, labelColor, 0, 0L, null, composerImpl, 24576, 0, 1902)
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
            
            20 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    val text = com.mapbox.maps.extension.style.sources.a_2.e(TextResource.Companion, R.string.addLocation)
                    com.google.android.material.sidesheet.a_2.h(text, null,0, 0, null, 0L, null, 0L, 0, 0L, null, composerImpl, 0, 2046)
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }
            
            21 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // Like case 12, this branch passes the composer and z_2.G(1) straight through,
                // here to RouteFormContent, with no bit test.
                RouteComposables.RouteFormContent(composer, z_2.G(1))
                return Unit
            }
            
            22 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    val icon= p8.c_2.s
                    // Draws the same icon as case 4, but takes its colour from
                    // ThemeColors.iconTint rather than from the q0_2 provider.
                    com.google.android.material.sidesheet.a_2.f(0, 6, ThemeColors.iconTint, composerImpl, null, icon, null)
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }
            
            23 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed = (intValue and 3) != 2
                val flags = intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    // The label is a literal string instead of a resource lookup. The integers
                    // 24582 and 2030 differ from those used in the resource label cases.
                    com.google.android.material.sidesheet.a_2.i("Resume Navigation", null, 0, 0, v_2.d, 0L, null, 0L, 0, 0L, null, composerImpl,
                        24582, 0, 2030
                    )
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }
            
            24 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    // The modifier is built by passing g.f(2f) and -2.0f to g.h. This is the only
                    // image call in this class with a modifier argument that is not null.
                    val rotatedModifier= androidx.compose.ui.draw.g.h(androidx.compose.foundation.layout.g.f(2f), -2.0f)
                    val painter= H_2.U(R.drawable.notice_ic_gps_fixed_24, composerImpl, 0)
                    // The colour is field m of q0_2, kept under the name consumed.
                    val consumed= (composerImpl.j(s0_2.a) as q0_2).m
                    com.google.android.material.sidesheet.a_2.e(
                        3072, 0,
                        consumed, composerImpl,
                        rotatedModifier,
                        painter,
                        "Re-center"
                    )
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }
            
            25 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    // Cases 25 and 28 make the same call, with icon p8.c_2.n and colour field b.
                    // Cases 26 and 27 differ from them only in the icon field.
                    val stop= p8.c_2.n
                    com.google.android.material.sidesheet.a_2.f(0, 6, (composerImpl.j(s0_2.a) as q0_2).b, composerImpl, null, stop, null)
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }
            
            26 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    val icon= p8.c_2.i
                    com.google.android.material.sidesheet.a_2.f(0, 6, (composerImpl.j(s0_2.a) as q0_2).b, composerImpl, null, icon, null)
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }
            
            27 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    val icon= p8.c_2.o
                    com.google.android.material.sidesheet.a_2.f(0, 6, (composerImpl.j(s0_2.a) as q0_2).b, composerImpl, null, icon, null)
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }
            
            28 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    val stop_ = p8.c_2.n
                    val b = (composerImpl.j(s0_2.a) as q0_2).b
                    com.google.android.material.sidesheet.a_2.f(0, 6, b, composerImpl, null, stop_, null)
                } else {
                    composerImpl.R()
                }
                
                
                return Unit
            }
            
            
            else -> {
                // Reached by every caseIndex other than 0 to 28.
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed=(intValue and 3) != 2
                val flags=intValue and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(flags, changed)) {
                    val color = (composerImpl.j(s0_2.a) as q0_2).b
                    // Draws the literal text RECORD coloured with q0_2 field b. It passes null
                    // where other labels pass a v_2 weight, and uses the integers 6 and 1918.
                    com.google.android.material.sidesheet.a_2.i( "RECORD",null, 0, 0, null, 0L, null, color, 0, 0L, null, composerImpl, 6, 0, 1918)
                } else {
                    composerImpl.R()
                }
                
                return Unit
            }
        }
    }
}
