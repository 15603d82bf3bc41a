/*
 * Function2 with two modes that calls one of two callees again with arguments captured at
 * construction. The constructor taking a NoteCreateOrEditConfig sets mode 0, and invoke then calls
 * NoteEditorKt.NoteEditorScreen. The constructor taking a RouteStateHolder sets mode 1, and invoke
 * then calls ClassNameResolver.SettingsContent. The Object fields hold different types in each
 * mode, so each branch's casts rely on the matching constructor. Neither constructor keeps its
 * final int, and both branches pass z_2.G(1) as flags.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.presentation.map.settings.CacheStats;
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import routestate.RouteStateHolder;
import settingsstate.SettingsScreenState;
import settingsui.ClassNameResolver;

public final class NoteScreenLambda implements Function2 {
    public final int mode;
    /**
     * Example of the shared slots: config holds a NoteCreateOrEditConfig in mode 0 and a
     * RouteStateHolder in mode 1, and fifthAction holds a Function0 in mode 0 and a CacheStats in
     * mode 1.
     */
    public final Object config;
    public final Function1 onEdit;
    public final Function0 firstAction;
    public final Object secondAction;
    public final Object thirdAction;
    public final Object firstCallback;
    public final Object secondCallback;
    public final Object fourthAction;
    public final Object fifthAction;

    public NoteScreenLambda(NoteCreateOrEditConfig noteCreateOrEditConfig, Function1 onEdit, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function1 firstCallback, Function1 secondCallback, Function0 fourthAction, Function0 fifthAction, int i) {
        this.mode = 0;
        this.config = noteCreateOrEditConfig;
        this.onEdit = onEdit;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                n_2 composer = (n_2) obj;
                ((Number) obj2).intValue();
                // The flags are the constant 1 rather than a stored value, because the
                // constructor's int argument is not kept.
                int updatedChanged = z_2.G(1);
                Function0 function0 = (Function0) this.fourthAction;
                Function0 function02 = (Function0) this.fifthAction;
                NoteEditorKt.NoteEditorScreen((NoteCreateOrEditConfig) this.config, this.onEdit, this.firstAction, (Function0) this.secondAction, (Function0) this.thirdAction, (Function1) this.firstCallback, (Function1) this.secondCallback, function0, function02, composer, updatedChanged);
                return Unit.INSTANCE;
            default:
                n_2 composer2 = (n_2) obj;
                ((Number) obj2).intValue();
                int updatedChanged2 = z_2.G(1);
                Function0 function03 = this.firstAction;
                CacheStats cacheStats = (CacheStats) this.fifthAction;
                ClassNameResolver.SettingsContent((RouteStateHolder) this.config, (SettingsScreenState) this.firstCallback, this.onEdit, (List) this.secondCallback, (SettingsViewModel) this.secondAction, (androidx.compose.ui.m_2) this.thirdAction, (String) this.fourthAction, function03, cacheStats, composer2, updatedChanged2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 1 stores screenState in firstCallback, the list in secondCallback, the view model in
     * secondAction, the modifier in thirdAction, the String in fourthAction, the Function0 in
     * firstAction and cacheStats in fifthAction. The default branch reads them back from those
     * same fields, so changing one side means changing the other.
     */
    public NoteScreenLambda(RouteStateHolder routeStateHolder, SettingsScreenState screenState, Function1 function1, List list, SettingsViewModel settingsViewModel, androidx.compose.ui.m_2 modifier, String str, Function0 function0, CacheStats cacheStats, int i) {
        this.mode = 1;
        this.config = routeStateHolder;
        this.firstCallback = screenState;
        this.onEdit = function1;
        this.secondCallback = list;
        this.secondAction = settingsViewModel;
        this.thirdAction = modifier;
        this.fourthAction = str;
        this.firstAction = function0;
        this.fifthAction = cacheStats;
    }
}
