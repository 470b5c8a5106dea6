package com.mirimex.core

/** Source of the value passed for a helper parameter binding. */
enum class ParameterBindingSource {
    THIS_OBJECT,
    METHOD_ARG,
    RESULT
}
