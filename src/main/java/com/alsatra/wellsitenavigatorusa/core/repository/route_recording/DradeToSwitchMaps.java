/*
 * Fills four ordinal-to-case tables when the class loads, for the sync status and status enums of
 * both the domain layer and the local database entities. The sync tables map SYNCED to 1 and
 * NOT_SYNCED to 2. The status tables map RECORDING, PAUSED, COMPLETED, DRAFT and CREATED to 1
 * through 5. Domain and local tables use identical numbering, so a switch over either layer sees
 * the same case number for same-named constants. A constant not listed leaves its slot at 0, which
 * matches no case.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.route_recording;

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToStatus;
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToSyncStatus;
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus;
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToSyncStatus;

/**
 * Ordinal lookup tables used by switch statements over the route recording status enums.
 */
public abstract class DradeToSwitchMaps {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route_recording$DradeToSyncStatus;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route_recording$DradeToStatus;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalDradeToSyncStatus;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalDradeToStatus;

    static {
        // One slot per ordinal, taken from values().length, so no ordinal can index past the end.
        int[] syncStatuses = new int[DradeToSyncStatus.values().length];
        try {
            syncStatuses[DradeToSyncStatus.SYNCED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            syncStatuses[DradeToSyncStatus.NOT_SYNCED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route_recording$DradeToSyncStatus = syncStatuses;
        int[] statuses = new int[DradeToStatus.values().length];
        try {
            // Case numbers follow this listing order, not the enum's declaration order. For
            // example, if CREATED were declared first (ordinal 0), statuses[0] would still be 5.
            statuses[DradeToStatus.RECORDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[DradeToStatus.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[DradeToStatus.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[DradeToStatus.DRAFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[DradeToStatus.CREATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route_recording$DradeToStatus = statuses;
        int[] localSyncStatuses = new int[LocalDradeToSyncStatus.values().length];
        // A NoSuchFieldError for one constant leaves only that slot at 0; the rest of the table is
        // still filled.
        try {
            localSyncStatuses[LocalDradeToSyncStatus.SYNCED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            localSyncStatuses[LocalDradeToSyncStatus.NOT_SYNCED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalDradeToSyncStatus = localSyncStatuses;
        int[] localStatuses = new int[LocalDradeToStatus.values().length];
        try {
            localStatuses[LocalDradeToStatus.RECORDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            localStatuses[LocalDradeToStatus.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            localStatuses[LocalDradeToStatus.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            localStatuses[LocalDradeToStatus.DRAFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            localStatuses[LocalDradeToStatus.CREATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Assigned last, once every entry of the local status table has been written.
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalDradeToStatus = localStatuses;
    }
}
