// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.signatures;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.signatures.listeners.OnSignaturePickedListener;

import java.util.ArrayList;
import java.util.List;

import signatures.SignatureStore;

/** Dialog where the user draws a signature with a finger. */
public class SignaturePickerFragment extends DialogFragment {
    static final String FRAGMENT_TAG = "com.pspdfkit.ui.signatures.SignaturePickerFragment.FRAGMENT_TAG";

    @Nullable private OnSignaturePickedListener listener;
    @Nullable private SignatureStore signatureStore;
    private boolean picked;
    private SignatureCanvas canvas;

    /**
     * The options argument is never read here, so picker orientation, certificate selection,
     * saving strategy and default signer have no effect, unlike the SDK picker, which applies
     * these options.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull OnSignaturePickedListener listener,
                            @Nullable SignatureOptions options, @Nullable SignatureStore signatureStore) {
        SignaturePickerFragment fragment = (SignaturePickerFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new SignaturePickerFragment();
        }
        fragment.listener = listener;
        fragment.signatureStore = signatureStore;
        if (!fragment.isAdded()) {
            fragment.show(fragmentManager, FRAGMENT_TAG);
        }
    }

    /** Gives a picker restored after recreation its listener again. */
    public static void restore(@NonNull FragmentManager fragmentManager, @NonNull OnSignaturePickedListener listener) {
        SignaturePickerFragment fragment = (SignaturePickerFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            fragment.listener = listener;
        }
    }

    public static void dismiss(@NonNull FragmentManager fragmentManager) {
        SignaturePickerFragment fragment = (SignaturePickerFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        canvas = new SignatureCanvas(requireContext());
        LinearLayout layout = new LinearLayout(requireContext());
        layout.addView(canvas, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, null)
                .setNeutralButton("Clear", null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> accept());
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> canvas.clear());
        });
        return dialog;
    }

    private void accept() {
        if (canvas.strokes.isEmpty()) {
            return;
        }
        List<List<PointF>> lines = new ArrayList<>();
        float height = canvas.getHeight() > 0 ? canvas.getHeight() : 600;
        for (List<PointF> stroke : canvas.strokes) {
            List<PointF> line = new ArrayList<>();
            for (PointF p : stroke) {
                line.add(new PointF(p.x, height - p.y));
            }
            lines.add(line);
        }
        Signature signature = Signature.createInkSignature(Color.BLACK, 2f, lines);
        // The signature is saved whenever a store is given, regardless of any saving strategy,
        // whereas the SDK picker decides whether to save according to the strategy set in its
        // options.
        boolean saved = false;
        if (signatureStore != null) {
            try {
                signatureStore.addSignature(signature);
                saved = true;
            } catch (Exception ignored) {
                saved = false;
            }
        }
        picked = true;
        OnSignaturePickedListener current = listener;
        dismissAllowingStateLoss();
        if (current != null) {
            current.onSignatureCreated(signature, saved);
            current.onSignaturePicked(signature);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!picked && listener != null) {
            listener.onDismiss();
        }
    }

    static final class SignatureCanvas extends View {
        final List<List<PointF>> strokes = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignatureCanvas(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4f);
            paint.setColor(Color.BLACK);
            setBackgroundColor(Color.WHITE);
        }

        void clear() {
            strokes.clear();
            invalidate();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                strokes.add(new ArrayList<>());
            }
            if (!strokes.isEmpty()) {
                strokes.get(strokes.size() - 1).add(new PointF(event.getX(), event.getY()));
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas c) {
            for (List<PointF> stroke : strokes) {
                Path path = new Path();
                for (int i = 0; i < stroke.size(); i++) {
                    if (i == 0) path.moveTo(stroke.get(i).x, stroke.get(i).y);
                    else path.lineTo(stroke.get(i).x, stroke.get(i).y);
                }
                c.drawPath(path, paint);
            }
        }
    }
}
