/*
 * Binds one member row, setting the name text and showing or hiding the selection check.
 */
package app.ui.members

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TaskAssigneeMemberItemBinding

class MemberViewHolder(private val binding: TaskAssigneeMemberItemBinding) : RecyclerView.ViewHolder(binding.root){

    fun bind(memberName: String, selected: Boolean) {
        binding.memberNameView.text = memberName
        if (selected) {
            binding.selectedCheck.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the check's space, so the row layout does not shift between states.
            binding.selectedCheck.visibility = View.INVISIBLE
        }
    }
}
