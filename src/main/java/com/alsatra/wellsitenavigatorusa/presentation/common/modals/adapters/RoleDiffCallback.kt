package com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters

import androidx.recyclerview.widget.DiffUtil
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role

/** Roles are the same item when their ids match, and unchanged when every field matches. */
class RoleDiffCallback : DiffUtil.ItemCallback<Role>() {
    override fun areItemsTheSame(oldItem: Role, newItem: Role): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Role, newItem: Role): Boolean = oldItem == newItem
}
