/*
 * A thin BatchProcessor2 subclass that adds no behaviour: its constructor hands the G scope, the
 * long j and the BatchProcessor unchanged to the superclass.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile;

import kotlinx.coroutines.G;

import com.alsatra.wellsitenavigatorusa.core.common.batch.BatchProcessor;
import com.alsatra.wellsitenavigatorusa.core.common.batch.BatchProcessor2;

public final class TileCacheJob extends BatchProcessor2 {
    public TileCacheJob(G scope, long j, BatchProcessor batchProcessor) {
        super(scope, j, batchProcessor);
    }
}
