// Stand-in for the TagGroup widget library (me.gujun.android.taggroup, not served here): a wrapping
// row of tag labels. See README "Stand-ins".
package me.gujun.android.taggroup;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows each tag as a small label; the labels wrap onto further lines when the row is full.
 */
public class TagGroup extends FlexboxLayout {

    private final List<String> tags = new ArrayList<>();

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setTags(List<String> tags) {
        this.tags.clear();
        removeAllViews();
        if (tags == null) {
            return;
        }
        int padding = dp(6);
        for (String tag : tags) {
            this.tags.add(tag);
            TextView label = new TextView(getContext());
            label.setText(tag);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setPadding(padding, dp(2), padding, dp(2));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, dp(4), dp(4));
            addView(label, params);
        }
    }

    public void setTags(String... tags) {
        setTags(Arrays.asList(tags));
    }

    public String[] getTags() {
        return tags.toArray(new String[0]);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
