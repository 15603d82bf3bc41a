package app.jobs.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.compose.LambdaAdapter
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.jobs.JobData

/**
 * The jobs list. A tapped row hands its job to [callback] (through LambdaAdapter's case 17).
 */
class JobsAdapter(val callback: Function1<Any?, Unit>) : ListAdapter<JobData, JobViewHolder>(DIFF) {

    public override fun getItem(position: Int): JobData = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_job, parent, false)
        return JobViewHolder(view, LambdaAdapter(this, 17))
    }

    override fun onBindViewHolder(holder: JobViewHolder, position: Int) {
        val job = getItem(position)
        holder.firstText.text = job.name
        holder.secondText.text = job.location
        holder.thirdText.text = job.getSalary(holder.itemView.context)
        holder.fourthText.text = job.daysAgo ?: ""
        holder.fifthText.text = job.snippet
        holder.sixthText.text = job.source
        // The "new" badge shows only for postings of today or yesterday.
        holder.firstContainer.visibility = if (job.isNewJob()) View.VISIBLE else View.GONE
        holder.secondContainer.setOnClickListener { holder.onPositionClick(holder.bindingAdapterPosition, null) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<JobData>() {
            override fun areItemsTheSame(oldItem: JobData, newItem: JobData) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: JobData, newItem: JobData) = oldItem == newItem
        }
    }
}
