/*
 * Shows member entries in a RecyclerView with single selection. Rows display map values, while map
 * keys identify members. Tapping a row stores its key, rebinds all rows so only that key shows the
 * check, and reports the key to the callback.
 */
package app.ui.members

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.files.ResultCallback
import app.ui.binding.TaskAssigneeMemberItemBinding

class MemberAdapter(private val clickCallback: ResultCallback<String>, private val memberMap: Map<String, String>) : RecyclerView.Adapter<MemberViewHolder>() {
    /**
     * Both arrays come from the same map at construction, so index i in each refers to the same
     * entry.
     */
    private val memberNames = memberMap.keys.toTypedArray()
    private val memberValues = memberMap.values.toTypedArray()
    private var selectedName = ""

    override fun getItemCount(): Int {
        return memberMap.size
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.bind(memberValues[position], memberNames[position] == selectedName)
        holder.itemView.setOnClickListener {
            selectedName = memberNames[position]
            // A full refresh is needed so the previously selected row clears its check.
            notifyDataSetChanged()
            clickCallback.onResult(memberNames[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder =
            MemberViewHolder(TaskAssigneeMemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
