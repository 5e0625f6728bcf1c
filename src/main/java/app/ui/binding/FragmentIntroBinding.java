/*
 * Holds fifteen views of an intro screen, plus an AuthenticationActivity reference, for a data
 * binding subclass: six buttons, a frame, a guideline, a logo and six text views. The constructor
 * passes localFieldCount to ViewDataBinding and stores each view in a public final field. The
 * activity is the one bindable value here: setActivity is abstract, and getActivity returns
 * whatever mActivity holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;

public abstract class FragmentIntroBinding extends ViewDataBinding {

    public final MaterialButton loginButton;
    public final MaterialButton registerButton;
    public final MaterialButton guestButton;
    public final MaterialButton googleButton;
    public final MaterialButton facebookButton;
    public final MaterialButton skipButton;
    public final FrameLayout contentFrame;
    public final Guideline guideline;
    public final ImageView logoImage;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView infoText;
    public final MaterialTextView errorText;
    public final MaterialTextView linkText;
    public final MaterialTextView footerText;
    /**
     * Protected so that a subclass setter can assign it. It stays null until one does, and
     * getActivity then returns that null.
     */
    protected AuthenticationActivity mActivity;

    /**
     * The six buttons all share MaterialButton and the six texts all share MaterialTextView.
     * Arguments are matched only by position, so swapping two of the same type still compiles but
     * points each field at the wrong view.
     */
    protected FragmentIntroBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton loginButton
        , MaterialButton registerButton
        , MaterialButton guestButton
        , MaterialButton googleButton
        , MaterialButton facebookButton
        , MaterialButton skipButton
        , FrameLayout contentFrame
        , Guideline guideline
        , ImageView logoImage
        , MaterialTextView titleText
        , MaterialTextView subtitleText
        , MaterialTextView infoText
        , MaterialTextView errorText
        , MaterialTextView linkText
        , MaterialTextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.guestButton = guestButton;
        this.googleButton = googleButton;
        this.facebookButton = facebookButton;
        this.skipButton = skipButton;
        this.contentFrame = contentFrame;
        this.guideline = guideline;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.errorText = errorText;
        this.linkText = linkText;
        this.footerText = footerText;
    }
    /**
     * This class never writes mActivity itself, so the value that getActivity returns depends
     * entirely on how a subclass implements this setter.
     */
    public abstract void setActivity(AuthenticationActivity activity);
    public AuthenticationActivity getActivity() {
        return mActivity;
    }
}
