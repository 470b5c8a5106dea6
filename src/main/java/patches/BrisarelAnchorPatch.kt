package patches

/**
 * Same values as BRISAREL_PATCH_TAG and the tag that BrisarelAnchorLog.isEnabled checks.
 */
private const val TAG = "OTT_PATCH"
private const val ANCHOR_CONTROL_TAG = "BrisarelAnchor"
