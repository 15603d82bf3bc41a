/*
 * Defers a call to RouteListFilterChipsKt.FolderFilterChip. The constructor captures the folder
 * list, selected folder, chip data, spacing and both callbacks, and each invoke forwards them
 * unchanged, together with the n_2 received as its first argument.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.core.designsystem.component.chip.FilterChipData;
import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilters;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FolderFilterChipContent implements Function2 {
    public final int variant;
    public final List folders;
    public final CompanyRouteListFilters.Folder selectedFolder;
    public final FilterChipData chipData;
    public final float chipSpacing;
    public final Function1 onFolderSelected;
    public final Function0 onClearClick;
    public final int changedFlags;

    /**
     * The two trailing ints arrive in the opposite order to the fields: i becomes changedFlags and
     * i2 becomes variant.
     */
    public FolderFilterChipContent(List list, CompanyRouteListFilters.Folder folder, FilterChipData filterChipData, float f, Function1 function1, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.folders = list;
        this.selectedFolder = folder;
        this.chipData = filterChipData;
        this.chipSpacing = f;
        this.onFolderSelected = function1;
        this.onClearClick = function0;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        ((Integer) obj2).intValue();
        // changedFlags has its low bit set before z_2.G gets it, e.g. 4 becomes 5 while 5 stays 5.
        RouteListFilterChipsKt.FolderFilterChip(folders, selectedFolder, chipData, chipSpacing, onFolderSelected, onClearClick, composer, z_2.G(changedFlags | 1));
        return Unit.a;
    }
}
