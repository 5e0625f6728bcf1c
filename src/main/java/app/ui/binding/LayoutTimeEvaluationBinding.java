/*
 * Inflates the time evaluation layout and exposes its LinearLayout root and three text views.
 * inflate passes the inflated top view to bind, which looks the three views up by id in a fixed
 * order. It throws with the resource name of the first one it can't find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

/**
 * View binding class for layout_time_evaluation
 */
public final class LayoutTimeEvaluationBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView timeDifference;

    @NonNull
    public final MaterialTextView timeRange;

    @NonNull
    public final MaterialTextView tvTimeActual;

    private LayoutTimeEvaluationBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialTextView timeDifference,
            @NonNull MaterialTextView timeRange,
            @NonNull MaterialTextView tvTimeActual
    ) {
        this.rootView = rootView;
        this.timeDifference = timeDifference;
        this.timeRange = timeRange;
        this.tvTimeActual = tvTimeActual;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTimeEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTimeEvaluationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards, so root stays the layout's own top view when
        // it reaches bind.
        View root = inflater.inflate(R.layout.layout_time_evaluation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTimeEvaluationBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that, after a break, it identifies the missing view.
        missingId: {
            id = R.id.time_difference;
            MaterialTextView timeDifference = ViewBindings.findChildViewById(rootView, id);
            if (timeDifference == null) {
                break missingId;
            }

            id = R.id.time_range;
            MaterialTextView timeRange = ViewBindings.findChildViewById(rootView, id);
            if (timeRange == null) {
                break missingId;
            }

            id = R.id.tv_time_actual;
            MaterialTextView tvTimeActual = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeActual == null) {
                break missingId;
            }

            // Assumes the top view is a LinearLayout; any other type throws ClassCastException on
            // this cast.
            return new LayoutTimeEvaluationBinding((LinearLayout) rootView, timeDifference,
                    timeRange, tvTimeActual);
        }
        // Only reached by a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
