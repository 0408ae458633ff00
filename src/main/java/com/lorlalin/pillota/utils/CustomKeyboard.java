/*
 * Shows the keyboard of a Keyboard xml in the layout's KeyboardView instead of the system's,
 * for the EditText fields registered with it. It shows when a registered field gets focus or is
 * tapped and hides when that field loses focus. Digit keys insert at the focused field's cursor,
 * the delete key removes the character before it and the done key hides the keyboard.
 */
package com.lorlalin.pillota.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public class CustomKeyboard {

    Activity mHostActivity;
    KeyboardView mKeyboardView;

    public CustomKeyboard(Activity host, int viewid, int layoutid)
    {
        mHostActivity = host;
        mKeyboardView = (KeyboardView) host.findViewById(viewid);
        mKeyboardView.setKeyboard(new Keyboard(host, layoutid));
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            public void onKey(int primaryCode, int[] keyCodes) {
                // The keyboard only shows while a registered field has focus.
                EditText edittext = (EditText) mHostActivity.getWindow().getCurrentFocus();
                Editable editable = edittext.getText();
                int start = edittext.getSelectionStart();
                if (primaryCode == Keyboard.KEYCODE_DONE)
                    hideCustomKeyboard();
                else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    if (start > 0)
                        editable.delete(start - 1, start);
                }
                else
                    editable.insert(start, Character.toString((char) primaryCode));
            }

            public void onPress(int primaryCode) {}
            public void onRelease(int primaryCode) {}
            public void onText(CharSequence text) {}
            public void swipeLeft() {}
            public void swipeRight() {}
            public void swipeDown() {}
            public void swipeUp() {}
        });
    }

    public void registerEditText(int resid)
    {
        EditText edittext = (EditText) mHostActivity.findViewById(resid);
        // The system keyboard stays hidden for this field.
        edittext.setShowSoftInputOnFocus(false);
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    mKeyboardView.setVisibility(View.VISIBLE);
                else
                    hideCustomKeyboard();
            }
        });
        edittext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mKeyboardView.setVisibility(View.VISIBLE);
            }
        });
    }

    public boolean isCustomKeyboardVisible()
    {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    public void hideCustomKeyboard()
    {
        mKeyboardView.setVisibility(View.GONE);
    }
}
