/*
 * Subclasses BatchProcessor2 with no added members; the G scope, the long j and the BatchProcessor
 * go unchanged to the superclass constructor.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile;

import kotlinx.coroutines.G;

import com.alsatra.wellsitenavigatorusa.core.common.batch.BatchProcessor;
import com.alsatra.wellsitenavigatorusa.core.common.batch.BatchProcessor2;

public final class TileDownloadJob extends BatchProcessor2 {
    public TileDownloadJob(G scope, long j, BatchProcessor batchProcessor) {
        super(scope, j, batchProcessor);
    }
}
