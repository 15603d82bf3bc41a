package com.alsatra.wellsitenavigatorusa.data.entities.jobs

/**
 * The "hiring_company" object of a job; the app reads none of its fields.
 */
class JobCompany
