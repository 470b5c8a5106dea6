package com.mirimex.core

/** Source of the value passed for a helper parameter binding. */
internal enum class ParameterBindingSource {
    THIS_OBJECT,
    METHOD_ARG,
    RESULT
}
