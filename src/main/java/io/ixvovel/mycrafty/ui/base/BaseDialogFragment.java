package io.ixvovel.mycrafty.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Plain dialog fragment with lifecycle hooks for subclasses: onPrepare when the fragment is
 * created, onLayoutReady once its view exists, onLayoutCleanup when the view goes and onCleanup
 * when the fragment is destroyed. Every hook does nothing by default.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepare();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLayoutReady();
    }

    @Override
    public void onDestroyView() {
        onLayoutCleanup();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        onCleanup();
        super.onDestroy();
    }

    protected void onPrepare() {
    }

    protected void onLayoutReady() {
    }

    protected void onLayoutCleanup() {
    }

    protected void onCleanup() {
    }
}
