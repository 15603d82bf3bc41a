/*
 * Immutable event holding one boolean flag. Equality and hashing use only isHazmat, so new
 * UpdateHazmatEvent(true) equals any other built with true.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details;

public final class UpdateHazmatEvent implements RecordingDetailsEvent {
    public final boolean isHazmat;

    public UpdateHazmatEvent(boolean z) {
        this.isHazmat = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateHazmatEvent)) {
            return false;
        }
        UpdateHazmatEvent updateHazmatEvent = (UpdateHazmatEvent) obj;
        return this.isHazmat == updateHazmatEvent.isHazmat;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isHazmat);
    }

    public final String toString() {
        // Gives UpdateHazmat(isHazmat=true) or UpdateHazmat(isHazmat=false), depending on the
        // flag.
        return new StringBuilder("UpdateHazmat(isHazmat=").append(this.isHazmat).append(")").toString();
    }
}
