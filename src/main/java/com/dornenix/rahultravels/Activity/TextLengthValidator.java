/*
 * Watches an EditText and, after every edit, sets or clears an error on that same field depending
 * on whether its text length lies within an inclusive minimum and maximum; the two other watcher
 * callbacks do nothing.
 */
package com.dornenix.rahultravels.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextLengthValidator implements TextWatcher {
    EditText editText;
    int minLength, maxLength;

    public TextLengthValidator(EditText editText, int minLength, int maxLength) {
        this.editText = editText;
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    /**
     * Checks the field passed in, not necessarily the watched one; with bounds 3 and 10, a
     * 10-character text passes and an empty one fails.
     */
    public boolean isEditTextValidated(EditText editText) {
        int length = editText.getText().toString().length();
        return length >= minLength && length <= maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isEditTextValidated(editText)) {
            // Passing null removes an earlier error once the length is back in range.
            editText.setError(null);
        } else {
            editText.setError("Text length should be between " + minLength + " and " + maxLength + " alphabet");
        }
    }
}
