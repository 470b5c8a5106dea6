package com.brisarel.tag.watch.cgm.manager

import app.text.StringUtils
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.brisarel.tag.watch.utils.event.PushStateEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.reflect.ByteUtils

/** Package functions that the sensor flow calls without an import. */
fun postPushState(state: PushStateEnum, description: String = "") =
    StringUtils.postPushState(state, description, 0, LiveEventBus.get(PushStateEvent::class.java))

fun ByteArray?.toHex(): String = ByteUtils.toHex(this)

/** Reads a hidden string: no decoder is written, the text comes back unchanged. */
fun String.toText(): String = this

/** Reads a hidden string: no decoder is written, the text comes back unchanged. */
fun String.decodeString(): String = this

fun intToBytes(value: Int): ByteArray = ByteUtils.intToBytes(value)

fun concatBytes(first: ByteArray, second: ByteArray): ByteArray = first + second

fun bytesToHex(bytes: ByteArray): String = ByteUtils.toHex(bytes)
