package io.ixvovel.mycrafty.utils.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

// Persists the selected entry value as an int instead of a string.
class ListIntegerPreference extends ListPreference {
    
    public ListIntegerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    @Override
    protected boolean persistString(String s) {
        // Every entry value must parse as an int, or this throws NumberFormatException.
        return persistInt(Integer.parseInt(s));
    }
    
    @Override
    protected String getPersistedString(String s) {
        // With nothing stored this returns the passed default, or "-1" when none is declared.
        return String.valueOf(getPersistedInt(s == null ? -1 : Integer.parseInt(s)));
    }
    
    public ListIntegerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public ListIntegerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ListIntegerPreference(Context context) {
        super(context);
    }
}
