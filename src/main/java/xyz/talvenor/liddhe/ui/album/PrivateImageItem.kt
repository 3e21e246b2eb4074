/*
 * Holds one image with its list position, its flags and its selection state.
 */
package xyz.talvenor.liddhe.ui.album

import xyz.talvenor.liddhe.data.entity.PrivateImage

class PrivateImageItem(val image: PrivateImage, val position: Int, @JvmField val flagged: Boolean) {
    @JvmField var selected = false

    /**
     * True only for positions 0, 1 and 2.
     */
    @JvmField val featured = position < 3
}
