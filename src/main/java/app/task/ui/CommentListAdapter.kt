/*
 * Shows a task's comments in a RecyclerView, each with its author's name looked up from a member
 * map. A collapsed flag limits the list to its first three comments until toggled, and every
 * setter or toggle redraws the whole list.
 */
package app.task.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TaskCommentItemBinding
import io.ixvovel.mycrafty.data.model.task.TaskComment
import java.util.Locale
import kotlin.math.min

class CommentListAdapter(private val local: Locale) : RecyclerView.Adapter<CommentViewHolder>() {
    private var comments: List<TaskComment> = emptyList()
    private var members: Map<String, String> = emptyMap()
    private var collapsed: Boolean = true

    /**
     * Returns an empty string for a null, empty or unknown id, so a missing member shows a blank
     * author. With members {"u1" to "Ann"}, "u2" gives "".
     */
    private fun lookupMemberName(id: String?): String? {
        return if (TextUtils.isEmpty(id) || !members.containsKey(id)) "" else members[id]
    }


    override fun getItemCount(): Int {
        // With 5 comments this is 3 while collapsed and 5 when expanded. The 3 must stay in step
        // with isThresholdExceeded.
        return if (collapsed) min(comments.size, 3) else comments.size
    }

    fun isThresholdExceeded(): Boolean {
        return comments.size > 3
    }

    override fun onBindViewHolder(holder: CommentViewHolder, index: Int) {
        val comment: TaskComment = comments[index]
        holder.bind(comment, lookupMemberName(comment.userId))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(
            TaskCommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            local
        )
    }

    /**
     * Returns the new state, so true means the list is now collapsed.
     */
    fun toggleCollapsed(): Boolean {
        collapsed = !collapsed
        notifyDataSetChanged()
        return collapsed
    }

    /**
     * A null list is stored as empty, which shows no rows.
     */
    fun setComments(comments: List<TaskComment>?) {
        this.comments = comments ?: emptyList()
        notifyDataSetChanged()
    }

    fun setMembers(members: Map<String, String>?) {
        this.members = members ?: emptyMap()
        notifyDataSetChanged()
    }
}
