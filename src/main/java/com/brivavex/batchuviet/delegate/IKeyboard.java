package com.brivavex.batchuviet.delegate;

/**
 * Every callback receives the position of the pressed key in its keyboard grid.
 */
public interface IKeyboard {
    void onShareScreenShot(int position);

    void onHelpOpenType_1_Press(int position);

    void onHelpOpenType_2_Press(int position);

    void onKeyboardType_1_Press(int position);

    void onKeyboardType_2_Press(int position);
}
