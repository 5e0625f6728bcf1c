/*
 * Maps a contact's invite state string to a tinted status icon and a status line for contact rows.
 * A null contact or state, or any unlisted state, leaves both views as they are.
 */
package contacts3;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Contact;

public class ContactInviteViews {

    public static void bindInviteIcon(ImageView imageView, Contact contact) {
        if (contact == null || contact.getInviteState() == null) {
            return;
        }
        switch (contact.getInviteState()) {
            case "DECLINED":
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_info);
                // SRC_IN repaints the drawable's visible pixels in the given color, so the same
                // icon shape can carry a state color.
                imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.color_hint_on_light),
                        PorterDuff.Mode.SRC_IN);
                break;

            case "INVITED":
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_help);
                imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.color_primary),
                        PorterDuff.Mode.SRC_IN);
                break;

            case "ACCEPTED":
                // Accepted contacts hide the icon; the other states show it again.
                imageView.setVisibility(View.GONE);
        }
    }


    public static void bindInviteText(TextView textView, Contact contact) {
        if (contact != null && contact.getInviteState() != null) {
            switch (contact.getInviteState()) {
                case "DECLINED":
                    textView.setText(R.string.company_member_declined);
                    break;

                case "INVITED":
                    textView.setText(R.string.company_member_pending);
                    break;

                case "ACCEPTED":
                    // Accepted contacts show their job title in place of an invite status.
                    textView.setText(contact.getJobTitle());
            }
        }
    }
}
