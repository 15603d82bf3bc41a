/*
 * Gson fills this job listing reply, with pagesCount read from the JSON key num_paginable_jobs and
 * jobs as a mutable list.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.jobs

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class JobsResponse(
    @SerializedName("total_jobs")
    var totalJobs: Int,
    @SerializedName("num_paginable_jobs")
    var pagesCount: Int,
    @SerializedName("jobs")
    var jobs: ArrayList<JobData>
) {}
