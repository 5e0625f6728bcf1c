/*
 * Binds one editable row of a contact's email or phone list, with the kind fixed at construction.
 * bind attaches the text watcher, input type and remove-button click, then sets the text. Each
 * edit passes through the watcher to validateAndNotify, which sends the text and the row's layout
 * position to the listener. It shows an error when non-empty text fails the Android email or phone
 * pattern. The remove button asks the listener to drop the entry at the row's current position.
 */
package app.ui.contacts;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.mycrafty.mycrafty.R;

import contacts.ContactEditFragment;

import app.ui.binding.ContactEditListItemBinding;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    public static final int EMAIL_KIND = 0;
    public static final int PHONE_KIND = 1;

    private final ContactEditFragment.ContactItemListener listener;
    private final ContactEditListItemBinding binding;
    private TextWatcher textWatcher;
    /**
     * Any value other than EMAIL_KIND is treated as a phone row.
     */
    private final int kind;

    public ContactViewHolder(ContactEditListItemBinding binding, ContactEditFragment.ContactItemListener listener, int kind) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        this.kind = kind;
    }

    /**
     * The listener receives the text before it is checked, so invalid entries are still passed on;
     * empty text clears the error.
     */
    private void validateAndNotify(Editable editable) {
        if (kind == EMAIL_KIND) {
            listener.editEmail(this.getLayoutPosition(), editable.toString());
            if (!TextUtils.isEmpty(editable.toString()) && !Patterns.EMAIL_ADDRESS.matcher(editable.toString()).matches()) {
                binding.itemText.setError(binding.itemText.getContext().getString(R.string.fragment_contacts_edit_email_invalid));
            } else {
                binding.itemText.setError(null);
            }
        } else {
            listener.editPhone(this.getLayoutPosition(), editable.toString());
            if (!TextUtils.isEmpty(editable.toString()) && !Patterns.PHONE.matcher(editable.toString()).matches()) {
                binding.itemText.setError(binding.itemText.getContext().getString(R.string.fragment_contacts_edit_phone_invalid));
            } else {
                binding.itemText.setError(null);
            }
        }
    }

    private void onEmailAddClick(View view) {
        listener.removeEmail(this.getLayoutPosition());
    }

    private void onPhoneAddClick(View view) {
        listener.removePhone(this.getLayoutPosition());
    }

    void bind(String value, boolean hasFocus) {
        if (textWatcher == null) {
            textWatcher = new ContactTextWatcher(this);
        }
        // Removing before adding keeps a recycled holder from registering the same watcher twice.
        binding.itemText.removeTextChangedListener(textWatcher);
        binding.itemText.addTextChangedListener(textWatcher);
        if (kind == EMAIL_KIND) {
            binding.itemText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
            binding.itemRemove.setOnClickListener(this::onEmailAddClick);
        } else {
            binding.itemText.setInputType(InputType.TYPE_CLASS_PHONE);
            binding.itemRemove.setOnClickListener(this::onPhoneAddClick);
        }
        // setText runs after the watcher is attached, so binding also reports the value to the
        // listener through validateAndNotify.
        binding.itemText.setText(value);
        if (hasFocus) {
            binding.itemText.requestFocus();
            // Puts the cursor after the last character of the bound text.
            binding.itemText.setSelection(binding.itemText.getText().toString().length());
        }
    }

    public static void onTextChanged(ContactViewHolder holder, Editable editable) {
        holder.validateAndNotify(editable);
    }
}
