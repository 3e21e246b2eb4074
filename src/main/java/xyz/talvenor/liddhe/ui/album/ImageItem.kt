/*
 * Wraps a private image for the album list; first is true for positions 0, 1 and 2.
 */
package xyz.talvenor.liddhe.ui.album

import xyz.talvenor.liddhe.data.entity.PrivateImage

class ImageItem(val image: PrivateImage, val position: Int, val last: Boolean) {
    var checked = false
    val first = position < 3
}
