/*
 * Long-press listener for one image item. It passes the adapter, that item's binding and the
 * pressed view to the static PrivateImageAdapter.onImageLongClick.
 */
package xyz.talvenor.liddhe.ui.album;

public final class ImageLongClickListener implements android.view.View.OnLongClickListener {
    public final PrivateImageAdapter adapter;
    public final xyz.talvenor.liddhe.databinding.ImageItemBinding binding;
    
    public ImageLongClickListener(PrivateImageAdapter privateImageAdapter, xyz.talvenor.liddhe.databinding.ImageItemBinding imageItemBinding) {
        super();
        this.adapter = privateImageAdapter;
        this.binding = imageItemBinding;
    }
    
    @java.lang.Override()
    public final boolean onLongClick(android.view.View it) {
        PrivateImageAdapter.onImageLongClick(adapter, binding, it);
        // Returning true marks the long press as handled, so no ordinary click fires after it.
        return true;
    }
}
