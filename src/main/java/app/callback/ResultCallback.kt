/*
 * Callback contract delivering a success flag and an untyped list of results.
 */
package app.callback

interface ResultCallback {
    fun onResult(isSuccess: Boolean, data: ArrayList<*>)
}
