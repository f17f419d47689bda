package com.renvezo.deliverynote.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a typed number within min..max, both given as text such as "0" or "5.0". An edit whose
 * result is no number or out of range is refused and the field keeps its text; clearing the field
 * is allowed, so a new number can be typed.
 */
public class MInMax implements InputFilter {

    private final float min, max;

    public MInMax(String min, String max) {
        this.min = Float.parseFloat(min);
        this.max = Float.parseFloat(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            float value = Float.parseFloat(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a number: refused below
        }
        return dest.subSequence(dstart, dend);
    }
}
