package state

/** An event of a layer download that the download banner hands on once. */
interface DownloadState
