/*
 * Click callback with no arguments, unlike Android's View.OnClickListener, which receives a view.
 */
package com.brivavex.batchuviet.delegate;

public interface OnClickListener {
    void onClick();
}
