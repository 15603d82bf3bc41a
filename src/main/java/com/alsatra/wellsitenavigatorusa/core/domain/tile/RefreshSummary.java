package com.alsatra.wellsitenavigatorusa.core.domain.tile;

/**
 * Summary of a tile refresh run.
 *
 * @param totalExpired          Number of expired tile entries.
 * @param successfullyRefreshed Number of tiles refreshed successfully.
 * @param failed                Number of tiles whose refresh failed.
 */
public final class RefreshSummary {

    /**
     * Counts are stored as given; nothing checks successfullyRefreshed plus failed against
     * totalExpired.
     */
    public final int totalExpired;
    public final int successfullyRefreshed;
    public final int failed;

    public RefreshSummary(int totalExpired, int successfullyRefreshed, int failed) {
        this.totalExpired = totalExpired;
        this.successfullyRefreshed = successfullyRefreshed;
        this.failed = failed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test is false for null, so equals(null) returns false.
        if (!(o instanceof RefreshSummary)) return false;
        RefreshSummary that = (RefreshSummary) o;
        return totalExpired == that.totalExpired
                && successfullyRefreshed == that.successfullyRefreshed
                && failed == that.failed;
    }

    @Override
    public int hashCode() {
        // Combines fields in declaration order, e.g. (0,0,1) hashes to 1 and (1,0,0) to 961.
        int result = Integer.hashCode(totalExpired);
        result = 31 * result + Integer.hashCode(successfullyRefreshed);
        result = 31 * result + Integer.hashCode(failed);
        return result;
    }

    @Override
    public String toString() {
        return "RefreshSummary(totalExpired=" + totalExpired
                + ", successfullyRefreshed=" + successfullyRefreshed
                + ", failed=" + failed + ")";
    }
}
