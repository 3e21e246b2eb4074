package xyz.talvenor.liddhe.ui.album

import xyz.talvenor.liddhe.data.entity.PrivateImage

/**
 * position must match the item's index in the adapter's list.
 */
class PrivateImageItem(val image: PrivateImage, val position: Int, val flagged: Boolean) {
    var selected = false

    val isFeatured = position < 3
}
