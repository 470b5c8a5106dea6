package app.data.segments

/**
 * 不连续数据描述
 */
data class DiscontinuousData(
    val startIndex: Int,
    val endIndex: Int,
    val count: Int
)
