/*
 * Orders MyLayer objects by id from largest to smallest; both arguments are cast to MyLayer, so
 * any other element type throws ClassCastException, and compareValues ranks a null id below any
 * other, which puts null ids last.
 */
package com.alsatra.wellsitenavigatorusa.common.utils;

import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class LayerIdComparator implements Comparator {
    public final int sortOrder;

    public LayerIdComparator(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Each branch compares the second argument's id with the first's, so for ids 3 and 7,
        // compare(3, 7) is positive and 3 sorts after 7, whatever sortOrder holds.
        switch (this.sortOrder) {
            case 0:
                MyLayer myLayer = (MyLayer) obj2;
                return ComparisonsKt.compareValues(myLayer.getId(), ((MyLayer) obj).getId());
            case 1:
                MyLayer myLayer2 = (MyLayer) obj2;
                return ComparisonsKt.compareValues(myLayer2.getId(), ((MyLayer) obj).getId());
            default:
                MyLayer myLayer3 = (MyLayer) obj2;
                return ComparisonsKt.compareValues(myLayer3.getId(), ((MyLayer) obj).getId());
        }
    }
}
