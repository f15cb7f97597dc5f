/*
 * Callbacks that MenuLayout fires for its play, earn-point and share-app buttons.
 */
package com.brivavex.batchuviet.delegate;

public interface IMenuLayout {
    void onBtnPlayPressed();

    void onBtnEarnPointPressed();

    void onBtnShareAppPressed();
}
