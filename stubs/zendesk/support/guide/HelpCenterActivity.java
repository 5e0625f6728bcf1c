// Stand-in for the Zendesk support SDK (not served here): the help centre screen. Its articles live
// on the support desk, which is not reachable here, so the screen says so. See README "Stand-ins".
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import zendesk.support.Support;

public class HelpCenterActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Help Center");
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(Support.INSTANCE.isInitialized()
                ? "The help centre articles cannot be loaded: the support desk is not reachable."
                : "The help centre is not set up.");
        setContentView(text);
    }

    public static class Builder {
        public void show(Context context) {
            Intent intent = new Intent(context, HelpCenterActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
