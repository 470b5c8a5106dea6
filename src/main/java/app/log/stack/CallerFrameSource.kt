/*
 * Models a chain of frames, each optionally linking to its caller and a StackTraceElement.
 */
package app.log.stack

interface CallerFrameSource {
    val callerFrame: CallerFrameSource?

    val stackTraceElement: StackTraceElement?
}
