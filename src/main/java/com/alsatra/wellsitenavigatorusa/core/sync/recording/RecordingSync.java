package com.alsatra.wellsitenavigatorusa.core.sync.recording;

/**
 * Marker type with no members; implementations carry no contract here.
 */
public interface RecordingSync {}
