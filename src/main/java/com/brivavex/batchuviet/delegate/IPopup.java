/*
 * Single callback that hands a popup's clicked view to its listener.
 */
package com.brivavex.batchuviet.delegate;

import android.view.View;

public interface IPopup {
    public void onClickPopupButton(View view);
}
