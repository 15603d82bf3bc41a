/*
 * Builds the centered header shown over an empty or loading route list: a bold title and up to two
 * centered subtitles, each picked from the selected tab, the company filter and the editing flag.
 * Every text is a TextResource produced inside remember, keyed on exactly the inputs it reads, and
 * turned into a string with asString when drawn. Editing takes precedence over the tab for the
 * title and first subtitle, and it blanks the second one. The second subtitle and its spacer are
 * composed only when its resource is not Empty.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString
import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilters
import com.alsatra.wellsitenavigatorusa.presentation.RouteCategoryTab
import com.alsatra.wellsitenavigatorusa.presentation.RouteListContext

@Composable
fun RouteListHeader(
    routeListContext: RouteListContext,
    isEditing: Boolean
) {
    // The box takes all the width and height it is offered and centers the column in what remains
    // after 16dp of side padding, so the header sits in the middle of the caller's free space.
    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The column wraps its content, so its width is the title's: with 300dp inside the padding
        // the title is 225dp wide, and each 210dp subtitle, centered by its own align, is inset
        // 7.5dp on each side.
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The filter is not a key here because the title never reads it. Company is matched
            // with is, so any Company value qualifies, while Recorded is compared as a single
            // value; every other tab gives Empty.
            val title = remember(routeListContext.selectedTab, isEditing) {
                if (isEditing){
                    TextResource.fromResource(2132083510)
                }
                else {
                    when (routeListContext.selectedTab) {
                        is RouteCategoryTab.Company -> TextResource.fromResource(2132083512)
                        RouteCategoryTab.Recorded -> TextResource.fromResource(2132083943)
                        else -> TextResource.Empty
                    }
                }
            }

            // At most two lines are shown, and longer titles are clipped.
            Text(
                text = title.asString(),
                modifier = Modifier.fillMaxWidth(0.75f),
                maxLines = 2,
                fontWeight = FontWeight.ExtraBold,
                fontSize = 20.sp,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center
            )

            // This gap is always composed, even when the first subtitle is Empty.
            Spacer(modifier = Modifier.height(16.dp))

            // The Company subtitle depends on the filter: All and Folder each have a text, and
            // Offline has none. The remember keys are the tab, the filter and isEditing.
            val subTitle = remember(routeListContext.selectedTab, routeListContext.companyRouteListFilter, isEditing) {
                if (isEditing) TextResource.fromResource(2132083871)
                else {
                    when (routeListContext.selectedTab) {
                        is RouteCategoryTab.Company -> when (routeListContext.companyRouteListFilter) {
                            // This inner when has no else, so every filter kind needs its own
                            // branch here, and a new one must be added before the code compiles.
                            CompanyRouteListFilters.All -> TextResource.fromResource(2132083530)
                            is CompanyRouteListFilters.Folder -> TextResource.fromResource(2132083529)
                            CompanyRouteListFilters.Offline -> TextResource.Empty
                        }

                        RouteCategoryTab.Recorded -> TextResource.fromResource(2132083650)
                        else -> TextResource.Empty
                    }
                }
            }
            // Unlike the second subtitle, this Text is composed even when its resource is Empty.
            Text(
                text = subTitle.asString(),
                modifier = Modifier.fillMaxWidth(0.7f).align(Alignment.CenterHorizontally),
                fontSize = 16.sp,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center
            )
            // Only two cases give a second subtitle, both outside editing: Company with the All
            // filter, and Recorded. Folder and Offline fail the equality check and yield Empty.
            val subTitle2 = remember(routeListContext.selectedTab, routeListContext.companyRouteListFilter, isEditing) {
                if (isEditing) {
                    TextResource.Empty
                }
                else {
                    when (routeListContext.selectedTab) {
                        is RouteCategoryTab.Company -> {
                            if (routeListContext.companyRouteListFilter == CompanyRouteListFilters.All) {
                                TextResource.fromResource(R.string.route_list_company_header_subtitle)
                            } else {
                                TextResource.Empty
                            }
                        }
                        RouteCategoryTab.Recorded -> TextResource.fromResource(R.string.route_list_recorded_header_subtitle)
                        else -> TextResource.Empty
                    }
                }
            }

            // The spacer and text are skipped together, so Company with a Folder filter, for
            // example, ends right after the first subtitle with no trailing 16dp gap.
            if (subTitle2 != TextResource.Empty){
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = subTitle2.asString(),
                    modifier = Modifier.fillMaxWidth(0.7f).align(Alignment.CenterHorizontally),
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center
                )
            }

        }
    }
}
