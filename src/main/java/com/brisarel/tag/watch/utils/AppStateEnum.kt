package com.brisarel.tag.watch.utils

/** Results of the watch self-login (the server's codes) and the watch-side event kinds. */
enum class AppStateEnum {
    OK,
    ERROR,
    User_NotExist,
    Watch_Bind_NotExists,
    UNLOCK_WATCH,
    BLE_WRITE,
}
