/*
 * Rebuilds the owning list view's child views whenever its adapter reports changed data;
 * invalidation is ignored.
 */
package com.aldano.library.widget.horizontal;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
    final HorizontalSimpleListView owner;

    AdapterDataObserver(HorizontalSimpleListView owner){
        this.owner = owner;
    }

    public void onChanged() {
        // Old children are removed first so repopulating does not duplicate them.
        owner.itemContainer.removeAllViews();
        owner.populateViews();
    }

    public void onInvalidated() {
    }
}
