/*
 * Tracks which RecyclerView positions are selected and tells the adapter which rows to redraw.
 * Positions are kept as keys of an insertion-ordered map, so getSelectedPositions lists them in
 * the order they were picked. setSelected and toggle both go through toggleSelection. There the
 * singleSelection flag decides whether an earlier pick is dropped, and allowDeselect decides
 * whether selecting a selected position again removes it.
 */
package com.alsatra.wellsitenavigatorusa.common.utils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class SelectionTracker {

    public final RecyclerView.Adapter<?> adapter;
    public final boolean allowDeselect;

    /**
     * Keys are the selected positions; each value equals its key, so only the key set carries
     * meaning.
     */
    public final LinkedHashMap<Integer, Integer> selectedPositions;
    public final boolean singleSelection;

    public SelectionTracker(RecyclerView.Adapter<?> adapter, boolean singleSelection, boolean allowDeselect) {
        this.adapter = adapter;
        this.singleSelection = singleSelection;
        this.allowDeselect = allowDeselect;
        this.selectedPositions = new LinkedHashMap<>();
    }

    public final void clearSelection(boolean notify) {
        LinkedHashMap<Integer, Integer> linkedHashMap = this.selectedPositions;
        // Rows are redrawn before the map is cleared, since their positions are gone afterwards.
        if (notify) {
            Iterator it = linkedHashMap.keySet().iterator();
            while (it.hasNext()) {
                this.adapter.notifyItemChanged(((Number) it.next()).intValue());
            }
        }
        linkedHashMap.clear();
    }

    public final List<Integer> getSelectedPositions() {
        // Returns a copy, so later selection changes do not alter the returned list.
        return CollectionsKt.toList(this.selectedPositions.keySet());
    }

    public final boolean isSelected(int position) {
        // A position counts as selected only while it is a key of the map; an empty map means
        // nothing is selected.
        return this.selectedPositions.get(Integer.valueOf(position)) != null;
    }

    /** Selects the position, unless it already is; the rows are redrawn when notify is set. */
    public final void setSelected(int position, boolean notify) {
        if (!isSelected(position)) {
            toggleSelection(position, notify);
        }
    }

    /** Toggles the position and redraws the rows it changes. */
    public final void toggle(int position) {
        toggleSelection(position, true);
    }

    public final void toggleSelection(int position, boolean notify) {
        RecyclerView.Adapter<?> adapter = this.adapter;
        LinkedHashMap<Integer, Integer> linkedHashMap = this.selectedPositions;
        // In single selection mode the previously selected item is dropped first.
        if (this.singleSelection && !linkedHashMap.isEmpty()) {
            Set<Integer> keySet = linkedHashMap.keySet();
            Object first = CollectionsKt.first(keySet);
            int intValue = ((Number) first).intValue();
            // Picking the current item again keeps it in the map, so the check below decides
            // whether it is deselected; for example, with 2 selected, toggling 5 drops 2 and then
            // adds 5.
            if (position != intValue) {
                linkedHashMap.remove(Integer.valueOf(intValue));
                if (notify) {
                    adapter.notifyItemChanged(intValue);
                }
            }
        }
        if (isSelected(position)) {
            // With deselection off, a selected position stays selected and no row is redrawn; for
            // example, toggling 4 while 4 is selected returns here.
            if (!this.allowDeselect || linkedHashMap.remove(Integer.valueOf(position)) == null) {
                return;
            }
        } else {
            linkedHashMap.put(Integer.valueOf(position), Integer.valueOf(position));
        }
        if (notify) {
            adapter.notifyItemChanged(position);
        }
    }
}
