/*
 * Holds one job posting read by Gson through its SerializedName keys, and derives two display
 * values from it. isNewJob turns the posted-time text into a day count through getDaysAgo and
 * compares it with a threshold. getSalary builds the annual salary text from string resources,
 * passing each bound through formattedNumber, which uses addChar to insert a thousands comma. The
 * companion object supplies the text markers that getDaysAgo looks for and its sentinel day
 * values.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.jobs

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.alsatra.wellsitenavigatorusa.R

data class JobData(
    @SerializedName("city")
    var city: String,

    @SerializedName("state")
    var state: String,

    @SerializedName("hiring_company")
    var company: JobCompany,

    @SerializedName("category")
    var category: String,

    @SerializedName("buyer_type")
    var buyerType: String,

    @SerializedName("location")
    var location: String,

    @SerializedName("posted_time_friendly")
    var daysAgo: String?,

    @SerializedName("salary_min")
    var salaryMin: Double?,

    @SerializedName("salary_max")
    var salaryMax: Double?,

    @SerializedName("salary_min_annual")
    var salaryMinAnnual: Double?,

    @SerializedName("salary_max_annual")
    var salaryMaxAnnual: Double?,

    @SerializedName("source")
    var source: String,

    @SerializedName("job_age")
    var jobAge: String,

    @SerializedName("url")
    var url: String,

    @SerializedName("country")
    var country: String,

    @SerializedName("snippet")
    var snippet: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("id")
    var id: String,

    @SerializedName("salary_interval")
    var salaryInterval: String,
) {

    // Age of the posting in days, read from the leading number of the posted-time text
    private fun getDaysAgo(): Int {
        // A missing posted-time text counts as old, because DEFAULT_DAYS is far above the
        // threshold of 1 used by isNewJob.
        if (this.daysAgo == null) {
            return DEFAULT_DAYS
        }
        // The checks run in order, and text containing "yesterday", "hours" or "just" maps to NEW
        // (0) before any number is read, so "2 hours ago" gives 0.
        if (daysAgo?.contains(JobData.YESTERDAY) == true
            || daysAgo?.contains(JobData.HOURS) == true
            || daysAgo?.contains(JobData.JUST_NOW) == true) {
            return NEW
        } else if (daysAgo?.contains(JobData.MONTH) == true) {
            return DEFAULT_DAYS
        } else {
            try {
                // Otherwise the first space-separated token is parsed, so "5 days ago" gives 5,
                // while "a week ago" fails to parse and falls through to DEFAULT_DAYS.
                return daysAgo?.split(" ")?.get(0)?.toInt()!!
            } catch (e: NumberFormatException) {
                // not a number: fall back to the default
            }
        }
        return DEFAULT_DAYS
    }

    private fun addChar(str: String, char: Char, position: Int): String {
        val sb = StringBuilder(str)
        sb.insert(position, char)
        return sb.toString()
    }

    /**
     * Keeps only the integer part and always appends ".00", so "55000.0" becomes "55,000.00"; a
     * comma is added only for integer parts of 4 to 6 digits, and text without "." just gets ".00"
     * appended.
     */
    private fun formattedNumber(number: String): String {
        var str = number
        if (str.contains(".")) {
            val calc = str.split(".")
            str = calc[0]
            when (str.length) {
                4 -> str = addChar(str, ',', 1)
                5 -> str = addChar(str, ',', 2)
                6 -> str = addChar(str, ',', 3)
                else -> {}
            }
        }
        return "$str.00"
    }

    fun isNewJob() : Boolean {
        // Postings from hours ago, yesterday or "1 day ago" all count as new.
        return getDaysAgo() <= 1
    }

    fun getSalary(context : Context) : String {
        // Only the annual bounds are read, and if either one is null the placeholder "$ -" is
        // returned instead.
        if (salaryMinAnnual != null && salaryMaxAnnual != null) {
            if (salaryMinAnnual == salaryMaxAnnual) {
                // When both annual bounds are equal, the single figure shown comes from salaryMinAnnual.
                return context.getString(R.string.income_range_1, "$" + formattedNumber(salaryMinAnnual.toString()))
            }

            return "$" +  context.getString(R.string.income_range_2,
                formattedNumber(salaryMinAnnual.toString()), formattedNumber(salaryMaxAnnual.toString()))
        } else return "$ -"
    }

    companion object {
        var NEW = 0
        var YESTERDAY = "yesterday"
        var HOURS = "hours"
        var MONTH = "month"
        var JUST_NOW = "just"
        var DEFAULT_DAYS = 9999
    }

}
