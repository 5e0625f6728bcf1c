/*
 * Shows a list of work types, highlights the one whose id matches selectedId, and shows the edit
 * control only on editable items while edit mode is on. Row taps call onWorkTypeSelected outside
 * edit mode. Icon taps do the same outside edit mode and call onWorkTypeEdited inside it.
 * updateWorkTypes and setInEditMode both rebind every row.
 */
package worktype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.files.UiUtility;
import app.files.UuidUtils;

import app.ui.binding.ItemWorkTypeBinding;

import io.ixvovel.mycrafty.data.model.company.WorkType;

import java.util.ArrayList;
import java.util.List;

public class WorkTypeAdapter extends RecyclerView.Adapter<WorkTypeViewHolder> {

    public interface WorkTypeClickListener {
        void onWorkTypeSelected(WorkType workType);
        void onWorkTypeEdited(WorkType workType);
    }

    /**
     * The adapter's own list. updateWorkTypes fills it again in full on each update.
     */
    private final List<WorkType> workTypes = new ArrayList<>();
    private final WorkTypeClickListener listener;
    /**
     * May be null, in which case no row is highlighted.
     */
    private String selectedId;
    private boolean editMode = false;

    public WorkTypeAdapter(WorkTypeClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public WorkTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = UiUtility.createThemedLayoutInflater(parent.getContext());
        return new WorkTypeViewHolder(ItemWorkTypeBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(WorkTypeViewHolder holder, int position) {
        holder.binding.setWorkType(workTypes.get(position));
        holder.binding.setIsEditMode(editMode && workTypes.get(position).getEditable());
        // The listeners capture the position at bind time. Every change goes through
        // notifyDataSetChanged, which rebinds all rows and keeps these positions current.
        holder.binding.typeIcon.setOnClickListener(v -> onEditClicked(position, v));
        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
        holder.binding.setIsSelected(workTypes.get(position).getId().equals(selectedId));
    }

    /**
     * Outside edit mode, an icon tap acts like a row tap. Inside edit mode, only editable items
     * reach onWorkTypeEdited.
     */
    private void onEditClicked(int position, View v) {
        if (!editMode) onItemClicked(position, v);
        else if (workTypes.get(position).getEditable()) listener.onWorkTypeEdited(workTypes.get(position));
    }

    /**
     * Row taps do nothing while edit mode is on.
     */
    private void onItemClicked(int position, View v) {
        if (!editMode) listener.onWorkTypeSelected(workTypes.get(position));
    }

    @Override
    public int getItemCount() {
        return workTypes.size();
    }

    @Override
    public long getItemId(int position) {
        // Stable ids come from the upper 64 bits of each item's UUID string id. They take effect
        // once the host calls setHasStableIds(true).
        return UuidUtils.uuidMostSignificantBits(workTypes.get(position).getId());
    }

    public void updateWorkTypes(List<WorkType> workTypes, String selectedId) {
        this.workTypes.clear();
        this.workTypes.addAll(workTypes);
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public void setInEditMode(boolean inEditMode) {
        this.editMode = inEditMode;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so it reflects the rows exactly as
     * currently shown.
     */
    public List<WorkType> getWorkTypeList() {
        return workTypes;
    }
}
