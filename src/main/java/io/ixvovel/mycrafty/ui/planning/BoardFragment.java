/*
 * Shows a web-hosted planning board in a WebView, signed in with a token from the fragment
 * arguments and the current Firebase user id. The token is read in onViewCreated, which prefers
 * saved state over arguments, and onSaveInstanceState stores it again so it survives recreation.
 * If either value is empty the fragment calls navigateBack instead of loading anything.
 */
package io.ixvovel.mycrafty.ui.planning;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;

import app.dialog.AppUtilsKt;

import io.ixvovel.mycrafty.ui.base.BaseFragment;

import app.ui.binding.PlanningBoardBinding;

/**
 * <b>Beschreibung</b>: Board Fragment Screen.<br>
 */
public class BoardFragment extends BaseFragment {

    /**
     * The same key names the caller's argument and the saved-state entry, so one lookup string
     * serves both sources.
     */
    private static final String TOKEN_KEY = "TOKEN_KEY";
    private PlanningBoardBinding binding;
    private String token;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflates with the fragment's own inflater; the container is not used, so the root is not
        // attached here.
        binding = PlanningBoardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(TOKEN_KEY, token);

        super.onSaveInstanceState(outState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String userId = FirebaseAuth.getInstance().getUid();

        if (savedInstanceState != null) {
            // Saved state wins over arguments, so after recreation the saved token is used even if
            // arguments are also present.
            token = savedInstanceState.getString(TOKEN_KEY);
        } else if (getArguments() != null) {
            token = getArguments().getString(TOKEN_KEY);
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing token or no signed-in user
        // (getUid returns null) both lead back.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            navigateBack();
            // Returning here keeps a URL from being built with null or empty values.
            return;
        }

        // Token and user id go into the query as given; with token abc and user u1 the URL ends in
        // token=abc&user_id=u1.
        String loadUrl = String.format("https://planning-board.example?native=1&token=%s&user_id=%s", token, userId);

        if (TextUtils.isEmpty(loadUrl)) {
            navigateBack();
        } else {
            if (AppUtilsKt.isDevelopment()) {
                // This switch is static and applies to every WebView in the process, and it is
                // only set in development builds.
                WebView.setWebContentsDebuggingEnabled(true);
            }
            WebSettings webSettings = binding.webView.getSettings();

            // The page gets JavaScript, app cache, database and DOM storage, while all zoom is
            // off, including the built-in controls and the on-screen buttons.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);

            binding.webView.loadUrl(loadUrl);
        }
    }
}
