package com.brivavex.batchuviet.delegate;

/**
 * Press callbacks receive ruby as an int; screenshot sharing receives part.
 */
public interface IKeyboard {
    void onShareScreenShot(int part);

    void onHelpOpenType_1_Press(int ruby);

    void onHelpOpenType_2_Press(int ruby);

    void onKeyboardType_1_Press(int ruby);

    void onKeyboardType_2_Press(int ruby);
}
