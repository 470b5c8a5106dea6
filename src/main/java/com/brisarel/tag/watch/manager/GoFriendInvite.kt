/*
 * Sends an accept-or-reject state for one friend invite and suspends until FriendInviteCallback
 * reports whether the server confirmed it.
 */
package com.brisarel.tag.watch.manager

import com.google.gson.JsonObject
import app.network.callback.HttpClient
import app.text.StringUtils
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun NetManager.goFriendInviteRequest(inviteId: String, state: String): Boolean = suspendCancellableCoroutine { cont ->
    val param = JsonObject()
    param.addProperty("inviteId", inviteId)
    param.addProperty("state", state)
    // The callback gets the same inviteId so it can check that the reply echoes it back.
    HttpClient.post(
        StringUtils.appendTagged(StringBuilder(), "/cgm/app/server/link/update/rejectOrPass"),
        StringUtils.toJson(param),
        NetManager.buildCommonHeaders(this),
        FriendInviteCallback(cont, inviteId)
    )
}
