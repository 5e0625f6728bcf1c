// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Password field with OK and cancel buttons. */
public class PasswordView extends LinearLayout {
    public interface Listener {
        void onPasswordEntered(String password);

        void onPasswordCanceled();
    }

    @Nullable private Listener listener;
    private final EditText passwordField;

    public PasswordView(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        passwordField = new EditText(context);
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addView(passwordField);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            if (listener != null) listener.onPasswordCanceled();
        });
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) listener.onPasswordEntered(passwordField.getText().toString());
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        addView(buttons);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }
}
