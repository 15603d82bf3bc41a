/*
 * Builds a fresh route folder paging component from dependencies held by the repository each time
 * it is invoked. When switching_field is 0 it builds a search remote mediator; any other value
 * gives a paging source that reads the LocalRouteFolder table through a raw query.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder;

import androidx.room.RoomRawQuery;

import com.alsatra.wellsitenavigatorusa.common.analytics.SwitchLambdaDispatcher;
import com.alsatra.wellsitenavigatorusa.core.database.daos.CacheQueryPagingSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FolderListSupplier implements Function0 {
    public final int switching_field;
    public final RouteFolderRepositoryImpl repository;
    /**
     * May be null; it is the mediator's last argument and is passed to the binding callback's
     * constructor in the default branch.
     */
    public final Integer folderId;

    public FolderListSupplier(RouteFolderRepositoryImpl repository, Integer folderId, int switching_field) {
        this.switching_field = switching_field;
        this.repository = repository;
        this.folderId = folderId;
    }

    // 0 builds the remote mediator, otherwise the paging source over the local folders
    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // The seventh argument is passed as null; every other dependency is fetched from
                // the repository's getters at invoke time.
                return new RouteFolderSearchRemoteMediator(this.repository.getRouteFolderRemoteSource(), this.repository.getFoldersCacheDao(), this.repository.getRouteFolderMapper(), this.repository.getAppPreferences(), this.repository.getRemoteConfigProvider(), this.repository.getDateTimeRepository(), null, this.folderId);
            default:
                Integer id = this.folderId;
                // Room calls this callback to bind the query's two positional placeholders before
                // the statement runs.
                Function1 dispatcher = new SwitchLambdaDispatcher(id, 5);
                // The given folder comes first, the rest newest first
                RoomRawQuery query = new RoomRawQuery("\n        SELECT *\n        FROM LocalRouteFolder\n        ORDER BY\n        CASE\n            WHEN ? IS NOT NULL AND id = ? THEN 0\n            ELSE 1\n            END,\n        updatedAt DESC\n        ", dispatcher);
                // The database comes from the same DAO that backs the source. The table list names
                // the single table the query reads.
                return new CacheQueryPagingSource(query, this.repository.getFoldersCacheDao(), this.repository.getFoldersCacheDao().getDatabase(), new String[]{"LocalRouteFolder"}, 0);
        }
    }
}
