/*
 * Returns, on each call, the id of the folder in the captured state's company route-list filter,
 * or null when that filter is not a folder filter or holds no folder.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui;

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder;
import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilters;
import com.alsatra.wellsitenavigatorusa.presentation.RouteListState;

import kotlin.jvm.functions.Function0;

public final class FolderIdSelector implements Function0 {
    public final RouteListState state;

    public FolderIdSelector(RouteListState routeListState) {
        this.state = routeListState;
    }

    @Override
    public final Object invoke() {
        // The filter is read at invoke time, so the result follows the context the state holds
        // when called, not when this object was built.
        CompanyRouteListFilters companyRouteListFilter = state.getRouteListContext().getCompanyRouteListFilter();
        if (companyRouteListFilter instanceof CompanyRouteListFilters.Folder) {
            RouteFolder folder = ((CompanyRouteListFilters.Folder) companyRouteListFilter).getFolder();
            return folder != null ? folder.getId() : null;
        }
        return null;
    }
}
