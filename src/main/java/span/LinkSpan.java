package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A tappable e-mail address (type 0) or phone number (type 1), drawn underlined in the given
 * colour. A tap hands the link text to onEmailClicked or onPhoneClicked; other types do nothing.
 */
public abstract class LinkSpan extends ClickableSpan {

    public static final int TYPE_EMAIL = 0;
    public static final int TYPE_PHONE = 1;

    private final String link;
    private final int type;
    private final int color;

    public LinkSpan(@NonNull String link, int type, int color) {
        this.link = link;
        this.type = type;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View view) {
        if (type == TYPE_EMAIL) {
            onEmailClicked(view, link);
        } else if (type == TYPE_PHONE) {
            onPhoneClicked(view, link);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(true);
    }

    public abstract void onEmailClicked(@NonNull View view, @NonNull String link);

    public abstract void onPhoneClicked(@NonNull View view, @NonNull String link);
}
