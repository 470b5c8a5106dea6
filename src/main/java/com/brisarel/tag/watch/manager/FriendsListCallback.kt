/*
 * Resumes a coroutine waiting for a friend list with the data of a parsed FriendResponseBean. A
 * transport error, a non-"OK" code or an exception gives an empty list. An "OK" reply passes its
 * data through unchanged, and that data may be null.
 */
package com.brisarel.tag.watch.manager

import app.network.callback.ResponseCallback
import com.brisarel.tag.watch.bean.FriendBean
import com.brisarel.tag.watch.bean.FriendResponseBean
import com.brisarel.tag.watch.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FriendsListCallback(private
                          val cont: CancellableContinuation<List<FriendBean>?>) : ResponseCallback.StringCallback() {
    override fun onError(code: Int, msg: String?) {
        if (cont.isActive) {
            cont.resume(ArrayList())
        }
    }

    override fun onSuccess(result: String?) {
        try {
            val resp =
                GsonUtils.fromJson(FriendResponseBean::class.java, result)
            // A null response resumes with an empty list. The `!!` below then throws into the
            // catch, whose isActive check skips a second resume.
            if (resp == null && cont.isActive) {
                cont.resume(ArrayList<FriendBean>())
            }
            if ("OK" == resp!!.code) {
                // Here data can be null, so callers may receive null rather than an empty list.
                val data: List<FriendBean>? = resp.data
                if (cont.isActive) {
                    cont.resume(data)
                }
            } else {
                if (cont.isActive) {
                    cont.resume(ArrayList<FriendBean>())
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            if (cont.isActive) {
                cont.resume(ArrayList<FriendBean>())
            }
        }
    }
}
