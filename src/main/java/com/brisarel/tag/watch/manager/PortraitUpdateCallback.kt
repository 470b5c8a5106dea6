/*
 * Response callback for a portrait update request; it logs a successful response body and ignores
 * errors.
 */
package com.brisarel.tag.watch.manager

import app.network.callback.ResponseCallback
import com.brisarel.tag.watch.utils.LogUtils

class PortraitUpdateCallback: ResponseCallback.StringCallback() {
    override fun onSuccess(response: String?) {
        LogUtils.e(null, "updateUserPortrait--onResponse = $response")
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
    }
}
