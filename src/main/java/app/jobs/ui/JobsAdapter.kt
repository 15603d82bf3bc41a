/*
 * RecyclerView adapter that shows either job postings or city suggestions from one list of Any.
 * Binding fills a row according to the item's type. The holder created here reports taps through a
 * lambda that looks up the item at that position and hands it to callback. DIFF matches items by
 * id within each type.
 */
package app.jobs.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.jobs.JobData
import com.alsatra.wellsitenavigatorusa.data.entities.markers.PlaceAutocomplete

/**
 * The jobs list. A tapped row hands its job to [callback].
 * The search-jobs screen lists city suggestions in it; a tapped city goes to [callback] the same way.
 */
class JobsAdapter(val callback: Function1<Any?, Unit>) : ListAdapter<Any, JobViewHolder>(DIFF) {

    /**
     * Widened to public so that code outside the adapter can read an item by its position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_job, parent, false)
        // The item is looked up when the tap happens, so a list resubmitted after binding still
        // yields the row's current item.
        return JobViewHolder(view) { position, _ -> callback.invoke(getItem(position)) }
    }

    override fun onBindViewHolder(holder: JobViewHolder, position: Int) {
        val item = getItem(position)
        // Suggestion rows fill only the first two texts and clear the rest, because a recycled job
        // row would otherwise keep its salary, age, snippet and source.
        if (item is PlaceAutocomplete) {
            holder.firstText.text = item.name
            holder.secondText.text = item.description ?: ""
            listOf(holder.thirdText, holder.fourthText, holder.fifthText, holder.sixthText).forEach { it.text = "" }
            holder.firstContainer.visibility = View.GONE
            holder.secondContainer.setOnClickListener { holder.onPositionClick(holder.bindingAdapterPosition, null) }
            return
        }
        // Any item that is not a city suggestion must be a job; any other type fails this cast.
        val job = item as JobData
        holder.firstText.text = job.name
        holder.secondText.text = job.location
        holder.thirdText.text = job.getSalary(holder.itemView.context)
        // A missing age shows as empty text.
        holder.fourthText.text = job.daysAgo ?: ""
        holder.fifthText.text = job.snippet
        holder.sixthText.text = job.source
        // The "new" badge shows only for postings of today or yesterday.
        holder.firstContainer.visibility = if (job.isNewJob()) View.VISIBLE else View.GONE
        holder.secondContainer.setOnClickListener { holder.onPositionClick(holder.bindingAdapterPosition, null) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Items match by id only when both are jobs or both are suggestions; a job and a
            // suggestion never match, even when their ids are equal.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                if (oldItem is JobData && newItem is JobData) oldItem.id == newItem.id
                else oldItem is PlaceAutocomplete && newItem is PlaceAutocomplete && oldItem.id == newItem.id
            // Contents compare with equals on Any; the annotation silences the lint warning about
            // doing that.
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
