/*
 * Callbacks that disable an item by index or enable one by view id.
 */
package com.brivavex.batchuviet.delegate;

public interface OnClickItemMoreListener {
    public void disableItem(int index);

    public void enableItem(int viewId);
}
