/*
 * Declares the data-binding base for a text message row: a root ConstraintLayout plus content,
 * time and name texts, bound to the sameAsPrevious flag and the message data md. The setters are
 * abstract and left to a subclass, and the getters return the protected fields. Inflation goes
 * through ViewDataBinding.inflateInternal with the item_message_text layout, which returns the
 * binding built for that layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;

public abstract class MessageTextBinding extends ViewDataBinding {

	@androidx.annotation.Nullable
	protected Boolean sameAsPrevious;

	@androidx.annotation.Nullable
	protected MessageData md;

	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final MaterialTextView contentText;
	@NonNull
	public final MaterialTextView timeText;
	@NonNull
	public final MaterialTextView nameText;

	protected MessageTextBinding(Object component, View rootView, int variableCount, ConstraintLayout rootLayout, MaterialTextView contentText, MaterialTextView timeText, MaterialTextView nameText
	) {
		super(component, rootView, variableCount);
		this.rootLayout = rootLayout;
		this.contentText = contentText;
		this.timeText = timeText;
		this.nameText = nameText;

	}
	public abstract void setSameAsPrevious(
			@androidx.annotation.Nullable Boolean sameAsPrevious);

	@androidx.annotation.Nullable
	public Boolean getSameAsPrevious() {
		// Boxed, so this returns null while unset, which is distinct from false.
		return sameAsPrevious;
	}
	public abstract void setMd(
			@androidx.annotation.Nullable MessageData md);

	@androidx.annotation.Nullable
	public MessageData getMd() {
		return md;
	}
	@androidx.annotation.NonNull
	public static MessageTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Passes the default DataBindingComponent set for the app, which may be null, and
		// delegates to the four-argument form.
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@androidx.annotation.NonNull
	public static MessageTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
		// root and attachToRoot are passed straight to inflation, so attaching happens inside this
		// call rather than in a separate addView.
		return ViewDataBinding.inflateInternal(inflater, R.layout.item_message_text, root, attachToRoot, component);
	}
}
