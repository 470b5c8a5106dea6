package melrilix

/**
 * MelriLixProvider.onCreate reads state only so that this object is loaded first.
 */
object ProviderInfo {
    val state: Int = 0
}
