/*
 * Shows one company member row through a data-binding layout and turns its clicks into
 * MemberAction values passed to actionExecutor. bind stores the contact in the binding, lets
 * bindActions set button visibility, label and click listeners, then calls executePendingBindings
 * so the row updates at once. The owner flag, userId and callback are fixed per holder, while
 * contact, isLast and canEdit arrive with each bind.
 */
package members

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCompanyMemberBinding
import io.ixvovel.mycrafty.data.model.Contact
import de.mycrafty.mycrafty.R

class MemberViewHolder(private val binding: ItemCompanyMemberBinding,
    private val isCompanyOwner: Boolean,
    private val userId: String?,
    private val actionExecutor: (MemberAction) -> Unit
): RecyclerView.ViewHolder(binding.root)
{
    sealed class MemberAction
    {
        data class AddMemberToProject(val member: Contact): MemberAction()
        data class RemoveMemberFromProject(val member: Contact) : MemberAction()
        data class RemindMemberCompInvitation(val member: Contact): MemberAction()
        data class ResendMemberCompInvitation(val member: Contact): MemberAction()
        data class OpenMemberDetail(val member: Contact): MemberAction()
    }

    fun bind(item: Contact, isLast: Boolean, canEdit: Boolean)
    {
        binding.member = item
        bindActions(item, isLast, canEdit)
        binding.executePendingBindings()
    }


    private fun bindActions(contact: Contact, isLast: Boolean, canEdit:Boolean)
    {
        // True only when the row's contact id equals the holder's userId, so only the current
        // user's own row gets the third button.
        val itsMyMember = userId == contact.id

        val showAssignButton = isCompanyOwner && canEdit
        // Example: an accepted member who is not the current user and not on the last row gets the
        // first button, whose click sends AddMemberToProject.
        val showRemoveButton = !itsMyMember && contact.inviteState == "ACCEPTED" && !isLast

        binding.thirdButton.visibility = if(itsMyMember) View.VISIBLE else View.GONE

        binding.firstButton.visibility = if(showRemoveButton) View.VISIBLE else View.GONE
        // Reads as itsMyMember || (!showAssignButton && !isLast). Example: a non-owner viewing
        // another member's row that is not last hides it, while the last row still shows it.
        binding.secondButton.visibility = if(itsMyMember || !showAssignButton && !isLast) View.GONE else View.VISIBLE

        // Unknown invite states fall back to the same label as ACCEPTED.
        binding.secondButton.setText(when(contact.inviteState)
        {
            "INVITED" -> R.string.company_member_project_remind
            "DECLINED" -> R.string.company_member_project_resend
            "ACCEPTED" -> R.string.project_create_undo
            else -> R.string.project_create_undo
        })


        binding.firstButton.setOnClickListener {
            onAddClick(this, contact, it)
        }

        binding.secondButton.setOnClickListener {
            onInviteStateClick(contact, this, it)
        }

        binding.itemLayout.setOnClickListener {
            onDetailClick(this, contact, it)
        }
    }

    private fun onAddClick(holder: MemberViewHolder, item: Contact, view: View)
    {
        holder.actionExecutor.invoke(MemberAction.AddMemberToProject(item))
    }

    private fun onInviteStateClick(item:Contact, holder: MemberViewHolder, view: View)
    {
        // Any state other than these three sends no action.
        when(item.inviteState)
        {
            "INVITED" -> holder.actionExecutor.invoke(MemberAction.RemindMemberCompInvitation(item))
            "DECLINED" -> holder.actionExecutor.invoke(MemberAction.ResendMemberCompInvitation(item))
            "ACCEPTED" -> holder.actionExecutor.invoke(MemberAction.RemoveMemberFromProject(item))
        }
    }

    private fun onDetailClick(holder: MemberViewHolder, item: Contact, view: View)
    {
        holder.actionExecutor.invoke(MemberAction.OpenMemberDetail(item))
    }
}
