package app.text

/** The log tag of the scan screens. */
const val TAG = "TAG"
