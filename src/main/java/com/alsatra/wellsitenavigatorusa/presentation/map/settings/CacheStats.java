/*
 * Immutable value pairing a current tile count with a maximum tile count, compared and hashed by
 * both fields.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings;

public final class CacheStats {
    public final int tileCount;
    public final long maxTileCount;

    public CacheStats(int tileCount, long maxTileCount) {
        this.tileCount = tileCount;
        this.maxTileCount = maxTileCount;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CacheStats)) return false;
        CacheStats that = (CacheStats) other;
        return this.tileCount == that.tileCount && this.maxTileCount == that.maxTileCount;
    }

    public int hashCode() {
        int result = Integer.hashCode(this.tileCount);
        // Example: tileCount 3 and maxTileCount 10 give 3 * 31 + 10 = 103; large values wrap on
        // int overflow.
        result = result * 31 + Long.hashCode(this.maxTileCount);
        return result;
    }

    public String toString() {
        return "CacheStats(tileCount=" + this.tileCount + ", maxTileCount=" + this.maxTileCount + ")";
    }
}
