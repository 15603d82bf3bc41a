/*
 * Plain holder of empty, untyped lists and maps that callers fill and read through its public
 * fields; apart from creating the collections it has no logic of its own.
 */
package app.gesture;

import java.util.ArrayList;
import java.util.HashMap;

public final class SampleTableBuilder {
    public final ArrayList chunkIndexes;
    public final ArrayList chunkOffsets;
    public final ArrayList compositionOffsets;
    /**
     * The constructor leaves count and finished at their Java defaults, 0 and false.
     */
    public int count;
    public final ArrayList dependencies;
    public final HashMap mediaInfo = new HashMap();
    public final String name;
    public final ArrayList sampleSizes;
    public final HashMap sampleDescriptions = new HashMap();
    public final ArrayList timeToSamples;
    public final ArrayList syncSamples;
    public boolean finished;

    public SampleTableBuilder() {
        this.chunkIndexes = new ArrayList();
        this.timeToSamples = new ArrayList();
        this.sampleSizes = new ArrayList();
        this.chunkOffsets = new ArrayList();
        this.syncSamples = new ArrayList();
        this.dependencies = new ArrayList();
        this.compositionOffsets = new ArrayList();
        this.name = "";
    }
}
